package com.fenriria.bpm.configuration.util;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JSONConfigUtilTest extends ConfigurationSourceChecks {

	@Override
	void load() throws Exception {
		JSONConfigUtil.getInstance(new String[] { "config.json" });
		// a number is kept as it is: the key is there, but it is no string
		assertTrue(ConfigurationUtil.containsKey("number"));
		assertNull(ConfigurationUtil.getString("number"));
	}
}
