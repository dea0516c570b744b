/*
 * Runs the shared checks after PropertyConfigUtil loads two properties files in the order given.
 */
package com.fenriria.bpm.configuration.util;

class PropertyConfigUtilTest extends ConfigurationSourceChecks {

	@Override
	void load() throws Exception {
		PropertyConfigUtil.getInstance(new String[] { "config.properties", "config-override.properties" });
	}
}
