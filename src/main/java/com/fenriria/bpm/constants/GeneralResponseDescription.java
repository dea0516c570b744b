/*
 * String descriptions whose names pair with the codes in GeneralResponseCode; each value is
 * exactly the constant's own name.
 */
package com.fenriria.bpm.constants;

public class GeneralResponseDescription {

	public static final String RESOURCE_NOT_FOUND_STATUS_DESC = "RESOURCE_NOT_FOUND_STATUS_DESC";
	public static final String BAD_REQUEST_STATUS_DESC = "BAD_REQUEST_STATUS_DESC";
	public static final String EXCEPTION_STATUS_DESC = "EXCEPTION_STATUS_DESC";

	public static final String TRANSACTION_STATUS_DESC = "TRANSACTION_STATUS_DESC";
	public static final String VALIDATION_STATUS_DESC = "VALIDATION_STATUS_DESC";
	public static final String SUCCES_STATUS_DESC = "SUCCES_STATUS_DESC";
}
