/*
 * Checks MailService against a GreenMail SMTP server that is started before and stopped after each
 * test. It covers mail built from a configured mail type, HTML mail with attached files, and mail
 * from explicit MailParameters sent to a server set on one instance. It also covers error notices
 * through ExceptionNotify. The assertions show how a type's settings shape a mail: its sender, its
 * recipients, a subject and body built around the caller's text, and its content type.
 */
package com.fenriria.bpm.mail.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenriria.bpm.configuration.util.PropertyConfigUtil;
import com.fenriria.bpm.exception.util.ApplicationException;
import com.fenriria.bpm.exception.util.ExceptionNotify;
import com.fenriria.bpm.exception.util.ExceptionNotify.NotificationType;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.nio.file.Paths;
import java.util.List;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Sends through GreenMail on 127.0.0.1:3025, the server that notify.properties names.
 */
class MailServiceTest {

	private GreenMail greenMail;

	@BeforeAll
	static void loadConfiguration() throws Exception {
		PropertyConfigUtil.getInstance(new String[] { "notify.properties" });
	}

	@BeforeEach
	void startServer() {
		greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
	}

	@AfterEach
	void stopServer() {
		greenMail.stop();
	}

	@Test
	void sendsPlainTextMailOfAConfiguredType() throws Exception {
		// The alert type supplies the sender, two To addresses, one Cc and one Bcc. It wraps the
		// caller's text, so disk full becomes the subject Alert: disk full and the body becomes
		// Details: disk full on node 3.
		new MailService().sendMail("alert", "disk full on node 3", "disk full");

		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(4, received.length, "one delivery for each of to, to, cc and bcc");
		MimeMessage mail = received[0];
		assertEquals("bpm@example.com", mail.getFrom()[0].toString());
		assertEquals("ops@example.com, dev@example.com", mail.getHeader("To", ","));
		assertEquals("lead@example.com", mail.getHeader("Cc", ","));
		assertEquals("Alert: disk full", mail.getSubject());
		assertTrue(mail.getContentType().startsWith("text/plain"));
		assertEquals("Details: disk full on node 3", GreenMailUtil.getBody(mail));

		// a type with no sender, subject or content key: default sender, the caller's text as is
		greenMail.purgeEmailFromAllMailboxes();
		new MailService().sendMail("notice", "backup done", "backup");
		mail = greenMail.getReceivedMessages()[0];
		assertEquals("backup", mail.getSubject());
		assertEquals("backup done", GreenMailUtil.getBody(mail));
	}

	@Test
	void sendsHtmlMailWithAttachedFiles() throws Exception {
		// The classpath resource is turned into a filesystem path, because the attachment list
		// takes file paths.
		String file = Paths.get(getClass().getResource("/attachment.txt").toURI()).toString();
		new MailService().sendMail("alert", "<b>disk full</b>", "disk full", List.of(file));

		// With a file attached, the mail is multipart: part 0 holds the HTML body and part 1 holds
		// the file, named by its file name.
		MimeMultipart parts = (MimeMultipart) greenMail.getReceivedMessages()[0].getContent();
		assertEquals(2, parts.getCount());
		BodyPart body = parts.getBodyPart(0);
		assertTrue(body.getContentType().startsWith("text/html"));
		assertEquals("Details: <b>disk full</b>", body.getContent());
		assertEquals("attachment.txt", parts.getBodyPart(1).getFileName());
		assertEquals("attached report", parts.getBodyPart(1).getContent().toString().trim());

		// A path that does not exist makes the send fail with ApplicationException.
		assertThrows(ApplicationException.class,
				() -> new MailService().sendMail("alert", "report", "report", List.of("no/such/file.txt")));

		greenMail.purgeEmailFromAllMailboxes();
		// An empty attachment list gives a single-part HTML mail instead of a multipart one.
		new MailService().sendMail("alert", "<b>no files</b>", "report", List.of());
		MimeMessage mail = greenMail.getReceivedMessages()[0];
		assertTrue(mail.getContentType().startsWith("text/html"));
		assertEquals("Details: <b>no files</b>", GreenMailUtil.getBody(mail));
	}

	@Test
	void sendsGivenParametersToTheGivenServer() throws Exception {
		MailService mailService = new MailService();
		mailService.setSMTPconfig("127.0.0.1", "3025");
		// another instance's server (port 1, where nothing listens) must not replace this one's
		new MailService().setSMTPconfig("127.0.0.1", "1");
		MailParameters mailParams = new MailParameters();
		mailParams.setFrom("app@example.com");
		mailParams.setTo("user@example.com");
		mailParams.setSubject("Welcome");
		mailParams.setContent("Hello");
		mailParams.setContentType("text/plain");
		// Only one To address is set and there is no Cc or Bcc, so exactly one delivery reaches
		// GreenMail on port 3025.
		mailService.sendMail(mailParams);

		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("user@example.com", received[0].getHeader("To", ","));
		assertEquals("Welcome", received[0].getSubject());
		assertEquals("Hello", GreenMailUtil.getBody(received[0]));
	}

	@Test
	void notifiesAnErrorByMail() throws Exception {
		ExceptionNotify.notifyError("Order 7 failed: ", new IllegalStateException("no stock"), NotificationType.MAIL);

		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(1, received.length);
		assertEquals("support@example.com", received[0].getHeader("To", ","));
		assertEquals("Error: Order 7 failed: java.lang.IllegalStateException: no stock",
				GreenMailUtil.getBody(received[0]));
	}
}
