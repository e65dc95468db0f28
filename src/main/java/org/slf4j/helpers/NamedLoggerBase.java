/*
 * Abstract base for named, serializable loggers. It declares every level method in plain,
 * one-argument, two-argument, throwable, varargs and Marker forms, plus the per-level enabled
 * checks, and leaves all of them to subclasses. Its only concrete behaviour concerns the name:
 * getName returns the protected name field. On deserialization, readResolve swaps the object read
 * for whatever logging.LoggerLookup.getLogger returns for that name. A subclass must therefore
 * assign name before an instance is serialized, since readResolve depends on it.
 */
package org.slf4j.helpers;

import java.io.Serializable;

import org.slf4j.Marker;

/**
 * Package-private, so only classes in org.slf4j.helpers can extend it directly.
 */
abstract class NamedLoggerBase implements logging.NamedLogger, Serializable {

  /**
   * A fixed serialVersionUID keeps earlier streams readable after recompiles; changing it makes
   * streams written before the change fail to deserialize.
   */
  private static final long serialVersionUID = 7535258609338176893L;

  /**
   * Left null by the no-arg constructor; subclasses assign it, and both getName and readResolve
   * read it.
   */
  protected String name;

  /**
   * Sets nothing, so name is null until a subclass assigns it.
   */
  public NamedLoggerBase() {}

  public abstract void debug(String msg);

  public abstract void debug(String format, Object arg);

  public abstract void debug(String format, Object arg1, Object arg2);

  public abstract void debug(String msg, Throwable t);

  public abstract void debug(String format, Object... arguments);

  public abstract void debug(Marker marker, String msg);

  public abstract void debug(Marker marker, String format, Object arg);

  public abstract void debug(Marker marker, String format, Object arg1, Object arg2);

  public abstract void debug(Marker marker, String msg, Throwable t);

  public abstract void debug(Marker marker, String format, Object... arguments);

  @Override
  public abstract void error(String msg);

  public abstract void error(String format, Object arg);

  public abstract void error(String format, Object arg1, Object arg2);

  @Override
  public abstract void error(String msg, Throwable t);

  public abstract void error(String format, Object... arguments);

  public abstract void error(Marker marker, String msg);

  public abstract void error(Marker marker, String format, Object arg);

  public abstract void error(Marker marker, String format, Object arg1, Object arg2);

  public abstract void error(Marker marker, String msg, Throwable t);

  public abstract void error(Marker marker, String format, Object... arguments);

  @Override
  public String getName() {
    return name;
  }

  public abstract void info(String msg);

  public abstract void info(String format, Object arg);

  public abstract void info(String format, Object arg1, Object arg2);

  public abstract void info(String msg, Throwable t);

  public abstract void info(String format, Object... arguments);

  public abstract void info(Marker marker, String msg);

  public abstract void info(Marker marker, String format, Object arg);

  public abstract void info(Marker marker, String format, Object arg1, Object arg2);

  public abstract void info(Marker marker, String msg, Throwable t);

  public abstract void info(Marker marker, String format, Object... arguments);

  public abstract boolean isDebugEnabled();

  public abstract boolean isDebugEnabled(Marker marker);

  public abstract boolean isErrorEnabled();

  public abstract boolean isErrorEnabled(Marker marker);

  public abstract boolean isInfoEnabled();

  public abstract boolean isInfoEnabled(Marker marker);

  @Override
  public abstract boolean isTraceEnabled();

  public abstract boolean isTraceEnabled(Marker marker);

  public abstract boolean isWarnEnabled();

  public abstract boolean isWarnEnabled(Marker marker);

  /**
   * Replaces this instance on deserialization with the logger registered under the same name.
   */
  public Object readResolve() {
    // Java serialization hands this method's result to the reader in place of the copy it built,
    // so the reader gets the registered logger rather than a fresh instance. Being public,
    // readResolve also applies to serializable subclasses.
    return logging.LoggerLookup.getLogger(this.getName());
  }

  @Override
  public abstract void trace(String msg);

  @Override
  public abstract void trace(String format, Object arg);

  @Override
  public abstract void trace(String format, Object arg1, Object arg2);

  @Override
  public abstract void trace(String msg, Throwable t);

  public abstract void trace(String format, Object... arguments);

  public abstract void trace(Marker marker, String msg);

  public abstract void trace(Marker marker, String format, Object arg);

  public abstract void trace(Marker marker, String format, Object arg1, Object arg2);

  public abstract void trace(Marker marker, String msg, Throwable t);

  public abstract void trace(Marker marker, String format, Object... arguments);

  public abstract void warn(String msg);

  public abstract void warn(String format, Object arg);

  public abstract void warn(String format, Object arg1, Object arg2);

  public abstract void warn(String msg, Throwable t);

  public abstract void warn(String format, Object... arguments);

  public abstract void warn(Marker marker, String msg);

  public abstract void warn(Marker marker, String format, Object arg);

  public abstract void warn(Marker marker, String format, Object arg1, Object arg2);

  public abstract void warn(Marker marker, String msg, Throwable t);

  public abstract void warn(Marker marker, String format, Object... arguments);
}
