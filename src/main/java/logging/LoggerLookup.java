package logging;

import org.slf4j.LoggerFactory;

public class LoggerLookup {

    /**
     * The logger registered under name.
     */
    public static Object getLogger(String name) {
        return LoggerFactory.getLogger(name);
    }
}
