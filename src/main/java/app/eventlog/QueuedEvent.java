package app.eventlog;

/**
 * An event QueueingLogger puts in its queue.
 */
public interface QueuedEvent {
}
