package org.slf4j.helpers;

/**
 * A named logger (the name comes from NamedLoggerBase).
 */
public abstract class b_2 extends NamedLoggerBase {
}
