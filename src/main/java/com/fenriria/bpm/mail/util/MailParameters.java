/*
 * Carries everything needed to send one mail as a plain mutable bean, filled through its setters.
 * MailServiceTest fills one with a sender, a single To address, a subject, a body and a content
 * type, then passes it to MailService.sendMail, which delivers it once to the server that instance
 * was given.
 */
package com.fenriria.bpm.mail.util;

import java.util.List;

/**
 * Holds everything one mail needs. Address fields are comma-separated lists and attachments are
 * file paths; fields stay false or null until set.
 */
public class MailParameters {
	public String getFrom() {
		return from;
	}
	public void setFrom(String from) {
		this.from = from;
	}
	public String getTo() {
		return to;
	}
	public void setTo(String to) {
		this.to = to;
	}
	public String getCc() {
		return cc;
	}
	public void setCc(String cc) {
		this.cc = cc;
	}
	public String getBcc() {
		return bcc;
	}
	public void setBcc(String bcc) {
		this.bcc = bcc;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContentType() {
		return contentType;
	}
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	/**
	 * The hasAttachment flag and the attachments list are separate fields, and nothing in this
	 * class keeps them in step.
	 */
	public boolean isHasAttachment() {
		return hasAttachment;
	}
	public void setHasAttachment(boolean hasAttachment) {
		this.hasAttachment = hasAttachment;
	}
	public List getAttachments() {
		return attachments;
	}
	public void setAttachments(List attachments) {
		this.attachments = attachments;
	}
	private String from;
	private String to;
	private String cc;
	private String bcc;
	private String subject;
	private String content;
	private String contentType;
	private boolean hasAttachment;
	private List attachments;
}
