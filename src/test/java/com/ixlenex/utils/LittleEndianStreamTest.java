/*
 * Writes a byte, a short, an int and an array slice through LittleEndianOutputStream, checks the
 * exact bytes, then reads them back through LittleEndianInputStream.
 */
package com.ixlenex.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;

import org.junit.jupiter.api.Test;

class LittleEndianStreamTest {

	@Test
	void numbersGoLeastSignificantByteFirstAndComeBack() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		LittleEndianOutputStream out = new LittleEndianOutputStream(bytes);
		out.writeByte(0x9F);
		out.writeShort(0x12345); // only the low 16 bits
		out.writeInt(-2);
		out.write(new byte[] {7, 8, 9}, 1, 2);
		out.close();
		// 0x12345 keeps 0x2345, written as 45 23; -2 is FFFFFFFE, written FE FF FF FF; the slice
		// from offset 1 adds 8 and 9.
		assertArrayEquals(new byte[] {(byte) 0x9F, 0x45, 0x23, (byte) 0xFE, -1, -1, -1, 8, 9}, bytes.toByteArray());

		LittleEndianInputStream in = new LittleEndianInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(0x9F, in.readUnsignedByte());
		assertEquals(0x2345, in.readUnsignedShort());
		assertEquals(-2, in.readInt());
		byte[] rest = new byte[2];
		assertEquals(2, in.read(rest, 0, 2));
		assertArrayEquals(new byte[] {8, 9}, rest);
	}

	@Test
	void readingPastTheEndThrows() {
		LittleEndianInputStream in = new LittleEndianInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3}));
		// Three bytes are one short of an int, so readInt throws EOFException instead of returning
		// a partial value.
		assertThrows(EOFException.class, in::readInt);
	}
}
