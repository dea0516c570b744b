/*
 * Integer status codes ranging from 0 for success to 5 for resource not found.
 */
package com.fenriria.bpm.constants;

public class GeneralResponseCode {

	public static final int RESOURCE_NOT_FOUND_STATUS_CODE = 5;
	public static final int BAD_REQUEST_STATUS_CODE = 4;
	public static final int EXCEPTION_STATUS_CODE = 3;

	public static final int TRANSACTION_STATUS_CODE = 2;
	public static final int VALIDATION_STATUS_CODE = 1;
	public static final int SUCCES_STATUS_CODE = 0;
}
