/*
 * Checks the date helpers: relative wording for an interval, formatting and parsing with patterns,
 * and pattern validation.
 */
package com.belnevia.ChangeModel2.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Date;

public class DateUtilsTest {

    @Test
    public void humanIntervalNamesEachRange() {
        // Fixed end point, so each start date is a known offset before it.
        Date to = DateUtils.stringToDate("2024-06-10 12:00", "yyyy-MM-dd HH:mm");
        long minute = 60 * 1000L;
        // A null start gives an empty string. Thirty seconds is under a minute, 180 minutes reads
        // as 3 hours, and two days is counted in days.
        assertEquals("", DateUtils.humanInterval(null, to));
        assertEquals("刚刚", DateUtils.humanInterval(new Date(to.getTime() - 30 * 1000L), to));
        assertEquals("5分钟前", DateUtils.humanInterval(new Date(to.getTime() - 5 * minute), to));
        assertEquals("3小时前", DateUtils.humanInterval(new Date(to.getTime() - 180 * minute), to));
        assertEquals("2天前", DateUtils.humanInterval(new Date(to.getTime() - 2 * 24 * 60 * minute), to));
        // From 06-01 00:00 to 06-10 12:00 is nine and a half days, which falls back to the plain
        // start date.
        assertEquals("2024-06-01", DateUtils.humanInterval(DateUtils.stringToDate("2024-06-01", "yyyy-MM-dd"), to));
    }

    @Test
    public void datesFormatParseAndRejectBadPatterns() {
        Date date = DateUtils.stringToDate("2024-06-10 08:30", "yyyy-MM-dd HH:mm");
        assertEquals("2024-06-10 08:30", DateUtils.dateToString(date, "yyyy-MM-dd HH:mm"));
        assertEquals("2024", DateUtils.getTime("yyyy", date.getTime()));
        // An invalid pattern makes getTime return the millisecond value as a string.
        assertEquals(String.valueOf(date.getTime()), DateUtils.getTime("qq", date.getTime()));
        assertTrue(DateUtils.legalRules("yyyy-MM-dd"));
        assertFalse(DateUtils.legalRules("qq"));
    }
}
