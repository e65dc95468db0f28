package logging;

/**
 * A logger known by its name.
 */
public interface NamedLogger {
    String getName();

    boolean isTraceEnabled();

    void error(String msg);

    void error(String msg, Throwable t);

    void trace(String msg);

    void trace(String format, Object arg);

    void trace(String format, Object arg1, Object arg2);

    void trace(String msg, Throwable t);
}
