package org.apache.ojb.broker.singlevm;

/**
 * The broker of a single virtual machine. Only its type is used here, as a parameter of
 * AutoCreatorDb.autoCreate.
 */
public class PersistenceBrokerImpl
{
}
