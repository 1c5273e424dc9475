/*
 * Holds the six connection settings as strings. JDBCConnectionContentHandler reads them from the
 * repository document. ConnectionFactoryDefaultImpl uses the driver, subprotocol, alias, user and
 * password to open jdbc:subprotocol:dbalias.
 */
package org.apache.ojb.broker.metadata;

/**
 * Describes a JDBC connection: the database platform, the driver class, the subprotocol and
 * alias of the URL jdbc:subprotocol:dbalias, and the login.
 */
public class JdbcConnectionDescriptor
{
    /**
     * ConnectionFactoryDefaultImpl ignores this field. AutoCreatorDbTest expects it to decide
     * whether any tables are created.
     */
    private String dbms;
    /**
     * The fully qualified class name that is loaded with Class.forName before connecting.
     */
    private String driver;
    private String subprotocol;
    /**
     * The last part of the URL, following jdbc:subprotocol: in that order.
     */
    private String dbAlias;
    private String user;
    private String password;

    public String getDbms()
    {
        return dbms;
    }

    public void setDbms(String dbms)
    {
        this.dbms = dbms;
    }

    public String getDriver()
    {
        return driver;
    }

    public void setDriver(String driver)
    {
        this.driver = driver;
    }

    public String getSubprotocol()
    {
        return subprotocol;
    }

    public void setSubprotocol(String subprotocol)
    {
        this.subprotocol = subprotocol;
    }

    public String getDbAlias()
    {
        return dbAlias;
    }

    public void setDbAlias(String dbAlias)
    {
        this.dbAlias = dbAlias;
    }

    public String getUser()
    {
        return user;
    }

    public void setUser(String user)
    {
        this.user = user;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
