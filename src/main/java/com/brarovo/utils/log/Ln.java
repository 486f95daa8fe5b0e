/*
 * A static facade: every method forwards to the one LnInterface instance in sLn and returns its
 * result unchanged, so call sites need no logger reference and the behaviour lives in LnImpl.
 */
package com.brarovo.utils.log;

/**
 * Static access to the app's logger, for example Ln.d("count %d", n) or Ln.e(ex).
 */
public final class Ln {

    /**
     * Created when the class is first used; all calls share it, including the logging level.
     */
    private static LnInterface sLn = new LnImpl();

    /**
     * No instances; everything is static.
     */
    private Ln() {
    }

    public static int v(Throwable ex) {
        return sLn.v(ex);
    }

    public static int v(Object object, Object... args) {
        return sLn.v(object, args);
    }

    public static int v(Throwable ex, Object object, Object... args) {
        return sLn.v(ex, object, args);
    }

    public static int d(Throwable ex) {
        return sLn.d(ex);
    }

    public static int d(Object object, Object... args) {
        return sLn.d(object, args);
    }

    public static int d(Throwable ex, Object object, Object... args) {
        return sLn.d(ex, object, args);
    }

    public static int i(Throwable ex) {
        return sLn.i(ex);
    }

    public static int i(Object object, Object... args) {
        return sLn.i(object, args);
    }

    public static int i(Throwable ex, Object object, Object... args) {
        return sLn.i(ex, object, args);
    }

    public static int w(Throwable ex) {
        return sLn.w(ex);
    }

    public static int w(Object object, Object... args) {
        return sLn.w(object, args);
    }

    /**
     * Ln.w(ex, "retry %d", 3) picks this overload over the Object one, since Throwable is more
     * specific, and logs the message with the stack trace.
     */
    public static int w(Throwable ex, Object object, Object... args) {
        return sLn.w(ex, object, args);
    }

    public static int e(Throwable ex) {
        return sLn.e(ex);
    }

    public static int e(Object object, Object... args) {
        return sLn.e(object, args);
    }

    public static int e(Throwable ex, Object object, Object... args) {
        return sLn.e(ex, object, args);
    }

    public static int getLoggingLevel() {
        return sLn.getLoggingLevel();
    }

    /**
     * Changes the level for every caller at once, because the logger is shared.
     */
    public static void setLoggingLevel(int loglevel) {
        sLn.setLoggingLevel(loglevel);
    }

    public static boolean isVerboseEnabled() {
        return sLn.isVerboseEnabled();
    }

    public static boolean isDebugEnabled() {
        return sLn.isDebugEnabled();
    }

    /**
     * Maps a level number to its name, e.g. Log.WARN to "WARN".
     */
    public static String logLevelToString(int loglevel) {
        return sLn.logLevelToString(loglevel);
    }
}
