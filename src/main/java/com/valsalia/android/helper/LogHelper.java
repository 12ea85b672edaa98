/*
 * Thin wrappers over Log.d that turn any value into text with String.valueOf, so a null value is
 * logged as null instead of throwing.
 */
package com.valsalia.android.helper;

import android.util.Log;

import java.util.ArrayList;

public class LogHelper {

    /**
     * The overloads differ only by parameter type and log alike; pic and articles_cache fix the
     * tag.
     */
    public static void debug(String tag, ArrayList<String> subServices) {
        Log.d(tag, String.valueOf(subServices));
    }
    public static void debug(String tag, String subServices) {
        Log.d(tag, String.valueOf(subServices));
    }
    public static void debug(String tag, Object subServices) {
        Log.d(tag, String.valueOf(subServices));
    }
    public static void debug(Object log) {
        Log.d("debug", String.valueOf(log));
    }
    public static void pic(Object log) {
        Log.d("pic", String.valueOf(log));
    }
    public static void articles_cache(Object log) {
        Log.d("articles_cache", String.valueOf(log));
    }


}
