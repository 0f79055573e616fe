/*
 * Checks ModCheck one rule at a time, with one passing and one failing code each. Rule 0 and an
 * unknown rule are also checked, and digits made by createCheckUPC and createCheck10 must give
 * codes that their checks accept.
 */
package com.ixlenex.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ModCheckTest {

	@ParameterizedTest(name = "rule {0}")
	@CsvSource({
		"1, 40123456789009, 50123456789009",
		"3, 40123456789003, 50123456789003",
		"4, 4012345678907, 5012345678907",
		"10, 40123456789009, 50123456789009",
		"11, 40123456789007, 50123456789007",
		"13, 40123456789004, 41123456789004",
		"14, 40123456789002, 50123456789002",
		"15, 40123456789003, 50123456789003",
		"17, 40123456789000, 50123456789000",
		"18, 40123456789900, 40123456788900",
		"20, 40123456789090, 50123456789090",
		"21, 40123456789010, 50123456789010",
		"23, 40123456789030, 50123456789030",
		"27, 40123456789080, 50123456789080",
		"28, 40123456789002, 50123456789002",
		"88, 036000291452, 036000291453"
	})
	void eachRuleTellsValidFromInvalid(int rule, String valid, String invalid) {
		// Most invalid codes differ from the valid one in the first digit only; rules 13, 18 and
		// 88 change the second, a middle or the last digit instead.
		assertTrue(ModCheck.check(rule, valid));
		assertFalse(ModCheck.check(rule, invalid));
	}

	@Test
	void ruleZeroPassesAndUnknownRuleFails() {
		assertTrue(ModCheck.check(0, "123"));
		assertFalse(ModCheck.check(99, "40123456789009"));
	}

	@Test
	void createdCheckDigitsPassTheirChecks() {
		// Barcodes of 11, 10 and 1 digits: each gets its created check digit appended and must
		// then pass.
		for (String barcode : new String[] {"03600029145", "4012345678", "7", "98765432109"}) {
			assertTrue(ModCheck.checkUPC(barcode + ModCheck.createCheckUPC(barcode)), barcode);
			assertTrue(ModCheck.check10(barcode + ModCheck.createCheck10(barcode), (short) 0), barcode);
		}
	}
}
