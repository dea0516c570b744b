/*
 * Holds one status entry whose fields are set only by the constructor. Its toString gives the
 * bracketed form that ApplicationExceptionTest looks for in the log, such as statusCode=1,
 * statusDescription=VALIDATION_STATUS_DESC, severity=WARNING.
 */
package com.fenriria.bpm.response;

import com.fenriria.bpm.enums.MessageType;

/**
 * One status: a GeneralResponseCode value, its GeneralResponseDescription value and a severity.
 */
public class AdditionalStatus {

	private int statusCode;
	private String statusDescription;
	private MessageType severity;

	public AdditionalStatus(int statusCode, String statusDescription, MessageType severity) {
		this.statusCode = statusCode;
		this.statusDescription = statusDescription;
		this.severity = severity;
	}

	@Override
	public String toString() {
		return "AdditionalStatus [statusCode=" + statusCode + ", statusDescription=" + statusDescription
				+ ", severity=" + severity + "]";
	}
}
