/*
 * Four severity levels for classifying a message, from SUCCESS through ERROR.
 */
package com.fenriria.bpm.enums;

public enum MessageType {
	SUCCESS,INFO,WARNING,ERROR
}
