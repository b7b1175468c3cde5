package io.atworkcommons.logging;

import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's commons library, written for this project: logs through slf4j under
 * the name of the class given. A Throwable as the last argument is logged with its stack trace.
 */
public final class Loggers {

    private static final Loggers INSTANCE = new Loggers();

    private Loggers() {
    }

    public static Loggers me() {
        return INSTANCE;
    }

    public void debug(Class<?> type, String format, Object... arguments) {
        LoggerFactory.getLogger(type).debug(format, arguments);
    }

    public void warn(Class<?> type, String format, Object... arguments) {
        LoggerFactory.getLogger(type).warn(format, arguments);
    }
}
