/*
 * Mutable holder for the settings of one JMS send, which JMSMQService.sendJMSMessage(JMSParams)
 * reads field by field.
 */
package com.fenriria.bpm.jmsmq.util;

public class JMSParams {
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
	public boolean isTransacted() {
		return transacted;
	}
	public void setTransacted(boolean transacted) {
		this.transacted = transacted;
	}
	public int getAcknowlegdeMode() {
		return acknowlegdeMode;
	}
	public void setAcknowlegdeMode(int acknowlegdeMode) {
		this.acknowlegdeMode = acknowlegdeMode;
	}
	public int getDeliveryMode() {
		return deliveryMode;
	}
	public void setDeliveryMode(int deliveryMode) {
		this.deliveryMode = deliveryMode;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	private String connectionFactory;
	private String destinationJNDI;
	/**
	 * False unless set; createJmsParams sets it false explicitly.
	 */
	private boolean transacted;
	/**
	 * Expected to hold a session acknowledge constant such as QueueSession.DUPS_OK_ACKNOWLEDGE;
	 * stays 0 unless set.
	 */
	private int acknowlegdeMode;
	/**
	 * Expected to hold a javax.jms.DeliveryMode constant, which is applied to the sender.
	 */
	private int deliveryMode;
	/**
	 * Sent as the body of a TextMessage.
	 */
	private String message;
}
