package com.fenriria.bpm.constants;

/**
 * One field's validation error: the field path, its message and its error code.
 */
public class FieldError {

	private String path;
	private String message;
	private String code;

	public FieldError(String path, String message, String code) {
		this.path = path;
		this.message = message;
		this.code = code;
	}

	public String getPath() {
		return path;
	}
	public String getMessage() {
		return message;
	}
	public String getCode() {
		return code;
	}
}
