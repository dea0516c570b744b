/*
 * Collects field-level validation errors under a single severity, each entry built from a path, a
 * message and a code.
 */
package com.fenriria.bpm.constants;

import com.fenriria.bpm.enums.MessageType;

import java.util.ArrayList;
import java.util.List;

public class FieldValidationErrorList {

	private MessageType severity;
	private List<FieldError> fieldErrors = new ArrayList<FieldError>();
	
	/**
	 * Leaves severity null until setSeverity is called.
	 */
	public FieldValidationErrorList()
	{
		
	}
	
	public FieldValidationErrorList(MessageType severity) {
		this.severity = severity;   
	}
	
	public MessageType getSeverity() {
		return severity;
	}
	public void setSeverity(MessageType severity) {
		this.severity = severity;
	}	
	public void addFieldError(String path, String message, String code) {
		fieldErrors.add(new FieldError(path, message, code));
	}  
	/**
	 * Returns the internal list itself, so changes a caller makes to it change this object's
	 * errors.
	 */
	public List<FieldError> getFieldErrors() {
		return fieldErrors; 
	}	
}
