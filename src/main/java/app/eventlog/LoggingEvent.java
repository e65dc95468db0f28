/*
 * Mutable holder pairing a logger with one call's arguments.
 */
package app.eventlog;

final public class LoggingEvent implements QueuedEvent {

    public org.slf4j.helpers.MarkerIgnoringBase logger;
    public Object[] arguments;



}
