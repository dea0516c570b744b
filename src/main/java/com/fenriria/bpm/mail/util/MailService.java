/*
 * Builds a MIME message with JavaMail and sends it over SMTP. A mail type name selects configured
 * sender, recipients, subject and content, and the caller's text is appended to the configured
 * subject and content. The body is plain text, or HTML with files attached. SMTP properties are
 * cached in smtpProperties, set through a setter or on the first send from the configured host and
 * port. Messaging failures are logged and rethrown as ApplicationException.
 */
package com.fenriria.bpm.mail.util;

import com.fenriria.bpm.configuration.util.ConfigurationUtil;
import com.fenriria.bpm.exception.util.ApplicationException;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Util class for sending Mail
 */
public class MailService {
	private final Logger logger  = LogManager.getLogger(MailService.class);
	/**
	 * Replaces the cached properties, and the change applies to the next sendMail call.
	 */
	public void setDefaultSMTPconfig() {
		smtpProperties = configDefaultSMTP();
	}

	public void setSMTPconfig(String mailhost, String mailport) {
		smtpProperties = configSMTP(mailhost, mailport);
	}

	/**
	 * A missing key gives null from getProperty, so that setting is left out.
	 */
	public Properties configDefaultSMTP() {
		String mailhost = getProperty(MailConstants.MAIL_HOST);
		String mailport = getProperty(MailConstants.MAIL_PORT);
		// A copy backed by the JVM-wide properties, so these puts stay with this instance.
		Properties props = new Properties(System.getProperties());
		if (mailhost != null) {
			props.put("mail.smtp.host", mailhost);
		}
		if (mailport != null) {
			props.put("mail.smtp.port", mailport);
		}
		return props;
	}

	/**
	 * Works like configDefaultSMTP with explicit values; a null argument leaves any host or port
	 * inherited from the system properties in effect.
	 */
	public Properties configSMTP(String mailhost, String mailport) {
		Properties props = new Properties(System.getProperties());
		if (mailhost != null) {
			props.put("mail.smtp.host", mailhost);
		}
		if (mailport != null) {
			props.put("mail.smtp.port", mailport);
		}
		return props;
	}

	/**
	 * Builds a new Session on each send with no authenticator, so no SMTP credentials are supplied
	 * from here. Transport.send connects using the host and port in props.
	 */
	private void sendMail(Properties props, MailParameters mailParams) {
		try {
			Session session = Session.getInstance(props, null);
			Message msg = new MimeMessage(session);
			setMailHeader(mailParams, msg);
			setContent(mailParams, msg);
			Transport.send(msg);
		} catch (MessagingException e) {
			logger.error(e);
			throw new ApplicationException(e);
		}

	}

	/**
	 * Configuration is read only when nothing is cached; later calls reuse the cached properties.
	 */
	public void sendMail(MailParameters mailParams) {
		if (smtpProperties == null) {
			smtpProperties = configDefaultSMTP();
		}
		sendMail(smtpProperties, mailParams);
	}

	/**
	 * Multipart is used only when hasAttachment is true and the list is non-empty; otherwise the
	 * content is set directly, and any listed files are ignored. The text part is added first and
	 * each file follows as its own part.
	 */
	public void setContent(MailParameters mailParams, Message msg) {
		try {
			if (mailParams.isHasAttachment() && null != mailParams.getAttachments() && !mailParams.getAttachments().isEmpty()) {
				List lsAttachments = mailParams.getAttachments();
				if (null != lsAttachments && !lsAttachments.isEmpty()) {
					MimeMultipart mp = new MimeMultipart();
					MimeBodyPart mbp = new MimeBodyPart();
					mbp.setContent(mailParams.getContent(),
							mailParams.getContentType());
					mp.addBodyPart(mbp);
					for (int i = 0;i<lsAttachments.size();i++) {
						MimeBodyPart mbpf = new MimeBodyPart();
						// Each entry is cast to a String file path; an unreadable file raises
						// IOException, which is rethrown as ApplicationException.
						mbpf.attachFile((String)lsAttachments.get(i));
						mp.addBodyPart(mbpf);
					}
					msg.setContent(mp);
				}
			} else {
				msg.setContent(mailParams.getContent(),
						mailParams.getContentType());
			}
		} catch (MessagingException | IOException e) {
			logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * Address strings are parsed non-strictly and may list several comma-separated addresses; a
	 * null field leaves that header unset.
	 */
	public void setMailHeader(MailParameters mailParams, Message msg) {
		try {
			if (null != mailParams.getFrom()) {
				msg.setFrom(new InternetAddress(mailParams.getFrom()));
			} else {
				// With no argument, JavaMail derives the sender from the session properties.
				msg.setFrom();
			}
			if (null != mailParams.getTo()) {
				msg.setRecipients(Message.RecipientType.TO, InternetAddress
						.parse(mailParams.getTo(), false));
			}
			if (null != mailParams.getCc()) {
				msg.setRecipients(Message.RecipientType.CC, InternetAddress
						.parse(mailParams.getCc(), false));
			}
			if (null != mailParams.getBcc()) {
				msg.setRecipients(Message.RecipientType.BCC, InternetAddress
						.parse(mailParams.getBcc(), false));
			}
			msg.setSubject(mailParams.getSubject());
			msg.setSentDate(new Date());
		} catch (MessagingException e) {
			logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * On MissingResourceException the error is logged and the empty string is returned; any other
	 * result of ConfigurationUtil.getString passes through unchanged.
	 */
	private String getProperty(String key)  {
		String value = "";
		try {
			value = ConfigurationUtil.getString(key);
		} catch (MissingResourceException e) {
			logger.error(e);
		}
		return value;
	}

	/**
	 * A null or empty mail type leaves every field null, so only the caller's content and subject
	 * are used.
	 */
	private MailParameters createMailParams(String sMailType) {
		MailParameters mailParams = new MailParameters();
		if (null != sMailType && !"".equals(sMailType)) {
			mailParams.setFrom(getProperty(sMailType.concat(
					MailConstants.FROM_SUFFIX)));
			mailParams.setTo(getProperty(sMailType.concat(
					MailConstants.TO_SUFFIX)));
			mailParams.setCc(getProperty(sMailType.concat(
					MailConstants.CC_SUFFIX)));
			mailParams.setBcc(getProperty(sMailType.concat(
					MailConstants.BCC_SUFFIX)));
			mailParams.setSubject(getProperty(sMailType.concat(
					MailConstants.DEF_SUBJECT_SUFFIX)));
			mailParams.setContent(getProperty(sMailType.concat(
					MailConstants.DEF_CONTENT_SUFFIX)));
		}
		return mailParams;
	}

	/**
	 * Sends plain text. For example, configured content "Error: " with content "disk full" gives
	 * the body "Error: disk full"; the subject is combined the same way.
	 */
	public void sendMail(String sMailType, String content, String subject) {
		logger.info("Entry into sendMail");
		MailParameters mailParams = createMailParams(sMailType);
		mailParams.setContentType("text/plain");
		if (null != mailParams.getContent()) {
			mailParams.setContent(mailParams.getContent().concat(content));
		} else {
			mailParams.setContent(content);
		}
		if (null != mailParams.getSubject()) {
			mailParams.setSubject(mailParams.getSubject().concat(subject));
		} else {
			mailParams.setSubject(subject);
		}
		sendMail(mailParams);
		logger.info("Exit from sendMail");
	}

	/**
	 * Sends HTML and marks the mail as having attachments; a null or empty list still results in a
	 * single-part HTML body.
	 */
	public void sendMail(String sMailType, String content, String subject,List lstAttachments) {
		logger.info("Entry into sendMail");
		MailParameters mailParams = createMailParams(sMailType);
		mailParams.setContentType("text/html");
		if (null != mailParams.getContent()) {
			mailParams.setContent(mailParams.getContent().concat(content));
		} else {
			mailParams.setContent(content);
		}
		if (null != mailParams.getSubject()) {
			mailParams.setSubject(mailParams.getSubject().concat(subject));
		} else {
			mailParams.setSubject(subject);
		}
		mailParams.setHasAttachment(true);
		mailParams.setAttachments(lstAttachments);
		sendMail(mailParams);
		logger.info("Exit from sendMail");
	}

	/**
	 * Null until a setter runs or the first send loads the default configuration.
	 */
	private Properties smtpProperties;
}
