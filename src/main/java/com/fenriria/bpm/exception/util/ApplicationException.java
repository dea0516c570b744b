/*
 * Unchecked exception that writes its message, cause or status list to the error log as soon as it
 * is constructed. It can carry either a text message and cause, or a list of AdditionalStatus
 * entries in place of a message.
 */
package com.fenriria.bpm.exception.util;

import com.fenriria.bpm.response.AdditionalStatus;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ApplicationException extends RuntimeException {
	
	/**
	 * Transient, so the logger is left out when the exception is serialized; each instance gets
	 * its own reference.
	 */
	private final transient Logger LOGGER  = LogManager.getLogger(ApplicationException.class);
	
	private ApplicationException(){
		
	}
	
	public ApplicationException(List<AdditionalStatus> additionalStatus){
		additionalStatusList=additionalStatus;
		LOGGER.error(additionalStatus);
	}
	
	public ApplicationException(String message, Throwable cause) {
		super(message, cause);
		LOGGER.error(message);
		LOGGER.error(cause);
	}

	public ApplicationException(String message) {
		super(message);
		LOGGER.error(message);
	}

	public ApplicationException(Throwable cause) {
		super(cause);
		LOGGER.error(cause);
	}
	
	/**
	 * Only the list constructor assigns this; exceptions built from a message or cause leave it
	 * null.
	 */
	List<AdditionalStatus> additionalStatusList;
}
