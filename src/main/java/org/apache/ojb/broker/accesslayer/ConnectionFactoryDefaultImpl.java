/*
 * Turns a JdbcConnectionDescriptor into an open JDBC Connection. It loads the named driver class
 * and then asks DriverManager for a connection. Any failure, such as an unknown driver class or a
 * refused login, is wrapped in the checked LookupException.
 */
package org.apache.ojb.broker.accesslayer;

import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.ojb.broker.metadata.JdbcConnectionDescriptor;

/**
 * Opens JDBC connections as a JdbcConnectionDescriptor describes them.
 */
public class ConnectionFactoryDefaultImpl
{
    /**
     * Loads the descriptor's driver and connects to jdbc:subprotocol:dbalias. Any failure is a
     * LookupException.
     */
    public Connection lookupConnection(JdbcConnectionDescriptor jcd) throws LookupException
    {
        try
        {
            Class.forName(jcd.getDriver());
            // With subprotocol hsqldb and alias mem:x, the URL becomes jdbc:hsqldb:mem:x.
            return DriverManager.getConnection("jdbc:" + jcd.getSubprotocol() + ":" + jcd.getDbAlias(),
                                               jcd.getUser(), jcd.getPassword());
        }
        catch (Exception e)
        {
            throw new LookupException(e);
        }
    }
}
