/*
 * Converts between Date objects and text in fixed patterns ("dd MMM yyyy", "dd-MM-yyyy",
 * "yyyy-MM-dd" and a 12-hour date-time). Each method builds its own SimpleDateFormat per call, so
 * no formatter state is shared between calls.
 */
package com.brirovo.dps;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public  class DateParser {

    public Date changeStringToDate(String s){

        SimpleDateFormat df;

        // The month name in "MMM" follows the default locale.
        df = new SimpleDateFormat("dd MMM yyyy");

        // Stays null when parsing fails, so callers get null instead of an exception. The default
        // lenient formatter accepts "30 Feb 2021" and rolls it over to 2 Mar 2021.
        Date addDate = null;
        try {
            addDate = df.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return addDate;
    }

    public String ddMMyyyyFormat(Date date){
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String format = df.format(date);
       return format;
    }

    public String changeDateToString(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String format = df.format(date);
       // Formats the date, parses the text back through changeStringToDate and formats it again,
       // dropping the time of day; 1 March 2021 yields "01 Mar 2021".
       return df.format(changeStringToDate(format));
    }

    /**
     * Unlike the other parsers, this one throws ParseException to the caller instead of returning
     * null.
     */
    public String sqliteFormat(String date) throws ParseException {
        // Input uses a 12-hour clock with AM/PM marker; the output uses a 24-hour clock, so
        // "01 Mar 2021 02:30 PM" becomes "2021-03-01 14:30:00".
        Date s= new SimpleDateFormat("dd MMM yyyy hh:mm a").parse(date);
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(s);
        return format;

    }


    public Date changeStringToDateyyyyMMdd(String s){

        SimpleDateFormat df;

        df = new SimpleDateFormat("yyyy-MM-dd");

        // Returns null on unparseable input, as changeStringToDate does.
        Date addDate = null;
        try {
            addDate = df.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return addDate;
    }

    /**
     * Gives the same text as ddMMyyyyFormat; 1 March 2021 becomes "01-03-2021".
     */
    public String changeDateToStringddMMyyyy(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String format= df.format(date);
        return format;
    }






}
