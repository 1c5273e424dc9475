/*
 * Unchecked, so it can leave SAX handler methods, which declare only SAXException. The
 * two-argument constructor keeps the underlying cause.
 */
package org.apache.ojb.broker.metadata;

/**
 * Unchecked exception for metadata that can't be resolved, such as a property a class lacks.
 */
public class MetadataException extends RuntimeException
{
    public MetadataException(String message)
    {
        super(message);
    }

    public MetadataException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
