/*
 * Prints each message as one line on standard error, writing null as "null".
 */
package org.apache.ojb.broker.util.logging;

/**
 * Writes log messages to standard error.
 */
public class Logger
{
    /**
     * Writes a message or an exception.
     */
    public void error(Object message)
    {
        System.err.println(message);
    }
}
