/*
 * Shared JMS names; MESSAGE_CONNECTION is the connection factory lookup name used for error
 * notifications.
 */
package com.fenriria.bpm.jmsmq.util;

public class JMSConstants {
	public static final String MESSAGE_CONNECTION = "QUEUE_CONNECTION";
	public static final String MESSAGE_QUEUE_SUFFIX = "_QUEUE";
	private JMSConstants(){
		
	}

}
