/*
 * Lazily created singleton that parses one or more JSON classpath resources, each a top-level JSON
 * object, into one Properties table and answers typed lookups from it. The first
 * getInstance(String[]) call loads the resources; later calls return the same instance and ignore
 * their argument. Entries from later resources overwrite equal keys from earlier ones.
 */
package com.fenriria.bpm.configuration.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JSONConfigUtil
{
	
	private static final Logger LOGGER= LogManager.getLogger(JSONConfigUtil.class);
	
	private Properties configProp;
		
	private static JSONConfigUtil jsonConfig;

	private JSONConfigUtil()
	{}
	
	private JSONConfigUtil(String[] baseLocations) throws IOException
	{
		LOGGER.info("Entry into JSONConfigUtil(baseLocations)");
		configProp = new Properties();
		for(String baseLocation : baseLocations)
		{			
			ObjectMapper mapper = new ObjectMapper();
			Map<String, Object> map = mapper.readValue(this.getClass().getClassLoader().getResourceAsStream(baseLocation), new TypeReference<Map<String, Object>>(){});
			// Values keep the types Jackson produced, such as numbers, booleans or nested maps.
			// Properties.getProperty returns null for non-String values, so getString, getInt and
			// getBoolean treat such a key as absent while containsKey still reports it.
			configProp.putAll(map);
		}
		LOGGER.info("Exit from JSONConfigUtil(baseLocations)");
	}	

	public static JSONConfigUtil getInstance(String[] baseLocations) throws IOException
	{
		if (null == jsonConfig)
		{
			jsonConfig = new JSONConfigUtil(baseLocations);
		}
		return jsonConfig;
	}
	
	public static JSONConfigUtil getInstance()
	{
		return jsonConfig;
	}
	
	public Set<String> getAllPropertyNames()
	{

		// stringPropertyNames includes only keys whose key and value are both Strings, so a JSON
		// number or nested object is left out.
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
	
	public int getInt(String key)
	{
		int result=0;
		String value = configProp.getProperty(key);
		if(null != value)
		{
			// A missing key yields 0; text that is not an integer throws NumberFormatException.
			result = new Integer(value);
		}
		return result;
	}
	
	public boolean getBoolean(String key)
	{
		boolean result=false;
		String value = configProp.getProperty(key);
			if(null != value && "TRUE".equalsIgnoreCase(value))
			{
				result = true;
			}
		return result;
	}
	
}
