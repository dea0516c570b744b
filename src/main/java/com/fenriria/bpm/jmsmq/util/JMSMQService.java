/*
 * Sends one text message to a JMS queue located through JNDI. Each send creates a fresh context
 * and a fresh connection. It then starts the connection, creates a session, looks up the queue,
 * creates a sender and sends, and the connection is closed in a finally block. Each step logs any
 * NamingException or JMSException and rethrows it as ApplicationException. The shorter
 * sendJMSMessage overloads build a JMSParams with fixed defaults. They take the factory and
 * destination names from their arguments or from the fields set by the constructor or setters.
 */
package com.fenriria.bpm.jmsmq.util;

import com.fenriria.bpm.exception.util.ApplicationException;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JMSMQService {
	private final Logger logger  = LogManager.getLogger(JMSMQService.class);
	
	public JMSMQService(){
		
	}
	
	/**
	 * Stores the default names that the one- and two-argument sendJMSMessage overloads fall back
	 * on.
	 */
	public JMSMQService(String connectionFactory,String destinationJNDI){
		this.connectionFactory=connectionFactory;
		this.destinationJNDI=destinationJNDI;
	}
	
	public String getConnectionFactory() {
		return connectionFactory;
	}
	public void setConnectionFactory(String connectionFactory) {
		this.connectionFactory = connectionFactory;
	}
	public String getDestinationJNDI() {
		return destinationJNDI;
	}
	public void setDestinationJNDI(String destinationJNDI) {
		this.destinationJNDI = destinationJNDI;
	}
	private String connectionFactory;
	private String destinationJNDI;
	
	/**
	 * Sets the same two fields as the two-argument constructor, for an instance created with the
	 * no-argument one.
	 */
	public void setQueueConnectionParams(String connectionFactory,String destinationJNDI){
		this.connectionFactory=connectionFactory;
		this.destinationJNDI=destinationJNDI;
	}
	
	/**
	 * Uses the default JNDI environment, which comes from system properties or a jndi.properties
	 * resource.
	 */
	public InitialContext createInitialContext(){
		try{
		return new InitialContext();
		}catch(NamingException e){
			logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * The name is looked up on every call, and each call opens a new connection that the caller
	 * must close.
	 */
	public QueueConnection getQueueConnection(InitialContext ctx,String connectionFactory){
		try{
		QueueConnectionFactory connFactory = (QueueConnectionFactory) ctx.lookup(connectionFactory); 
		return connFactory.createQueueConnection();
		} catch(NamingException | JMSException e){
			logger.error(e);
			throw new ApplicationException(e);
		}
	}

	public Queue getQueue(InitialContext ctx,String destinationJNDI){
		try{
		return (Queue) ctx.lookup(destinationJNDI);
		}catch(NamingException e){
			logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public void startQueueConnection(QueueConnection queueConn){
		try{
		queueConn.start();
		}catch(JMSException e){
			logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * The arguments are passed through unchanged; under JMS rules the acknowledge mode has no
	 * effect when transacted is true.
	 */
	public QueueSession createQueueSession(QueueConnection queueConn,boolean transacted,int acknowledgeMode){
		try{
		return queueConn.createQueueSession(transacted, acknowledgeMode);
		}catch(JMSException e){
			logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * The delivery mode is set on the sender, so every message sent through it uses that mode.
	 */
	public QueueSender createQueueSender(QueueSession queueSession,Queue queue,int deliveryMode){
		try{
		QueueSender queueSender = queueSession.createSender(queue);
		queueSender.setDeliveryMode(deliveryMode);
		return queueSender;
		}catch(JMSException e){
			logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	public void sendMessage(QueueSession queueSession,QueueSender queueSender,String textMessage){
		try{
		TextMessage message = queueSession.createTextMessage(textMessage); 
		queueSender.send(message);
		}catch(JMSException e){
			logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Under JMS, closing a connection also closes the sessions and senders created from it, so
	 * they need no separate close.
	 */
	public void closeQueueConnection(QueueConnection queueConn){
		try{
		queueConn.close();
		}catch(JMSException e){
			logger.error(e);
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Runs the whole send sequence. The factory lookup and connection creation happen before the
	 * try, so a failure there leaves nothing to close. From that point on the finally block
	 * releases the connection.
	 */
	public void sendJMSMessage(JMSParams jmsParams){
		logger.debug("Entry into sendJMSMessage:jmsParams");
		InitialContext ctx = createInitialContext(); 
		QueueConnection queueConn = getQueueConnection(ctx,jmsParams.getConnectionFactory());
		try{
		startQueueConnection(queueConn);  
		QueueSession queueSession = createQueueSession(queueConn, jmsParams.isTransacted(),jmsParams.getAcknowlegdeMode());
		Queue queue = getQueue(ctx, jmsParams.getDestinationJNDI());
		QueueSender queueSender = createQueueSender(queueSession, queue, jmsParams.getDeliveryMode());
		sendMessage(queueSession, queueSender, jmsParams.getMessage());
		}finally{
		// If close throws, its ApplicationException replaces any exception still propagating from
		// the try block.
		closeQueueConnection(queueConn);
		}
		logger.debug("Exit from sendJMSMessage:jmsParams");
	}
	
	/**
	 * The defaults are non-transacted, DUPS_OK_ACKNOWLEDGE (lazy acknowledgement that tolerates
	 * duplicates) and NON_PERSISTENT delivery (the provider does not store the message to disk). A
	 * caller that needs other settings must build JMSParams itself and call
	 * sendJMSMessage(JMSParams).
	 */
	public JMSParams createJmsParams(String connectionFactory,String destinationJNDI,String textMessage){
		logger.debug("Entry into createJmsParams");
		JMSParams jmsParams=new JMSParams();
		jmsParams.setConnectionFactory(connectionFactory);
		jmsParams.setDestinationJNDI(destinationJNDI);
		jmsParams.setTransacted(false);
		jmsParams.setAcknowlegdeMode(QueueSession.DUPS_OK_ACKNOWLEDGE);
		jmsParams.setDeliveryMode(DeliveryMode.NON_PERSISTENT);
		jmsParams.setMessage(textMessage);
		logger.debug("Exit from createJmsParams");
		return jmsParams;
	}
	
	public void sendJMSMessage(String connectionFactory,String destinationJNDI,String textMessage){
		logger.debug("Entry into sendJMSMessage:connectionFactory,destinationJNDI,textMessage");
		JMSParams jmsParams=createJmsParams(connectionFactory, destinationJNDI, textMessage);
		sendJMSMessage(jmsParams);
		logger.debug("Exit from sendJMSMessage:connectionFactory,destinationJNDI,textMessage");
	}
	
	/**
	 * Uses the stored connection factory name, which is null unless the constructor or a setter
	 * supplied one.
	 */
	public void sendJMSMessage(String destinationJNDI,String textMessage){
		logger.debug("Entry into sendJMSMessage:destinationJNDI,textMessage");
		JMSParams jmsParams=createJmsParams(getConnectionFactory(), destinationJNDI, textMessage);
		sendJMSMessage(jmsParams);
		logger.debug("Exit from sendJMSMessage:destinationJNDI,textMessage");
	}
	
	/**
	 * Both lookup names come from the instance fields.
	 */
	public void sendJMSMessage(String textMessage){
		logger.debug("Entry into sendJMSMessage:textMessage");
		JMSParams jmsParams=createJmsParams(getConnectionFactory(), getDestinationJNDI(), textMessage);
		sendJMSMessage(jmsParams);
		logger.debug("Exit from sendJMSMessage:textMessage");
	}
}
