/*
 * Singleton Dozer mapper built once from caller-supplied mapping files plus dozerBeanMapping.xml,
 * with helpers that map each element of a List or Set into a fresh instance of a destination class
 * using a named map id. getInstance(List) must run before the no-argument getInstance returns
 * anything but null. The helpers map through the static singleton rather than the instance they
 * are called on.
 */
package com.fenriria.bpm.dozer.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dozer.DozerBeanMapper;

public class DozerUtil extends DozerBeanMapper {
	
	private static final Logger LOGGER = LogManager.getLogger(DozerUtil.class);

	private static DozerUtil mapper;

	private DozerUtil() {
		super();
	}

	private DozerUtil(List<String> mappingFiles) {
		super(mappingFiles);
	}

	public static DozerUtil getInstance() {
		return mapper;
	}

	/**
	 * Only the first call builds the mapper; the mapping files given on later calls are ignored.
	 */
	public static DozerUtil getInstance(List<String> mappingFiles) {
		if (null == mapper) {
			if (null == mappingFiles) {
				mappingFiles = new ArrayList<>();
			}
			// the default mapping file is always loaded in addition to the given ones
			mappingFiles.add("dozerBeanMapping.xml");
			mapper = new DozerUtil(mappingFiles);
		}
		return mapper;
	}

	public List mapSourceListtoDestList(String mapId, List sourceList, Class destinationClass)
			throws InstantiationException, IllegalAccessException {
		LOGGER.info("Enter into mapSourceListtoDestList");
		List destinationList = new ArrayList();
		for (Object source : sourceList) {
			// destinationClass needs an accessible no-argument constructor, or newInstance throws
			// InstantiationException or IllegalAccessException.
			Object destination = destinationClass.newInstance();
			// Each element is mapped into its own new object, so results never share instances.
			mapper.map(source, destination, mapId);
			destinationList.add(destination);
		}
		
		LOGGER.info("Exit from mapSourceListtoDestList");
		return destinationList;
		
	}

	

	public Set mapSourceListtoDestSet(String mapId, List sourceList, Class destinationClass)
			throws InstantiationException, IllegalAccessException {
		LOGGER.info("Enter into mapSourceListtoDestSet");
		// The HashSet drops destination objects that are equal by equals and hashCode, so the
		// result can be smaller than sourceList; two sources mapping to equal objects yield one
		// entry.
		Set destinationSet = new HashSet();
		for (Object source : sourceList) {
			Object destination = destinationClass.newInstance();
			mapper.map(source, destination, mapId);
			destinationSet.add(destination);
		}
		
		LOGGER.info("Exit from mapSourceListtoDestSet");
		return destinationSet;
		
	}

	

	public Set mapSourceSettoDestSet(String mapId, Set sourceSet, Class destinationClass)
			throws InstantiationException, IllegalAccessException {
		LOGGER.info("Enter into mapSourceSettoDestSet");
		// As with the list-to-set variant, equal mapped objects collapse into one entry.
		Set destinationSet = new HashSet();
		for (Object source : sourceSet) {
			Object destination = destinationClass.newInstance();
			mapper.map(source, destination, mapId);
			destinationSet.add(destination);
		}
		
		LOGGER.info("Exit from mapSourceSettoDestSet");
		return destinationSet;
		
	}

	

	public List mapSourceSettoDestList(String mapId, Set sourceSet, Class destinationClass)
			throws InstantiationException, IllegalAccessException {
		LOGGER.info("Enter into mapSourceSettoDestList");
		// Result order follows the iteration order of sourceSet, which for a HashSet is not
		// insertion order.
		List destinationList = new ArrayList();
		for (Object source : sourceSet) {
			Object destination = destinationClass.newInstance();
			mapper.map(source, destination, mapId);
			destinationList.add(destination);
		}
		
		LOGGER.info("Exit from mapSourceSettoDestList");
		return destinationList;
		
	}

}
