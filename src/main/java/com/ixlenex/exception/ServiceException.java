package com.ixlenex.exception;

/**
 * Checked exception of the services; carries the ServiceErrorData of the failure.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = -2876405174395683127L;

	private ServiceErrorData data;

	public ServiceException(ServiceErrorData _data) {
		super(_data.description);
		data = _data;
	}

	public ServiceErrorData getData() {
		return data;
	}
}
