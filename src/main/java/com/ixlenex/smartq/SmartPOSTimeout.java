package com.ixlenex.smartq;

/**
 * This class is used to handle the processing of SmartPOS data timeout
 */
public class SmartPOSTimeout extends SmartPOSResponse {

	public SmartPOSTimeout() {
		super(null);
	}


}
