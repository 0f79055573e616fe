package com.ixlenex.smartq;

import com.ixlenex.logger.MLogger;

/**
 * Utility class to parse call response to SmartPOS service
 */
public class SmartPOSResponseParser {
	
	
	//smart POS response
	byte [] smartResponse;
	
	//current position in the byte array
	int iter = 0;

	MLogger log = MLogger.createLogger(SmartPOSResponseParser.class);
	
	/**
	 * Constructor takes the response and stores it in this class
	 * 
	 * @param result - response from smartPOS service 
	 */
	public SmartPOSResponseParser (SmartPOSResponse result) {
		smartResponse = result.getRawData();
		
		//do a little debugging output in case of trouble
		StringBuffer lineBuffer = new StringBuffer();
		String outMsg = "Received Message: ";
		String temp;
		int i;
		for (i=0; smartResponse != null && i < smartResponse.length; i++) {
			if ((i % 8) == 0) {
				//new line every 16 bytes, separator after every 8
				if ((i % 16) == 0) {
					outMsg = outMsg + lineBuffer.toString();
					lineBuffer.setLength(0);
					outMsg = outMsg + String.format("\n");
				} else
					outMsg = outMsg + " - ";
			}			
			temp = String.format("%x", smartResponse[i]);
			while (temp.length() < 2) {
				temp = "0" + temp;
			}
			
			outMsg = outMsg  + temp + " ";
		}

		System.out.println(outMsg + "\n");
		
		log.debug(outMsg + "\n");
	}
	
	/**
	 * Method to skip the header info which is always at the beginning of the smartPOS
	 * response
	 */	
	public void skipHeader (int length) {
		iter += length;
	}
	
	/**
	 * Ignore filler information
	 */	
	public void skipFiller (int length) {
		iter += length;
		
	}

	/**
	 * Method that will make a string out of the byte info
	 * 
	 * @param length - number of bytes to retrieve
	 * @return string that represents the subbyte info as a string
	 */
	public String subByteString (int length) {
		String value = "";
		for (int i = 0; i < length && i+iter < smartResponse.length; i++) {
			if (Character.isLetterOrDigit(smartResponse[iter+i]) 
				|| (smartResponse[iter+i] >= 32 && smartResponse[iter+i] <= 126))
				value = value + (char)smartResponse[iter+i];
		}
		iter+= length;
		return value;
	}
	
	/**
	 * Method to parse subbyte info, which is really in hex, and turn it into a readable string
	 * 
	 * @param length - number of bytes we should parse
	 */
	public String subByte (int length) {
		String value = "";
		for (int i = length-1; i >= 0; i--) {
			value = value + String.format("%02x", (smartResponse[iter+i]));
		}
		iter+= length;
		return value;
	}
	
	/**
	 * Method to return the long (4 byte) value from byte stream (this is a reversed value)
	 */	
	public String getC_Long () {
		String value = subByte(4);	
		return Integer.toString(Integer.parseUnsignedInt(value, 16));
	}
	
	/**
	 * Method to return the short (2 byte) value from byte stream (this is a reversed value)
	 */	
	public String getC_Short () {
		String value = subByte(2);
		return Integer.toString(Integer.parseInt(value, 16));
	}
	
	/**
	 * Method to return a string value from byte stream
	 */	
	public String getC_String (int length) {
		return subByteString(length);
	}
	
	/**
	 * Method to return a single character fron a byte stream
	 */	
	public String getC_Char () {
		return subByteString(1);
	}	
}
