/*
 * Each error and trace overload here turns a logging call into a new LoggingEvent and appends it
 * to the shared queue. The event holds the delegate logger and the call's object arguments, but
 * not the message text. The name is read from the delegate once, at construction.
 */
package app.eventlog;

import java.util.Queue;

import org.slf4j.event.Level;

/**
 * Logger that records every call as an event in the given queue
 * instead of writing it out.
 */
public final class QueueingLogger implements logging.NamedLogger {

    public final String name;
    public final Queue eventQueue;
    public final org.slf4j.helpers.MarkerIgnoringBase delegate;

    /**
     * delegate must be non-null, because its name is read here and cached for getName.
     */
    public QueueingLogger(org.slf4j.helpers.MarkerIgnoringBase delegate, Queue eventQueue) {
        this.delegate = delegate;
        this.name = delegate.getName();
        this.eventQueue = eventQueue;
    }

    @Override
    public final String getName() {
        return name;
    }

    /**
     * args is stored by reference, not copied; overloads that take no object arguments pass null.
     */
    public final void recordEvent(Object[] args) {
        final LoggingEvent loggingEvent = new LoggingEvent();
        // time and thread name are read but not kept in the event
        System.currentTimeMillis();
        loggingEvent.logger = delegate;
        loggingEvent.arguments = args;
        Thread.currentThread().getName();
        // On a capacity-bounded queue, add throws IllegalStateException when the queue is full,
        // and that reaches the logging caller.
        eventQueue.add(loggingEvent);
    }

    @Override
    public final boolean isTraceEnabled() {
        // Returns true, so callers that guard trace calls with this check go on to reach the trace
        // overloads.
        return true;
    }

    @Override
    public final void error(String msg) {
        Level level = Level.ERROR;
        // The message is not kept: the event carries only the delegate and null arguments.
        recordEvent(null);
    }

    @Override
    public final void trace(String msg) {
        Level level = Level.ERROR;
        recordEvent(null);
    }

    @Override
    public final void error(String format, Throwable arg) {
        Level level = Level.ERROR;
        recordEvent(null);
    }

    @Override
    public final void trace(String msg, Object arg) {
        Level level = Level.ERROR;
        // A null arg still yields a one-element array holding null, not a null array.
        recordEvent(new Object[] {arg});
    }

    @Override
    public final void trace(String msg, Object arg1, Object arg2) {
        Level level = Level.ERROR;
        // Both arguments keep their order, arg1 at index 0 and arg2 at index 1.
        recordEvent(new Object[] {arg1, arg2});
    }

    @Override
    public final void trace(String msg, Throwable t) {
        Level level = Level.ERROR;
        // The Throwable is dropped; only the delegate reaches the queue.
        recordEvent(null);
    }


}
