/*
 * Runs the shared checks after XMLConfigUtil has loaded config.xml.
 */
package com.fenriria.bpm.configuration.util;

class XMLConfigUtilTest extends ConfigurationSourceChecks {

	@Override
	void load() throws Exception {
		XMLConfigUtil.getInstance(new String[] { "config.xml" });
	}
}
