package com.fenriria.bpm.exception.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenriria.bpm.configuration.util.PropertyConfigUtil;
import com.fenriria.bpm.exception.util.ExceptionNotify.NotificationType;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.jupiter.api.Test;

/**
 * The channels of notify.properties, switched off by notify-off.properties: nothing is sent.
 */
class ExceptionNotifyDisabledTest {

	@Test
	void sendsNothingWhileTheFlagsAreOff() throws Exception {
		PropertyConfigUtil.getInstance(new String[] { "notify.properties", "notify-off.properties" });
		GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
		try {
			ExceptionNotify.notifyError("Order 7 failed: ", new IllegalStateException("no stock"), NotificationType.MAIL);
			assertEquals(0, greenMail.getReceivedMessages().length);
		} finally {
			greenMail.stop();
		}
	}
}
