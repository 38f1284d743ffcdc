package com.peltavio.android.app.yesno.helper;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date compared by calendar day in the default time zone, whatever its time of day.
 */
public class SimpleDate {

    private static final long DAY_MILLIS = 86400000L;

    private final Date date;

    public SimpleDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Calendar days from this date to the other one, negative when the other one is earlier.
     * Example: 23:50 yesterday to 00:10 today gives 1.
     */
    public int daysBetween(SimpleDate other) {
        return (int) ((dayStartUtc(other.date) - dayStartUtc(date)) / DAY_MILLIS);
    }

    /**
     * Whole years from this date to the other one, as an age is counted: a year is complete on
     * its anniversary.
     */
    public int yearsBetween(SimpleDate other) {
        final Calendar from = calendarOf(date);
        final Calendar to = calendarOf(other.date);
        int years = to.get(Calendar.YEAR) - from.get(Calendar.YEAR);

        if (to.get(Calendar.MONTH) < from.get(Calendar.MONTH)
                || (to.get(Calendar.MONTH) == from.get(Calendar.MONTH)
                && to.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }

    /**
     * The default time zone's offset from UTC at the given instant, daylight saving included.
     */
    public static long getOffsetForMillis(long millis) {
        return TimeZone.getDefault().getOffset(millis);
    }

    /**
     * Midnight UTC of the local calendar day, so two days always differ by whole days.
     */
    private static long dayStartUtc(Date date) {
        final Calendar local = calendarOf(date);
        final Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }

    private static Calendar calendarOf(Date date) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
