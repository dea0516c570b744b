/*
 * Configuration key names for mail. The suffixes are appended to a mail type name to form keys, so
 * type "alert" plus TO_SUFFIX gives "alert_mail_to_ids".
 */
package com.fenriria.bpm.mail.util;

public class MailConstants {

	public static final String MAIL_HOST = "smtpmailhost";
	public static final String MAIL_PORT = "smtpmailport";

	public static final String FROM_SUFFIX = "_mail_from_id";
	public static final String TO_SUFFIX = "_mail_to_ids";
	public static final String CC_SUFFIX = "_mail_cc_ids";
	public static final String BCC_SUFFIX = "_mail_bcc_ids";
	public static final String DEF_SUBJECT_SUFFIX = "_mail_subject";
	public static final String DEF_CONTENT_SUFFIX = "_mail_content";
	
	private MailConstants(){
		
	}
}
