/*
 * Reports an error by mail or by posting to a JMS queue, chosen by NotificationType. Each channel
 * runs only when its boolean configuration flag is true. The body is the message followed directly
 * by cause.toString(). Any exception thrown while sending is logged and swallowed, so a failed
 * notification does not propagate to the caller.
 */
package com.fenriria.bpm.exception.util;

import com.fenriria.bpm.configuration.util.ConfigurationUtil;
import com.fenriria.bpm.jmsmq.util.JMSConstants;
import com.fenriria.bpm.jmsmq.util.JMSMQService;
import com.fenriria.bpm.mail.util.MailService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExceptionNotify {
	public enum NotificationType{
		MAIL,MESSAGE_QUEUE
	}
	private ExceptionNotify(){
		
	}
	 private static final Logger logger = LogManager.getLogger(ExceptionNotify.class);
	 
	 public static void notifyError(String message,Throwable cause,NotificationType notifyType){
		 if(NotificationType.MAIL == notifyType){
			 if(ConfigurationUtil.getBoolean(ExceptionNotifyConstants.ERROR_NOTIFY_MAIL_ENABLE)){
				 try{
					 MailService mailService = new MailService();
					 // The configured mail type picks which set of from/to/subject/content keys
					 // MailService reads. The subject argument is empty, so the subject comes only
					 // from that configuration.
					 mailService.sendMail(ConfigurationUtil.getString(ExceptionNotifyConstants.ERROR_NOTIFY_MAILTYPE), message + cause.toString(), "");
				 }catch(Exception e){
					 logger.error(e);
				 }
			 }
		 }else if(NotificationType.MESSAGE_QUEUE == notifyType){
			 if(ConfigurationUtil.getBoolean(ExceptionNotifyConstants.ERROR_NOTIFY_MQ_ENABLE)){
				  try{
				 JMSMQService jmsService = new JMSMQService();
				 // Looks up the connection factory under the shared MESSAGE_CONNECTION name, and
				 // the queue under the name held in configuration.
				 jmsService.sendJMSMessage(JMSConstants.MESSAGE_CONNECTION,ConfigurationUtil.getString(ExceptionNotifyConstants.ERROR_NOTIFY_QUEUETYPE),message + cause.toString());
				  }catch(Exception e){
					  logger.error(e);
				  }
			 }
		 }else{
			 // A null notifyType also ends up here, because both equality checks fail for null.
			 logger.info("Improper NotificationType");
		 }
	 }
}
