/*
 * Lazily created singleton that loads one or more .properties classpath resources into a single
 * Properties table and serves typed lookups from it. Only the first getInstance(String[]) call
 * reads files; later calls ignore their argument and return the cached instance. Resources are
 * loaded in array order, so a key repeated in a later file overrides the earlier value.
 */
package com.fenriria.bpm.configuration.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PropertyConfigUtil
{

	private static final Logger LOGGER = LogManager.getLogger(PropertyConfigUtil.class);

	private Properties configProp;
	
	private static PropertyConfigUtil propertiesConfig;

	private PropertyConfigUtil()
	{}
	
	private PropertyConfigUtil(String[] baseLocations) throws IOException
	{
		LOGGER.info("Entry into PropertyConfigUtil(baseLocations)");
		configProp = new Properties();
		for (String baseLocation : baseLocations)
		{
			// Each location must name an existing classpath resource, since the stream is passed
			// straight to load.
			InputStream input = this.getClass().getClassLoader().getResourceAsStream(baseLocation);
			configProp.load(input);
			input.close();
		}
		LOGGER.info("Exit from PropertyConfigUtil(baseLocations)");
	}
	
	public static PropertyConfigUtil getInstance(String[] baseLocations) throws IOException
	{
		if (null == propertiesConfig)
		{
			propertiesConfig = new PropertyConfigUtil(baseLocations);
		}
		return propertiesConfig;
	}
	
	public static PropertyConfigUtil getInstance()
	{
		return propertiesConfig;
	}
	
	public Set<String> getAllPropertyNames()
	{
		return configProp.stringPropertyNames();
	}
	
	public boolean containsKey(String key)
	{
		return configProp.containsKey(key);
	}
	
	public String getString(String key)
	{
		
		return configProp.getProperty(key);
	}
	
	/**
	 * For example, a value of "42" returns 42, and a missing key returns 0; non-numeric text
	 * throws NumberFormatException.
	 */
	public int getInt(String key)
	{
		int result=0;
		String value = configProp.getProperty(key);
		if(null != value)
		{
			result = new Integer(value);
		}
		return result;
	}
	
	public boolean getBoolean(String key)
	{
		boolean result=false;
		String value = configProp.getProperty(key);
			// Values such as "yes" or "1" give false; only "true" in any letter case gives true.
			if(null != value && "TRUE".equalsIgnoreCase(value))
			{
				result = true;
			}
		return result;
	}
}
