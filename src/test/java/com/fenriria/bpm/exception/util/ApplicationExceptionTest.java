/*
 * Checks that constructing an ApplicationException from a list of statuses logs the status in
 * AdditionalStatus's toString form. A log4j WriterAppender on the root logger captures the output
 * in a string.
 */
package com.fenriria.bpm.exception.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenriria.bpm.constants.GeneralResponseCode;
import com.fenriria.bpm.constants.GeneralResponseDescription;
import com.fenriria.bpm.enums.MessageType;
import com.fenriria.bpm.response.AdditionalStatus;

import java.io.StringWriter;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.junit.jupiter.api.Test;

class ApplicationExceptionTest {

	@Test
	void logsItsStatuses() {
		StringWriter log = new StringWriter();
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		WriterAppender appender = WriterAppender.newBuilder().setName("capture").setTarget(log).build();
		appender.start();
		// The appender is added to the root logger configuration, then updateLoggers applies the
		// change to existing loggers before the exception is created.
		context.getConfiguration().getRootLogger().addAppender(appender, null, null);
		context.updateLoggers();

		List<AdditionalStatus> statuses = List.of(new AdditionalStatus(GeneralResponseCode.VALIDATION_STATUS_CODE,
				GeneralResponseDescription.VALIDATION_STATUS_DESC, MessageType.WARNING));
		new ApplicationException(statuses);

		// If the assertion fails, its message prints the whole captured log.
		assertTrue(log.toString().contains("statusCode=1, statusDescription=VALIDATION_STATUS_DESC, severity=WARNING"),
				log.toString());
	}
}
