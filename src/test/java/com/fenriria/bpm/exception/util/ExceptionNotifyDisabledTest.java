/*
 * Loads notify.properties and then notify-off.properties, and sends an error through both
 * channels. It then checks that GreenMail received no mail and that nothing reached ERROR_QUEUE.
 */
package com.fenriria.bpm.exception.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fenriria.bpm.configuration.util.PropertyConfigUtil;
import com.fenriria.bpm.exception.util.ExceptionNotify.NotificationType;
import com.fenriria.bpm.jmsmq.util.JMSConstants;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Session;
import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

/**
 * The channels of notify.properties, switched off by notify-off.properties: nothing is sent.
 */
class ExceptionNotifyDisabledTest {

	@Test
	void sendsNothingWhileTheFlagsAreOff() throws Exception {
		PropertyConfigUtil.getInstance(new String[] { "notify.properties", "notify-off.properties" });
		GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
		Connection connection = ((ConnectionFactory) new InitialContext().lookup(JMSConstants.MESSAGE_CONNECTION))
				.createConnection();
		try {
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			ExceptionNotify.notifyError("Order 7 failed: ", new IllegalStateException("no stock"), NotificationType.MAIL);
			ExceptionNotify.notifyError("Order 7 failed: ", new IllegalStateException("no stock"),
					NotificationType.MESSAGE_QUEUE);

			assertEquals(0, greenMail.getReceivedMessages().length);
			// The consumer is created after the sends, which still works because a queue keeps
			// unconsumed messages. receive waits one second and returns null when nothing arrives.
			assertNull(session.createConsumer(session.createQueue("ERROR_QUEUE")).receive(1000));
		} finally {
			connection.close();
			greenMail.stop();
		}
	}
}
