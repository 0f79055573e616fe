/*
 * Pins down MayDate's leap-year rule, including how it reads two-digit years, and its day-of-year
 * count for the first of a month.
 */
package com.ixlenex.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class MayDateTest {

	@Test
	void leapYearsFollowTheGregorianRule() {
		assertTrue(MayDate.isLeapYear(2024));
		assertTrue(MayDate.isLeapYear(2000));
		assertFalse(MayDate.isLeapYear(2023));
		assertFalse(MayDate.isLeapYear(1900));
		assertFalse(MayDate.isLeapYear(2100));
	}

	@Test
	void twoDigitYearsPivotAtFifty() {
		assertTrue(MayDate.isLeapYear(0));   // 2000, while 1900 is not
		assertTrue(MayDate.isLeapYear(48));  // 2048
		assertFalse(MayDate.isLeapYear(50)); // 1950
	}

	@Test
	void firstOfMarchCountsTheLeapDay() {
		// GregorianCalendar months start at 0, so month 2 is March: 31 + 29 + 1 gives 61 in 2024,
		// and 31 + 28 + 1 gives 60 in 2023 and 1900.
		assertEquals(61, MayDate.CalenderToFedJulian(new GregorianCalendar(2024, 2, 1)));
		assertEquals(60, MayDate.CalenderToFedJulian(new GregorianCalendar(2023, 2, 1)));
		assertEquals(60, MayDate.CalenderToFedJulian(new GregorianCalendar(1900, 2, 1)));
		// Month 1 is February, so 31 + 1 gives 32 whatever the year.
		assertEquals(32, MayDate.CalenderToFedJulian(new GregorianCalendar(2024, 1, 1)));
	}
}
