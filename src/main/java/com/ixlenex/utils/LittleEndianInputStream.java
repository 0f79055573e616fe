package com.ixlenex.utils;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads numbers least significant byte first, as the SmartQ and SmartPOS messages hold them.
 */
public class LittleEndianInputStream extends FilterInputStream {

	public LittleEndianInputStream(InputStream in) {
		super(in);
	}

	/**
	 * Throws EOFException past the end of the stream.
	 */
	public int readUnsignedByte() throws IOException {
		int b = in.read();
		if (b < 0) {
			throw new EOFException();
		}
		return b;
	}

	public int readUnsignedShort() throws IOException {
		return readUnsignedByte() | (readUnsignedByte() << 8);
	}

	public int readInt() throws IOException {
		return readUnsignedShort() | (readUnsignedShort() << 16);
	}
}
