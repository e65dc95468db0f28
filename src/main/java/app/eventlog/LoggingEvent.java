package app.eventlog;

final public class LoggingEvent implements QueuedEvent {

    public org.slf4j.helpers.b_2 logger;
    public Object[] arguments;



}
