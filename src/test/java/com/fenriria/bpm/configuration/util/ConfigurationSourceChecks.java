/*
 * Holds a JUnit test shared by the configuration loaders. A subclass supplies load(), and the
 * inherited test checks ConfigurationUtil before and after it runs, including the default values
 * for an absent key.
 */
package com.fenriria.bpm.configuration.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenriria.bpm.exception.util.ApplicationException;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The checks each configuration source passes through ConfigurationUtil. Every subclass runs in a
 * JVM of its own, where it loads the same values from its own format.
 */
abstract class ConfigurationSourceChecks {

	abstract void load() throws Exception;

	@Test
	void readsLoadedValuesThroughConfigurationUtil() throws Exception {
		// The lookup must throw before load, so this test passes only when nothing in the same JVM
		// has loaded configuration first.
		assertThrows(ApplicationException.class, () -> ConfigurationUtil.getString("greeting"));
		load();
		assertEquals("hello", ConfigurationUtil.getString("greeting"));
		assertEquals(42, ConfigurationUtil.getInt("count"));
		assertTrue(ConfigurationUtil.getBoolean("enabled"));
		assertEquals("second", ConfigurationUtil.getString("name"));
		assertTrue(ConfigurationUtil.containsKey("greeting"));
		assertEquals(Set.of("greeting", "count", "enabled", "name"), ConfigurationUtil.getAllPropertyNames());
		// Unlike the unloaded case above, a key that is absent after load gives null, 0 and false
		// instead of an exception.
		assertNull(ConfigurationUtil.getString("missing"));
		assertEquals(0, ConfigurationUtil.getInt("missing"));
		assertFalse(ConfigurationUtil.getBoolean("missing"));
		assertFalse(ConfigurationUtil.containsKey("missing"));
	}
}
