/*
 * Every level method funnels into println with its Log priority; println checks the threshold,
 * turns the object and any arguments into text, attaches the exception's stack trace, and writes a
 * single Log entry under the shared tag.
 */
package com.brarovo.utils.log;

import android.util.Log;

import com.brarovo.BuildConfig;

/**
 * Writes to android.util.Log under one tag. Messages below the logging level are dropped; debug
 * builds log everything, release builds INFO and above. A message is formatted with
 * String.format only when arguments are given.
 */
public class LnImpl implements LnInterface {

    private static final String TAG = "BraroVo";

    /**
     * Priority threshold; Log constants rise from VERBOSE 2 to ASSERT 7, so INFO (4) lets INFO,
     * WARN, ERROR and ASSERT through.
     */
    private int mLoggingLevel = BuildConfig.DEBUG ? Log.VERBOSE : Log.INFO;

    public int v(Throwable ex) {
        // The null is the message object; args is then an empty array, so only the stack trace is
        // logged.
        return println(Log.VERBOSE, ex, null);
    }

    public int v(Object object, Object... args) {
        return println(Log.VERBOSE, null, object, args);
    }

    public int v(Throwable ex, Object object, Object[] args) {
        return println(Log.VERBOSE, ex, object, args);
    }

    public int d(Throwable ex) {
        return println(Log.DEBUG, ex, null);
    }

    public int d(Object object, Object... args) {
        return println(Log.DEBUG, null, object, args);
    }

    public int d(Throwable ex, Object object, Object... args) {
        return println(Log.DEBUG, ex, object, args);
    }

    public int i(Throwable ex) {
        return println(Log.INFO, ex, null);
    }

    public int i(Object object, Object... args) {
        return println(Log.INFO, null, object, args);
    }

    public int i(Throwable ex, Object object, Object... args) {
        return println(Log.INFO, ex, object, args);
    }

    public int w(Throwable ex) {
        return println(Log.WARN, ex, null);
    }

    public int w(Object object, Object... args) {
        return println(Log.WARN, null, object, args);
    }

    public int w(Throwable ex, Object object, Object... args) {
        return println(Log.WARN, ex, object, args);
    }

    public int e(Throwable ex) {
        return println(Log.ERROR, ex, null);
    }

    public int e(Object object, Object... args) {
        return println(Log.ERROR, null, object, args);
    }

    public int e(Throwable ex, Object object, Object... args) {
        return println(Log.ERROR, ex, object, args);
    }

    public int getLoggingLevel() {
        return mLoggingLevel;
    }

    public void setLoggingLevel(int loglevel) {
        mLoggingLevel = loglevel;
    }

    public boolean isVerboseEnabled() {
        // True only when nothing is filtered, since VERBOSE is the lowest priority.
        return mLoggingLevel <= Log.VERBOSE;
    }

    public boolean isDebugEnabled() {
        return mLoggingLevel <= Log.DEBUG;
    }

    public String logLevelToString(int loglevel) {
        switch (loglevel) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            case Log.ERROR:
                return "ERROR";
            case Log.ASSERT:
                return "ASSERT";
            default:
                // Any value outside the six Log priorities, such as 0, maps here.
                return "UNKNOWN";
        }
    }

    private int println(int priority, Throwable ex, Object object, Object... args) {
        if (priority < mLoggingLevel) {
            // Dropped calls skip formatting and trace building entirely and return 0.
            return 0;
        }
        // A null object yields an empty message, not the text null.
        String message = object == null ? "" : String.valueOf(object);
        if (args != null && args.length > 0) {
            // Example: ("count %d", 3) becomes "count 3"; without arguments the text is kept as
            // is, so a literal % needs no escaping.
            message = String.format(message, args);
        }
        if (ex != null) {
            // With an empty message the trace stands alone; otherwise it follows the message after
            // a newline.
            message = message.isEmpty() ? Log.getStackTraceString(ex) : message + '\n' + Log.getStackTraceString(ex);
        }
        // Returns what Log.println returns for the written entry.
        return Log.println(priority, TAG, message);
    }
}
