package com.ixlenex.smartq;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;

import com.ixlenex.utils.LittleEndianOutputStream;

import org.junit.jupiter.api.Test;

class SmartPOSResponseTest {

	/** A reply as it comes off the register queue: the 4-byte length/register prefix, the header, the payload. */
	static byte[] reply(int partID, int partMax, byte[] payload) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		LittleEndianOutputStream out = new LittleEndianOutputStream(bytes);
		out.writeShort(SmartPOSResponse.Length + payload.length);
		out.writeShort(10649);
		out.writeByte(0x9F);
		out.writeShort(0xA4);
		out.writeShort(1);
		out.writeShort(10649);
		out.writeShort(7);
		out.writeByte(2);
		out.writeShort(3);
		out.writeByte(partID);
		out.writeByte(partMax);
		out.writeShort(0x8001);
		out.write(payload);
		out.close();
		return bytes.toByteArray();
	}

	@Test
	void headerFieldsAreReadAfterThePrefix() throws Exception {
		SmartPOSResponse response = new SmartPOSResponse(reply(1, 2, new byte[] {1}), 4);
		assertEquals(0x9F, response.getLegacyMsgType());
		assertEquals(0xA4, response.getMsgType());
		assertEquals(1, response.getSubType());
		assertEquals(10649, response.getRegister());
		assertEquals(7, response.getTransNumber());
		assertEquals(2, response.getVersion());
		assertEquals(3, response.getSequenceNumber());
		assertEquals(1, response.getPartID());
		assertEquals(2, response.getPartMax());
		assertEquals(0x8001, response.getMiscFlags());
		assertEquals(SmartPOSResponse.Length + 1, response.getLength());
	}

	@Test
	void parserReadsTheFieldsOfAnAppendedReply() throws Exception {
		ByteArrayOutputStream payload = new ByteArrayOutputStream();
		LittleEndianOutputStream out = new LittleEndianOutputStream(payload);
		out.writeInt(123456);
		out.writeInt(-2);
		out.writeShort(513);
		out.write("AB".getBytes("UTF-8"));
		out.close();
		SmartPOSResponse response = new SmartPOSResponse(reply(1, 2, payload.toByteArray()), 4);
		response.append(new SmartPOSResponse(reply(2, 2, "Z\u0001CD".getBytes("UTF-8")), 4));
		assertEquals(SmartPOSResponse.Length + 16, response.getLength());

		SmartPOSResponseParser parser = new SmartPOSResponseParser(response);
		parser.skipHeader(SmartPOSResponse.Length);
		assertEquals("123456", parser.getC_Long());
		assertEquals("-2", parser.getC_Long());
		assertEquals("513", parser.getC_Short());
		assertEquals("AB", parser.getC_String(2));
		assertEquals("Z", parser.getC_Char());
		assertEquals("CD", parser.getC_String(3)); // the control byte is dropped
	}
}
