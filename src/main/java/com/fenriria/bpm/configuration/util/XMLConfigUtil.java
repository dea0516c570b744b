/*
 * Lazily created singleton that reads one or more XML classpath resources in the
 * java.util.Properties XML format into one Properties table for typed lookups. The first
 * getInstance(String[]) call does the loading; later calls return the cached instance regardless
 * of argument. Later resources override equal keys from earlier ones.
 */
package com.fenriria.bpm.configuration.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class XMLConfigUtil
{
	
	private static final Logger LOGGER= LogManager.getLogger(XMLConfigUtil.class);
	
	private Properties configProp;
		
	private static XMLConfigUtil xmlConfig;

	private XMLConfigUtil()
	{}
	
	private XMLConfigUtil(String[] baseLocations) throws IOException
	{
		LOGGER.info("Entry into XMLConfigUtil(baseLocations)");
		configProp = new Properties();
		for(String baseLocation : baseLocations)
		{			
			InputStream input = this.getClass().getClassLoader().getResourceAsStream(baseLocation);
			// loadFromXML closes the stream once it returns, which is why no close follows; a
			// resource not in the Properties XML format makes it throw an IOException subclass.
			configProp.loadFromXML(input);
		}
		LOGGER.info("Exit from XMLConfigUtil(baseLocations)");
	}	

	public static XMLConfigUtil getInstance(String[] baseLocations) throws IOException
	{
		if (null == xmlConfig)
		{
			xmlConfig = new XMLConfigUtil(baseLocations);
		}
		return xmlConfig;
	}
	
	public static XMLConfigUtil getInstance()
	{
		return xmlConfig;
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
	 * A missing key returns 0 and non-numeric text throws NumberFormatException.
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
			if(null != value && "TRUE".equalsIgnoreCase(value))
			{
				result = true;
			}
		return result;
	}
}
