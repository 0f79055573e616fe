package com.ixlenex.exception;

/**
 * Service error codes; each carries the number that ServiceErrorData records.
 */
public enum ErrorCodes {
	MARSHALL (1),        // <-- an object could not be written as XML
	ISP_UNAVAILABLE (2); // <-- the ISP lock file is present

	private long code;

	ErrorCodes(long _code) {
		code = _code;
	}

	public long getCode() {
		return code;
	}
}
