/*
 * Checks that MessageUtils formats keys from the registered bundle. Without arguments the raw
 * pattern is returned, and with arguments {0} is filled in. Registering again with a locale
 * switches the text, and an unknown key throws MissingResourceException.
 */
package com.fenriria.bpm.resource.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

class MessageUtilsTest {

	@Test
	void formatsMessagesOfTheRegisteredBundle() {
		MessageUtils.registerResource("i18n.messages");
		assertEquals("Hello, {0}", MessageUtils.getProperty("greeting"));
		assertEquals("Hello, Ann", MessageUtils.getProperty("greeting", "Ann"));
		MessageUtils.registerResource("i18n.messages", Locale.FRENCH);
		assertEquals("Bonjour, Ann", MessageUtils.getProperty("greeting", "Ann"));
		assertThrows(MissingResourceException.class, () -> MessageUtils.getProperty("missing"));
	}
}
