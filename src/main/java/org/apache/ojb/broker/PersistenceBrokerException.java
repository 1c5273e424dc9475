/*
 * Thrown unchecked by PersistentField's get and set. It is built from either a message or a cause.
 */
package org.apache.ojb.broker;

/**
 * Unchecked exception for failures while the broker reads or writes persistent objects.
 */
public class PersistenceBrokerException extends RuntimeException
{
    public PersistenceBrokerException(String message)
    {
        super(message);
    }

    public PersistenceBrokerException(Throwable cause)
    {
        super(cause);
    }
}
