/*
 * Configuration keys read by ExceptionNotify: one enable flag each for mail and queue
 * notification, plus the mail type and the queue name to send to.
 */
package com.fenriria.bpm.exception.util;

public class ExceptionNotifyConstants {
	public static final String ERROR_NOTIFY_MQ_ENABLE = "error_notify_mq_enable";
	public static final String ERROR_NOTIFY_QUEUETYPE = "error_notify_queueType";
	public static final String ERROR_NOTIFY_MAIL_ENABLE = "error_notify_mail_enable";
	public static final String ERROR_NOTIFY_MAILTYPE = "error_notify_mailType";
	
	private ExceptionNotifyConstants(){
		
	}

}
