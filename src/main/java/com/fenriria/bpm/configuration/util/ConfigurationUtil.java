/*
 * Static facade that answers configuration lookups by handing them to whichever loader singleton
 * exists, trying the properties loader first, then XML, then JSON. Only the first non-null loader
 * is consulted, so sources are never merged: a key held only by the JSON loader is invisible once
 * the properties loader has been created. The loaders must be built beforehand through their
 * getInstance(String[]) methods, because the no-argument getInstance calls used here only return
 * an existing singleton or null. When no loader exists, each lookup logs an error and throws
 * ApplicationException.
 */
package com.fenriria.bpm.configuration.util;

import com.fenriria.bpm.exception.util.ApplicationException;

import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads configuration values from the first loaded source, checked in the order
 * properties, XML, JSON.
 */
public class ConfigurationUtil {

	private static final Logger LOGGER = LogManager.getLogger(ConfigurationUtil.class);
	
	private static final String ERROR_IN_FETCHING_THE_PROPERTY ="Error in fetching the Property.";
	private static final String INSTANCE_NOT_FOUND="Configuration Property instance not found";
	
	/**
	 * All members are static, so the private constructor only blocks instantiation.
	 */
	private ConfigurationUtil() {
		
	}
	
	/**
	 * Returns null until PropertyConfigUtil.getInstance(String[]) has run.
	 */
	public static PropertyConfigUtil getPropertyInstance()
	{
		return PropertyConfigUtil.getInstance();
	}
	
	public static XMLConfigUtil getXMLInstance()
	{
		return XMLConfigUtil.getInstance();
	}
	
	public static JSONConfigUtil getJSONInstance()
	{
		return JSONConfigUtil.getInstance();
	}

	public static Set<String> getAllPropertyNames()
	{
		Set<String> value;
		// The same priority chain is repeated in every lookup below; changing the order here
		// without changing it in the others would make lookups disagree about the source.
		if(PropertyConfigUtil.getInstance()!=null)
		{
			value=PropertyConfigUtil.getInstance().getAllPropertyNames();
		}
		else if(XMLConfigUtil.getInstance()!=null)
		{
			value=XMLConfigUtil.getInstance().getAllPropertyNames();
		}
		else if(JSONConfigUtil.getInstance()!=null)
		{
			value=JSONConfigUtil.getInstance().getAllPropertyNames();
		}
		else
		{
			LOGGER.error(ERROR_IN_FETCHING_THE_PROPERTY+INSTANCE_NOT_FOUND);
			// The NullPointerException is only the wrapped cause; the thrown type is
			// ApplicationException.
			throw new ApplicationException(INSTANCE_NOT_FOUND,new NullPointerException());
		}
		return value;
	
	}
	
	public static boolean containsKey(String key)
	{
		boolean value;
		if(PropertyConfigUtil.getInstance()!=null)
		{
			value=PropertyConfigUtil.getInstance().containsKey(key);
		}
		else if(XMLConfigUtil.getInstance()!=null)
		{
			value=XMLConfigUtil.getInstance().containsKey(key);
		}
		else if(JSONConfigUtil.getInstance()!=null)
		{
			value=JSONConfigUtil.getInstance().containsKey(key);
		}
		else
		{
			LOGGER.error(ERROR_IN_FETCHING_THE_PROPERTY+INSTANCE_NOT_FOUND);
			throw new ApplicationException(INSTANCE_NOT_FOUND,new NullPointerException());
		}
		return value;
	
	}
	
	public static String getString(String key)
	{
		String value;
		if(PropertyConfigUtil.getInstance()!=null)
		{
			value=PropertyConfigUtil.getInstance().getString(key);
		}
		else if(XMLConfigUtil.getInstance()!=null)
		{
			value=XMLConfigUtil.getInstance().getString(key);
		}
		else if(JSONConfigUtil.getInstance()!=null)
		{
			value=JSONConfigUtil.getInstance().getString(key);
		}
		else
		{
			LOGGER.error(ERROR_IN_FETCHING_THE_PROPERTY+INSTANCE_NOT_FOUND);
			throw new ApplicationException(INSTANCE_NOT_FOUND,new NullPointerException());
		}
		return value;
	
	}
	
	/**
	 * A missing key gives 0 from the chosen loader rather than an exception, so 0 cannot be told
	 * apart from an absent setting without containsKey.
	 */
	public static int getInt(String key)
	{
		int value;
		if(PropertyConfigUtil.getInstance()!=null)
		{
			value=PropertyConfigUtil.getInstance().getInt(key);
		}
		else if(XMLConfigUtil.getInstance()!=null)
		{
			value=XMLConfigUtil.getInstance().getInt(key);
		}
		else if(JSONConfigUtil.getInstance()!=null)
		{
			value=JSONConfigUtil.getInstance().getInt(key);
		}
		else
		{
			LOGGER.error(ERROR_IN_FETCHING_THE_PROPERTY+INSTANCE_NOT_FOUND);
			throw new ApplicationException(INSTANCE_NOT_FOUND,new NullPointerException());
		}
		return value;
	
	}
	
	/**
	 * Only a value equal to "true", ignoring case, yields true; absent or any other text yields
	 * false.
	 */
	public static boolean getBoolean(String key)
	{
		boolean value;
		if(PropertyConfigUtil.getInstance()!=null)
		{
			value=PropertyConfigUtil.getInstance().getBoolean(key);
		}
		else if(XMLConfigUtil.getInstance()!=null)
		{
			value=XMLConfigUtil.getInstance().getBoolean(key);
		}
		else if(JSONConfigUtil.getInstance()!=null)
		{
			value=JSONConfigUtil.getInstance().getBoolean(key);
		}
		else
		{
			LOGGER.error(ERROR_IN_FETCHING_THE_PROPERTY+INSTANCE_NOT_FOUND);
			throw new ApplicationException(INSTANCE_NOT_FOUND,new NullPointerException());
		}
		return value;
	
	}
	
}
