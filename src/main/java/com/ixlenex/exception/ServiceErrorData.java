/*
 * Holds the code, title, description and optional stack text of a failed call in public fields.
 * The constructors chain down to the four-argument long form, so an ErrorCodes value is stored as
 * its number.
 */
package com.ixlenex.exception;

import java.io.Serializable;

/**
 * Error data of a failed service call; JAXB writes the public fields.
 */
public class ServiceErrorData implements Serializable {

	private static final long serialVersionUID = 4129802266139212398L;

	public long code;
	public String title;
	public String description;
	public String stack;

	/**
	 * No-argument constructor, which JAXB needs to create the object when reading XML.
	 */
	public ServiceErrorData() {
	}

	public ServiceErrorData(ErrorCodes _code, String _title, String _description) {
		// The three-argument form leaves stack null.
		this(_code, _title, _description, null);
	}

	public ServiceErrorData(ErrorCodes _code, String _title, String _description, String _stack) {
		this(_code.getCode(), _title, _description, _stack);
	}

	public ServiceErrorData(long _code, String _title, String _description, String _stack) {
		code = _code;
		title = _title;
		description = _description;
		stack = _stack;
	}
}
