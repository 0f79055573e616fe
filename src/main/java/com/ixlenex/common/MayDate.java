package com.ixlenex.common;

import java.util.Calendar;

public class MayDate {
    public static boolean  isLeapYear(int aYear) {
        int y = aYear;
        // Two-digit years pivot at 50: 49 becomes 2049 and 50 becomes 1950.
        if (y < 100) { // Y2K calculations
            if (y < 50) {
                y += 2000;
            } else {
                y += 1900;
            }
        }

        // Gregorian rule: divisible by 4, not by 100 unless by 400.
        return y % 4 == 0 && (y % 100 != 0 || y % 400 == 0);
    }

    /* Input:   Calendar Date
     * Return:  Julian Day from Jan first formatted as DDD
     */
    public static int CalenderToFedJulian(Calendar date){

        // Days before each month in a non-leap year, indexed by Calendar.MONTH, which starts at
        // zero for January.
        int[] yearDayFromMonth={0,31,59,90,120,151,181,212,243,273,304,334};
        int julianDay = 0;
        int mm = date.get(Calendar.MONTH);
        int dd = date.get(Calendar.DAY_OF_MONTH);
        

        // Count day by month adding months, and day together.
        julianDay = yearDayFromMonth[mm] + dd;
        // If leap year add 1 to julian day for dates past February.
        if(isLeapYear(date.get(Calendar.YEAR)) && (mm > 1)) {
            julianDay++;
        }
        
        // Example: 1 March gives 59 + 1 = 60, or 61 in a leap year.
        return julianDay;
    }
}
