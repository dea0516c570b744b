/*
 * Runs the library's services once, in the order a calling application would use them. It loads
 * notify.properties and prints the mail settings, maps an order with Dozer and formats a localized
 * message. It then sends one mail and one queue message, and raises one error notice by mail and
 * one by queue. Finally it prints what GreenMail and the two queues received. The configuration is
 * loaded before any send, because the SMTP server comes from notify.properties.
 */
package com.fenriria.bpm.example;

import com.fenriria.bpm.configuration.util.ConfigurationUtil;
import com.fenriria.bpm.configuration.util.PropertyConfigUtil;
import com.fenriria.bpm.dozer.util.DozerUtil;
import com.fenriria.bpm.exception.util.ExceptionNotify;
import com.fenriria.bpm.exception.util.ExceptionNotify.NotificationType;
import com.fenriria.bpm.jmsmq.util.JMSConstants;
import com.fenriria.bpm.jmsmq.util.JMSMQService;
import com.fenriria.bpm.mail.util.MailService;
import com.fenriria.bpm.resource.util.MessageUtils;
import com.icegreen.greenmail.store.StoredMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.InitialContext;

/**
 * The library as a calling application uses it. GreenMail stands for the SMTP server and the
 * embedded ActiveMQ broker of jndi.properties for the JMS provider.
 */
public class LibraryExample {

	public static class Order {
		private String orderNumber;
		public String getOrderNumber() {
			return orderNumber;
		}
		public void setOrderNumber(String orderNumber) {
			this.orderNumber = orderNumber;
		}
	}

	public static class OrderSummary {
		private String reference;
		public String getReference() {
			return reference;
		}
		public void setReference(String reference) {
			this.reference = reference;
		}
	}

	public static void main(String[] args) throws Exception {
		GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
		// the vm:// broker lives while a connection is open: this one also reads the queues at the end
		Connection connection = ((ConnectionFactory) new InitialContext().lookup(JMSConstants.MESSAGE_CONNECTION))
				.createConnection();
		// stop both hosts even when a step fails, or their threads keep the JVM alive
		try {
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// Both consumers are created before anything is sent, on the same connection that
			// keeps the broker running.
			MessageConsumer orders = session.createConsumer(session.createQueue("ORDER_QUEUE"));
			MessageConsumer errors = session.createConsumer(session.createQueue("ERROR_QUEUE"));

			PropertyConfigUtil.getInstance(new String[] { "notify.properties" });
			// Prints the host, port and mail-notice flag. For an absent key, getInt gives 0 and
			// getBoolean gives false, as ConfigurationSourceChecks shows.
			System.out.println("SMTP server: " + ConfigurationUtil.getString("smtpmailhost") + ":"
					+ ConfigurationUtil.getInt("smtpmailport") + ", mail notices on: "
					+ ConfigurationUtil.getBoolean("error_notify_mail_enable"));

			Order order = new Order();
			order.setOrderNumber("A-100");
			List<String> mappingFiles = new ArrayList<>(List.of("example-mapping.xml"));
			// The mapper returns a raw List, so the element read below must be cast to
			// OrderSummary.
			List summaries = DozerUtil.getInstance(mappingFiles).mapSourceListtoDestList("orderToSummary", List.of(order),
					OrderSummary.class);
			System.out.println("Mapped order: " + ((OrderSummary) summaries.get(0)).getReference());

			MessageUtils.registerResource("i18n.messages");
			// Ann fills the {0} placeholder of greeting; with the bundle registered without a
			// locale, MessageUtilsTest expects Hello, Ann.
			System.out.println("Message: " + MessageUtils.getProperty("greeting", "Ann"));

			new MailService().sendMail("alert", "order A-100 is late", "order A-100");
			new JMSMQService().sendJMSMessage(JMSConstants.MESSAGE_CONNECTION, "ORDER_QUEUE", "order A-100 shipped");
			Exception cause = new IllegalStateException("no stock");
			// The same cause is sent once per channel. The MAIL notice adds one more mail, and the
			// MESSAGE_QUEUE notice puts its text on ERROR_QUEUE, which is read below.
			ExceptionNotify.notifyError("Order A-100 failed: ", cause, NotificationType.MAIL);
			ExceptionNotify.notifyError("Order A-100 failed: ", cause, NotificationType.MESSAGE_QUEUE);

			// GreenMail keeps one copy for each recipient, in that recipient's inbox
			for (GreenMailUser user : greenMail.getManagers().getUserManager().listUser()) {
				for (StoredMessage mail : greenMail.getManagers().getImapHostManager().getInbox(user).getMessages()) {
					System.out.println("Mail to " + user.getEmail() + ": " + mail.getMimeMessage().getSubject());
				}
			}
			// receive waits up to five seconds and returns null on timeout. A missing message
			// therefore ends in a NullPointerException here, and the finally block still stops
			// both hosts.
			System.out.println("ORDER_QUEUE: " + ((TextMessage) orders.receive(5000)).getText());
			System.out.println("ERROR_QUEUE: " + ((TextMessage) errors.receive(5000)).getText());
		} finally {
			connection.close();
			greenMail.stop();
		}
	}
}
