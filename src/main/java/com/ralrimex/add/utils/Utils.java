package com.ralrimex.add.utils;

import android.content.Context;
import android.location.Location;
import android.util.Patterns;
import android.util.TypedValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static helpers for phone numbers, names, dates, sizes and the last known location.
 */
public class Utils {

    /**
     * The mask of the phone fields, e.g. "+38 (050) 123 45 67".
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("\\+38 \\(0\\d{2}\\) \\d{3} \\d{2} \\d{2}");

    private static Location currentLocation;
    private static String currentLocationCity;

    /**
     * The user id is the phone number's digits: "+38 (050) 123 45 67" gives 380501234567.
     */
    public static long getLongUserId(String phoneNumber) {
        return Long.parseLong(phoneNumber.replaceAll("\\D", ""));
    }

    /**
     * Back from a user id to the phone mask: 380501234567 gives "+38 (050) 123 45 67". An id that
     * is not 12 digits, such as -1 for no user, gives "".
     */
    public static String getFormattedPhoneNumber(long userId) {
        String digits = String.valueOf(userId);
        if (!digits.matches("\\d{12}")) {
            return "";
        }
        return String.format("+%s (%s) %s %s %s", digits.substring(0, 2), digits.substring(2, 5),
                digits.substring(5, 8), digits.substring(8, 10), digits.substring(10));
    }

    public static boolean isPhoneNumberValid(CharSequence phoneNumber) {
        return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber).matches();
    }

    public static boolean isEmailValid(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The words of a name, "" where there is none: for "Petrov Ivan Olegovich" the first word is
     * "Petrov", the second "Ivan" and the last "Olegovich". A name of two words has no last word.
     */
    public static String getFirstWord(String text) {
        return getWord(text, 0);
    }

    public static String getSecondWord(String text) {
        return getWord(text, 1);
    }

    public static String getLastWord(String text) {
        String[] words = splitWords(text);
        return words.length > 2 ? words[words.length - 1] : "";
    }

    private static String getWord(String text, int index) {
        String[] words = splitWords(text);
        return index < words.length ? words[index] : "";
    }

    private static String[] splitWords(String text) {
        String trimmed = text == null ? "" : text.trim();
        return trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
    }

    /**
     * Rewrites a date from one pattern to another, "" when it doesn't parse. A zone written
     * "+03:00" is read by a "Z" pattern like "+0300".
     */
    public static String getFormattedDate(String date, String inPattern, String outPattern) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(inPattern, Locale.US)
                    .parse(date.replaceFirst("([+-]\\d{2}):(\\d{2})$", "$1$2"));
            return new SimpleDateFormat(outPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Text that doesn't parse gives the current time.
     */
    public static Date getDateFromString(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String getStringDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Truncates like HomeFragment.convertDip2Pixels: 8 dp at density 2.625 gives 21 px.
     */
    public static int convertDip2Pixels(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The distance in metres between two points.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    public static void updateCurrentLocation(Location location) {
        currentLocation = location;
    }

    /**
     * The last location the map found, null before the first fix.
     */
    public static Location getCurrentLocation() {
        return currentLocation;
    }

    public static void setCurrentLocationCity(String city) {
        currentLocationCity = city;
    }

    /**
     * The city name of the last location the map found, null before one is known.
     */
    public static String getCurrentLocationCity() {
        return currentLocationCity;
    }
}
