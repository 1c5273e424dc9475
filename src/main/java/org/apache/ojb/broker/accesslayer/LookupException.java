/*
 * A checked exception that carries only the cause of a failed connection lookup.
 */
package org.apache.ojb.broker.accesslayer;

/**
 * Thrown when a connection can't be looked up.
 */
public class LookupException extends Exception
{
    public LookupException(Throwable cause)
    {
        super(cause);
    }
}
