/*
 * An accessor for one named attribute. It is Serializable so the descriptors that hold it can be
 * serialized. get and set report failures as the unchecked PersistenceBrokerException.
 */
package org.apache.ojb.broker.metadata;

import java.io.Serializable;

import org.apache.ojb.broker.PersistenceBrokerException;

/**
 * Reads and writes one persistent attribute of an object.
 */
public interface PersistentField extends Serializable
{
    public void set(Object anObject, Object aValue) throws PersistenceBrokerException;

    public Object get(Object anObject) throws PersistenceBrokerException;

    public Class getType();

    public String getName();
}
