/*
 * Checks the JMSMQService send overloads, a failed JNDI lookup, and error notices on ERROR_QUEUE.
 * Each test gets a freshly started connection and session from the JNDI factory, and closes the
 * connection afterwards. Consumers are created on that session before anything is sent, so each
 * text can be read back in send order.
 */
package com.fenriria.bpm.jmsmq.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenriria.bpm.configuration.util.PropertyConfigUtil;
import com.fenriria.bpm.exception.util.ApplicationException;
import com.fenriria.bpm.exception.util.ExceptionNotify;
import com.fenriria.bpm.exception.util.ExceptionNotify.NotificationType;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Sends to the embedded broker of jndi.properties. The receiving connection opens first, since the
 * vm:// broker stops when its last connection closes.
 */
class JMSMQServiceTest {

	private static final String FACTORY = JMSConstants.MESSAGE_CONNECTION;

	private Connection connection;
	private Session session;

	@BeforeAll
	static void loadConfiguration() throws Exception {
		// Loaded once for the class, before any notifyError call in these tests.
		PropertyConfigUtil.getInstance(new String[] { "notify.properties" });
	}

	@BeforeEach
	void connect() throws Exception {
		connection = ((ConnectionFactory) new InitialContext().lookup(FACTORY)).createConnection();
		connection.start();
		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
	}

	@AfterEach
	void disconnect() throws Exception {
		connection.close();
	}

	private MessageConsumer consumer(String queue) throws Exception {
		return session.createConsumer(session.createQueue(queue));
	}

	private static String textOf(MessageConsumer consumer) throws Exception {
		// Waits up to five seconds. On timeout receive returns null, and the cast and getText fail
		// the test with a NullPointerException.
		return ((TextMessage) consumer.receive(5000)).getText();
	}

	@Test
	void sendsThroughEachOverload() throws Exception {
		MessageConsumer orders = consumer("ORDER_QUEUE");
		MessageConsumer audit = consumer("AUDIT_QUEUE");
		JMSMQService service = new JMSMQService();
		// Covers four overloads: a params object from createJmsParams, then factory, queue and
		// text, then a service bound to a factory and queue, then the bound service sending to
		// another queue. Each text must arrive on its queue in send order.
		service.sendJMSMessage(service.createJmsParams(FACTORY, "ORDER_QUEUE", "order 1"));
		service.sendJMSMessage(FACTORY, "ORDER_QUEUE", "order 2");
		JMSMQService boundService = new JMSMQService(FACTORY, "ORDER_QUEUE");
		boundService.sendJMSMessage("order 3");
		boundService.sendJMSMessage("AUDIT_QUEUE", "audit 1");

		assertEquals("order 1", textOf(orders));
		assertEquals("order 2", textOf(orders));
		assertEquals("order 3", textOf(orders));
		assertEquals("audit 1", textOf(audit));
	}

	@Test
	void failsOnANameThatIsNotBound() {
		// A factory name that is not bound in JNDI makes the send fail with ApplicationException.
		assertThrows(ApplicationException.class,
				() -> new JMSMQService().sendJMSMessage("NO_SUCH_FACTORY", "ORDER_QUEUE", "order 1"));
	}

	@Test
	void notifiesAnErrorOnTheConfiguredQueue() throws Exception {
		MessageConsumer errors = consumer("ERROR_QUEUE");
		ExceptionNotify.notifyError("Order 7 failed: ", new IllegalStateException("no stock"),
				NotificationType.MESSAGE_QUEUE);

		// The notice text is the caller's prefix followed by the cause's toString, that is, the
		// class name, a colon and the message.
		assertEquals("Order 7 failed: java.lang.IllegalStateException: no stock", textOf(errors));
	}
}
