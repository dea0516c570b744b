package com.fenriria.bpm.resource.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 메시지 처리 유틸리티
 */
public class MessageUtils {

	/**
	 * Null until registerResource runs; each registration replaces the bundle for all callers.
	 */
	private static ResourceBundle resources = null;
	
	private MessageUtils() {
	}

	/**
	 * 리소스 번들 패키지 경로 설정
	 * @param baseName 패키지명
	 */
	public synchronized static void registerResource(String baseName){
		// Fixed to English, not the JVM default locale.
		resources = ResourceBundle.getBundle(baseName, Locale.ENGLISH);
	}
	
	/**
	 * 리소스 번들 패키지 설정
	 * @param baseName 패키지명
	 * @param locale 대역
	 */
	public synchronized static void registerResource(String baseName, Locale locale){
		resources = ResourceBundle.getBundle(baseName, locale);
	}

	/**
	 * 프로퍼티를 찾음
	 * @param key
	 * @return
	 * @throws MissingResourceException
	 */
	public static String getProperty(String key) throws MissingResourceException {
		return resources.getString(key);
	}

	/**
	 * 프로퍼티를 찾아서 포맷팅 적용
	 * @param key
	 * @param arguments
	 * @return
	 * @throws MissingResourceException
	 */
	public static String getProperty(String key, Object... arguments) throws MissingResourceException {
		String messagePattern = getProperty(key);
		// Single quotes in the pattern act as MessageFormat escapes and must be doubled to print.
		return MessageFormat.format(messagePattern, arguments);
	}
}
