/*
 * Converts between three forms of a store division identifier: a number, a one-letter id and a
 * two-letter code. The lookup table `divs` is filled once when the class loads, and every lookup
 * scans it in insertion order. The first matching entry wins, and a miss returns the matching
 * `*_UNKNOWN` constant instead of throwing. The `DIV_NAME_*` strings are not stored in the table,
 * so no method here returns a name.
 */
package com.ixlenex.utils;

import java.util.ArrayList;

/*
	define division codes for macys com
*/
public class DivisionDecoder {
	public static final int DIV_NUMBER_MACYS = 71;
	public static final int DIV_NUMBER_MACYS_BACKSTAGE = 77;
	public static final int DIV_NUMBER_BLOOMIES = 72;
	public static final int DIV_NUMBER_BLOOMIES_OUTLET = 76;
	public static final int DIV_NUMBER_UNKNOWN = -1;
	
	public static final String DIV_LETTER_MACYS = "K";
	public static final String DIV_LETTER_MACYS_BACKSTAGE = "L";
	public static final String DIV_LETTER_BLOOMIES = "E";
	public static final String DIV_LETTER_BLOOMIES_OUTLET = "O";
	public static final String DIV_LETTER_UNKNOWN = "U";
	
	public static final String DIV_CODE_MACYS = "ME";
	public static final String DIV_CODE_MACYS_BACKSTAGE = "MB";
	public static final String DIV_CODE_BLOOMIES = "BL";
	public static final String DIV_CODE_BLOOMIES_OUTLET = "BO";
	public static final String DIV_CODE_UNKNOWN = "UK";
	
	public static final String DIV_NAME_MACYS = "Macy's";
	public static final String DIV_NAME_MACYS_BACKSTAGE = "Macy's Backstage";
	public static final String DIV_NAME_BLOOMIES = "Bloomingdale's";
	public static final String DIV_NAME_BLOOMIES_OUTLET = "Bloomingdale's Outlet";
	public static final String DIV_NAME_UNKNOWN = "UNKNOWN";


	/**
	 * One row of the lookup table, holding a division's number, letter and code. The fields are
	 * final, so a row cannot change after the static block builds it.
	 */
	private static class DIVISION {
		private final int divNum;
		private final String divLetter;
		private final String divCode;
		public DIVISION( int divNum, String divLetter, String divCode) {
			this.divNum = divNum;
			this.divLetter = divLetter;
			this.divCode = divCode;
		}
	}
	
	/**
	 * Holds four rows, added by the static block below. Insertion order decides which row a lookup
	 * hits first and the order of the lists built by the `getDivision*s` methods.
	 */
	private static ArrayList<DIVISION> divs = new ArrayList<DivisionDecoder.DIVISION>();
	static {
		divs.add(new DIVISION(DIV_NUMBER_MACYS, DIV_LETTER_MACYS, DIV_CODE_MACYS));
	    divs.add(new DIVISION(DIV_NUMBER_MACYS_BACKSTAGE, DIV_LETTER_MACYS_BACKSTAGE, DIV_CODE_MACYS_BACKSTAGE));
	    divs.add(new DIVISION(DIV_NUMBER_BLOOMIES, DIV_LETTER_BLOOMIES, DIV_CODE_BLOOMIES));
	    divs.add(new DIVISION(DIV_NUMBER_BLOOMIES_OUTLET, DIV_LETTER_BLOOMIES_OUTLET, DIV_CODE_BLOOMIES_OUTLET));
	}


	/*
	 * validate a raw divsion number
	 */
	public static boolean isValidDivisionNo(int divNum) {
		// Linear scan over the four rows, so for example 77 gives true and 20 gives false.
		for (DIVISION div : divs) {
			if (div.divNum == divNum) {
				return true;
			}
		}		
		return false;
	}

	/*
	 * return the raw divsion number for ether the id letter or division code or the number as a string
	 */
	public static int getDivisionNo(String id) {
		// `id` is parsed again for every row. A numeric string matches only a number in the table:
		// "77" gives 77, while "99" falls through and gives -1.
		for (DIVISION div : divs) {
			try {
				if (Integer.parseInt(id) != div.divNum) continue;
				return div.divNum;
			} catch (NumberFormatException nfe) {
				// Only non-numeric input reaches this comparison, case-insensitively against code
				// or letter. Both "mb" and "L" give 77. Input with spaces, such as " 71", does not
				// parse, matches no code or letter and gives -1.
				if (id.equalsIgnoreCase(div.divCode) ||
						id.equalsIgnoreCase(div.divLetter)) {
					return div.divNum;
				}
			}
			
		}
		return DIV_NUMBER_UNKNOWN;
	}
	
	/*
	 *  return the div code for any string text (from either number, letter or div code) 
	 */
	public static String getDivisionCode(String id) {
		for (DIVISION div : divs) {
			
			try {
				// Same parse-first order as `getDivisionNo`: "72" gives "BL", "e" gives "BL", and
				// "72x" fails parsing and, matching no code or letter, gives "UK".
				if (Integer.parseInt(id) != div.divNum) continue;
				return div.divCode;
			} catch (NumberFormatException nfe) {
				
				if (id.equalsIgnoreCase(div.divLetter) ||
						id.equalsIgnoreCase(div.divCode)) {
					return div.divCode;
				}

			}
			
		}
		return DIV_CODE_UNKNOWN;
	}
	/**
	 * Integer overload that skips string parsing. For example, 76 gives "BO" and any number not in
	 * the table gives "UK".
	 */
	public static String getDivisionCode(int divNumber) {
		for (DIVISION div : divs) {
			if (divNumber == div.divNum) {
				return div.divCode;
			}
		}
		return DIV_CODE_UNKNOWN;
	}

	/*
	 *  return the div letter for any string text (from either number, letter or div code) 
	 */
	public static String getDivisionLetter(String id) {

		for (DIVISION div : divs) {
			
			try {
				// Numeric strings resolve by number, others by letter or code, ignoring case. So
				// "71" and "me" both give "K", and unmatched input gives "U".
				if (Integer.parseInt(id) != div.divNum) continue;
				return div.divLetter;
			} catch (NumberFormatException nfe) {
				
				if (id.equalsIgnoreCase(div.divLetter) ||
						id.equalsIgnoreCase(div.divCode)) {
					return div.divLetter;
				}

			}
			
		}
		return DIV_LETTER_UNKNOWN;
	}
	public static String getDivisionLetter(int divNumber) {
		for (DIVISION div : divs) {
			if (divNumber == div.divNum) {
				return div.divLetter;
			}
		}
		return DIV_LETTER_UNKNOWN;
	}
	
	/*
	 * for validating any external import, getting a list is quite useful
	 */
	public static ArrayList<Integer> getDivisionNumbers() {
		// Builds a new list on each call, in table order (71, 77, 72, 76), so a caller can change
		// the result without touching the table.
		ArrayList<Integer> divNums = new ArrayList<Integer>();
		for (DIVISION div : divs) {
			divNums.add(div.divNum);
		}
		return divNums;
	}
	public static ArrayList<String> getDivisionCodes() {
		ArrayList<String> divCodes = new ArrayList<String>();
		for (DIVISION div : divs) {
			divCodes.add(div.divCode);
		}
		return divCodes;
	}
	public static ArrayList<String> getDivisionLetters() {
		ArrayList<String> divLetters = new ArrayList<String>();
		for (DIVISION div : divs) {
			divLetters.add(div.divLetter);
		}
		return divLetters;
	}
	
    /**
     * These regional constants are not added to `divs`, so the lookups do not know them:
     * `getDivisionCode(20)` gives "UK". The number 71 and letter "K" equal those of the first
     * table row, so looking either up resolves to "ME", not "DN".
     */
    public static final int DIV_NUMBER_MACYS_EAST	= 71;
    public static final int DIV_NUMBER_MACYS_FLORIDA = 20;
    public static final int DIV_NUMBER_MACYS_SOUTH = 40;
    public static final int DIV_NUMBER_MACYS_WEST = 17;
    public static final int DIV_NUMBER_MACYS_NORTHWEST = 65;
    public static final int DIV_NUMBER_MACYS_MIDWEST = 63;
    public static final int DIV_NUMBER_MACYS_NORTH = 64;
	public static final String DIV_LETTER_MACYS_EAST = "K";
	public static final String DIV_LETTER_MACYS_SOUTH = "C";
	public static final String DIV_LETTER_MACYS_WEST = "T";
	public static final String DIV_LETTER_MACYS_NORTHWEST = "V";
	public static final String DIV_LETTER_MACYS_MIDWEST = "S";
	public static final String DIV_LETTER_MACYS_NORTH = "N";
	public static final String DIV_CODE_MACYS_EAST = "DN";
	public static final String DIV_CODE_MACYS_SOUTH = "JN";
	public static final String DIV_CODE_MACYS_WEST = "ZN";
	public static final String DIV_CODE_MACYS_NORTHWEST = "SN";
	public static final String DIV_CODE_MACYS_MIDWEST = "EN";
	public static final String DIV_CODE_MACYS_NORTH = "MN";
	public static final String DIV_NAME_MACYS_EAST = "Macy's East";
	public static final String DIV_NAME_MACYS_SOUTH = "Macy's South";
	public static final String DIV_NAME_MACYS_WEST = "Macy's West";
	public static final String DIV_NAME_MACYS_NORTHWEST = "Macy's Northwest";
	public static final String DIV_NAME_MACYS_MIDWEST = "Macy's Midwest";
	public static final String DIV_NAME_MACYS_NORTH = "Macy's North";

}
