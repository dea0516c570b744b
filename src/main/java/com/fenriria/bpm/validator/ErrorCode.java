/*
 * Runtime-retained field annotation that attaches an error code string, which reflection can read
 * while the program runs.
 */
package com.fenriria.bpm.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field의 Error Code를 정의하기 위한 어노테이션 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ErrorCode {
	/**
	 * Required, because it has no default value.
	 */
	String value();
}
