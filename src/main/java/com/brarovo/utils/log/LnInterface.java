package com.brarovo.utils.log;

/**
 * The simple logging interface used to output all the log messages. Defines methods for
 * Logging and setting the logging level for logging. Has the objects and exceptions based methods
 * available.
 */
public interface LnInterface {
  
  /**
   * Each level comes in three forms: exception only, message with format arguments, and both.
   */
  public int v(Throwable ex);

  public int v(Object object, Object ...args);

  /**
   * Unlike the other levels, this overload takes an explicit Object[], so callers cannot pass the
   * format arguments as varargs.
   */
  public int v(Throwable ex, Object object, Object[] args);

  public int d(Throwable ex);

  public int d(Object object, Object... args);

  public int d(Throwable ex, Object object, Object... args);

  public int i(Throwable ex);

  public int i(Object object, Object... args);

  public int i(Throwable ex, Object object, Object... args);

  public int w(Throwable ex);

  public int w(Object object, Object... args);

  public int w(Throwable ex, Object object, Object... args);

  public int e(Throwable ex);

  public int e(Object object, Object... args);

  public int e(Throwable ex, Object object, Object... args);

  public int getLoggingLevel();

  public void setLoggingLevel(int loglevel);

  public boolean isVerboseEnabled();

  public boolean isDebugEnabled();

  public String logLevelToString(int loglevel);
}
