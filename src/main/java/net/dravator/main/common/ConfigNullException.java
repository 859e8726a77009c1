package net.dravator.main.common;

/** Thrown when the resource config is empty. */
public class ConfigNullException extends RuntimeException {

	public ConfigNullException(String message) {
		super(message);
	}
}
