/*
 * Hands every caller the same Logger, which is created when the class loads.
 */
package org.apache.ojb.broker.util.logging;

/**
 * Hands out the logger.
 */
public class LoggerFactory
{
    private static Logger defaultLogger = new Logger();

    public static Logger getDefaultLogger()
    {
        return defaultLogger;
    }
}
