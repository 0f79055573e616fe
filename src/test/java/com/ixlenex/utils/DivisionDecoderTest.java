/*
 * Checks that DivisionDecoder turns each division's number, letter or two-letter code into the
 * other forms. Unknown input must give the UNKNOWN constants, and the three lists must keep their
 * order.
 */
package com.ixlenex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class DivisionDecoderTest {

	@Test
	void numberLetterAndCodeEachGiveEveryForm() {
		// Number 72, letter E and code bl all name one division; the lowercase code shows that
		// code lookup ignores case.
		for (String id : new String[] {"72", "E", "bl"}) {
			assertEquals(72, DivisionDecoder.getDivisionNo(id));
			assertEquals("BL", DivisionDecoder.getDivisionCode(id));
			assertEquals("E", DivisionDecoder.getDivisionLetter(id));
		}
		assertEquals("MB", DivisionDecoder.getDivisionCode(77));
		assertEquals("O", DivisionDecoder.getDivisionLetter(76));
		assertTrue(DivisionDecoder.isValidDivisionNo(71));
	}

	@Test
	void unknownInputGivesTheUnknownValues() {
		// 99 is an unknown number and X an unknown letter, while 20 covers the int overloads.
		for (String id : new String[] {"99", "X"}) {
			assertEquals(DivisionDecoder.DIV_NUMBER_UNKNOWN, DivisionDecoder.getDivisionNo(id));
			assertEquals(DivisionDecoder.DIV_CODE_UNKNOWN, DivisionDecoder.getDivisionCode(id));
			assertEquals(DivisionDecoder.DIV_LETTER_UNKNOWN, DivisionDecoder.getDivisionLetter(id));
		}
		assertEquals(DivisionDecoder.DIV_CODE_UNKNOWN, DivisionDecoder.getDivisionCode(20));
		assertEquals(DivisionDecoder.DIV_LETTER_UNKNOWN, DivisionDecoder.getDivisionLetter(20));
		assertFalse(DivisionDecoder.isValidDivisionNo(20));
	}

	@Test
	void listsHoldTheFourDivisionsInOrder() {
		// The lists line up by position: 72 is third, and so are E and BL.
		assertEquals(Arrays.asList(71, 77, 72, 76), DivisionDecoder.getDivisionNumbers());
		assertEquals(Arrays.asList("K", "L", "E", "O"), DivisionDecoder.getDivisionLetters());
		assertEquals(Arrays.asList("ME", "MB", "BL", "BO"), DivisionDecoder.getDivisionCodes());
	}
}
