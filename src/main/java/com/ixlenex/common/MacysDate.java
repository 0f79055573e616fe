/*
 * Holds a month, day and year as public short fields, all zero unless the three-argument
 * constructor sets them.
 */
package com.ixlenex.common;

/**
 * <p/>
 *  Simple Macys Date Object
 */
public class MacysDate{

    public short month;
    public short day;
    public short year;

    public MacysDate(){
        month = 0;
        day = 0;
        year = 0;
    }

    public MacysDate(short _month, short _day, short _year){
        month = _month;
        day = _day;
        year = _year;
    }

}
