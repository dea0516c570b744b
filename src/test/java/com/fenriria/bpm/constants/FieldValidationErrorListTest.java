/*
 * Checks that FieldValidationErrorList keeps the severity it was built with and returns added
 * field errors in insertion order. The code for each error is read from the ErrorCode annotation
 * on a field of the nested Order class.
 */
package com.fenriria.bpm.constants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenriria.bpm.enums.MessageType;
import com.fenriria.bpm.validator.ErrorCode;

import java.util.List;

import org.junit.jupiter.api.Test;

class FieldValidationErrorListTest {

	static class Order {
		@ErrorCode("ORD-001")
		String customer;
		@ErrorCode("ORD-002")
		int quantity;
	}

	/**
	 * Reads the annotation by reflection. For a field without ErrorCode, getAnnotation returns
	 * null and this line throws NullPointerException.
	 */
	private static String codeOf(String field) throws NoSuchFieldException {
		return Order.class.getDeclaredField(field).getAnnotation(ErrorCode.class).value();
	}

	@Test
	void keepsFieldErrorsInOrderWithTheirCodes() throws Exception {
		FieldValidationErrorList errors = new FieldValidationErrorList(MessageType.ERROR);
		errors.addFieldError("order.customer", "customer is required", codeOf("customer"));
		errors.addFieldError("order.quantity", "quantity must be positive", codeOf("quantity"));

		assertEquals(MessageType.ERROR, errors.getSeverity());
		List<FieldError> list = errors.getFieldErrors();
		assertEquals(2, list.size());
		assertEquals("order.customer", list.get(0).getPath());
		assertEquals("customer is required", list.get(0).getMessage());
		assertEquals("ORD-001", list.get(0).getCode());
		assertEquals("order.quantity", list.get(1).getPath());
		assertEquals("ORD-002", list.get(1).getCode());
	}
}
