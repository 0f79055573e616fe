/*
 * Keeps a copy of a byte buffer whose first 16 bytes are a header, and decodes ten header fields
 * from it once, in the constructor. A later part can be joined with append, which adds only that
 * part's body after its 16-byte header.
 */
package com.ixlenex.smartq;

import com.ixlenex.utils.LittleEndianInputStream;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

/**
 * This class is used to handle the processing of SmartPOS data
 */
public class SmartPOSResponse {
	
	/**
	 * Length of the data portion header
	 */
	public static final int Length = 16;
	
	/**
	 * The raw data for the header
	 */
	private byte[] rawData;
	public int getLength() {
		return rawData.length;
	}

	/**
	 * A shorter newLength truncates the buffer, and a longer one pads it with zero bytes.
	 */
	public void setLength(int newLength) {
		rawData = Arrays.copyOf(rawData, newLength);
	}

	public byte[] getRawData() {
		return rawData;
	}

	public void append(SmartPOSResponse part) {
		int offset = rawData.length;
		// The buffer grows by the part's length minus its header. For example, 40 bytes plus a
		// 30-byte part gives 54, and the part's bytes 16..29 land at positions 40..53.
		rawData = Arrays.copyOf(rawData,rawData.length+part.getLength()-Length);
		System.arraycopy(part.getRawData(),Length,rawData,offset,part.getLength()-Length);
	}

	public SmartPOSResponse(byte[] header) {
		this(header,0);
	}

	public SmartPOSResponse(byte[] header, int offset) {
		
		// With null input or fewer than 16 bytes past offset, rawData stays null and every field
		// stays 0.
		if( header == null || header.length-offset < SmartPOSResponse.Length )
			return;

		// The copy keeps the header bytes too, so the raw data starts at the header.
		rawData = Arrays.copyOfRange(header,offset,header.length);

		ByteArrayInputStream in = new ByteArrayInputStream(header,offset,header.length-offset);
		LittleEndianInputStream inStream = new LittleEndianInputStream(in);

		// The field reads take 1+2+2+2+2+1+2+1+1+2 = 16 bytes, matching Length. Any exception is
		// swallowed, so fields read before it keep their values and the rest stay 0.
		try {
		
			//get raw integer
			legacyMsgType = inStream.readUnsignedByte();
			msgType = inStream.readUnsignedShort();
			
			subType = inStream.readUnsignedShort();
			register = inStream.readUnsignedShort();
			transNumber = inStream.readUnsignedShort();
			version = inStream.readUnsignedByte();
			sequenceNumber = inStream.readUnsignedShort();
			
			partID = inStream.readUnsignedByte();
			partMax = inStream.readUnsignedByte();
			
			miscFlags = inStream.readUnsignedShort(); 
			
		} catch ( Exception ex ) {
		
		}

	}

	public int getLegacyMsgType() {
		return legacyMsgType;
	}

	public int getMsgType() {
		return msgType;
	}

	public int getSubType() {
		return subType;
	}

	public int getRegister() {
		return register;
	}

	public int getTransNumber() {
		return transNumber;
	}

	public int getVersion() {
		return version;
	}

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public int getPartID() {
		return partID;
	}

	public int getPartMax() {
		return partMax;
	}

	public int getMiscFlags() {
		return miscFlags;
	}

	private int legacyMsgType;
	private int msgType;
	private int subType;
	private int register;
	private int transNumber;
	private int version;
	private int sequenceNumber;
	private int partID;
	private int partMax;
	private int miscFlags;
		
}
