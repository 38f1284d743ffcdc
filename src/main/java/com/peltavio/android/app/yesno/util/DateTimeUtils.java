/*
 * Parses, measures and formats dates for display. parseDate reads server-style text in the default
 * time zone and returns null on failure after logging to Crashlytics. The relative formatters
 * choose a style by calendar-day distance: the time for today, "yesterday", the weekday name for
 * under a week, otherwise a short date. The context-based helpers follow the device's locale
 * settings and its 12/24-hour setting.
 */
package com.peltavio.android.app.yesno.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.exceptions.InternalException;
import com.peltavio.android.app.yesno.helper.SimpleDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class DateTimeUtils {

    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String dateText) {
        Date date = null;

        try {
            // The pattern carries no zone, so the text is read in the device's default time zone.
            // Callers must handle a null result.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateText);
        } catch (ParseException e) {
            final String errorMessage = String.format("Date parse error! Date: %s\nError: %s", dateText, e.getLocalizedMessage());

            Timber.e(errorMessage);
            Crashlytics.logException(new InternalException(errorMessage));
        }

        return date;
    }

    public static int hoursBetween(long firstMillis, long secondMillis) {
        // Takes the absolute difference and truncates it. For example, 5,400,000 ms is 1.5 hours
        // and gives 1.
        return (int) (Math.abs(firstMillis - secondMillis) / DateUtils.HOUR_IN_MILLIS);
    }

    public static int minutesBetween(long firstMillis, long secondMillis) {
        return (int) (Math.abs(firstMillis - secondMillis) / DateUtils.MINUTE_IN_MILLIS);
    }

    public static String formatRelativeDate(Context context, Date target) {
        final SimpleDate targetDate = new SimpleDate(target);
        final SimpleDate currentDate = new SimpleDate(new Date());
        // Branches: 0 shows the time, 1 shows "yesterday", other values below 7 show the weekday
        // name, and anything else shows a short date.
        final int daysBetween = targetDate.daysBetween(currentDate);

        if (daysBetween == 0) {
            return formatTime(context, targetDate.getDate());
        } else if (daysBetween == 1) {
            return context.getString(R.string.yesterday);
        } else if (daysBetween < 7) {
            return formatWeekday(targetDate.getDate());
        } else {
            return formatShortDate(context, targetDate.getDate());
        }
    }

    public static String formatRelativeDateTime(Context context, Date target) {
        final SimpleDate targetDate = new SimpleDate(target);
        final SimpleDate currentDate = new SimpleDate(new Date());
        final int daysBetween = targetDate.daysBetween(currentDate);
        // Computed once and appended to the day label in the later branches. The today branch
        // returns the time alone.
        final String formattedTime = formatTime(context, targetDate.getDate());

        if (daysBetween == 0) {
            return formatTime(context, targetDate.getDate());
        } else if (daysBetween == 1) {
            return context.getString(R.string.yesterday) + " " + formattedTime;
        } else if (daysBetween < 7) {
            return formatWeekday(targetDate.getDate()) + " " + formattedTime;
        } else {
            return formatShortDate(context, targetDate.getDate()) + " " + formattedTime;
        }
    }

    public static String formatDateTime(Context context, Date date) {
        return formatRelativeDateTime(context, date);
    }

    public static boolean isWithinLastDay(Date date) {
        // Returns true for any future date as well, because the difference is then negative.
        return new Date().getTime() - date.getTime() < DateUtils.DAY_IN_MILLIS;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getFileTimestamp() {
        // Fields run from year down to second, so names built from this string sort in time order.
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    }

    /**
     * Shifts the current time back by the offset of the default time zone.
     *
     * @return the current time minus the default time zone's offset
     */
    @NonNull
    public static Date getCurrentLocalTime() {
        final TimeZone timeZone = TimeZone.getDefault();
        final long timestamp = System.currentTimeMillis();

        // The offset includes daylight saving at this instant. For example, at UTC+2 the offset is
        // 7,200,000 ms and the result is two hours earlier than the current instant.
        long gmtOffset = timeZone.getOffset(timestamp);
        return new Date(timestamp - gmtOffset);
    }

    static String formatTime(Context context, Date target) {
        // Follows the device's 12/24-hour setting.
        return DateFormat.getTimeFormat(context).format(target);
    }

    static String formatWeekday(Date target) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(target);
    }

    static String formatShortDate(Context context, Date target) {
        return DateFormat.getDateFormat(context).format(target);
    }
}
