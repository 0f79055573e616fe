package com.ixlenex.utils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes numbers least significant byte first, as the SmartQ and SmartPOS messages hold them.
 */
public class LittleEndianOutputStream extends FilterOutputStream {

	public LittleEndianOutputStream(OutputStream out) {
		super(out);
	}

	public void writeByte(int b) throws IOException {
		out.write(b);
	}

	/**
	 * Only the low 16 bits are written.
	 */
	public void writeShort(int s) throws IOException {
		out.write(s);
		out.write(s >>> 8);
	}

	public void writeInt(int i) throws IOException {
		writeShort(i);
		writeShort(i >>> 16);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}
}
