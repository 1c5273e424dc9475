/*
 * Fills one JdbcConnectionDescriptor from a connection element. It copies the trimmed text of each
 * of the six known children into the matching property and ignores any other child.
 */
package org.apache.ojb.broker.metadata;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Builds one JdbcConnectionDescriptor per connection element.
 */
public class JDBCConnectionContentHandler extends NestedContentHandler
{
    private static final String DBMS = "dbms";
    private static final String DRIVER = "driver";
    private static final String SUBPROTOCOL = "subprotocol";
    private static final String DBALIAS = "dbalias";
    private static final String USER = "user";
    private static final String PASSWORD = "password";

    private JdbcConnectionDescriptor jdbcConnection;

    public JDBCConnectionContentHandler(XMLReader reader, ContentHandler parent)
    {
        super(reader, parent);
    }

    public JdbcConnectionDescriptor getJdbcConnection()
    {
        return jdbcConnection;
    }

    public void endElement(final String uri, final String localName, final String qName) throws SAXException
    {
        // For the connection element's own end tag, this hands the reader back and lets the parent
        // collect the result through getJdbcConnection.
        super.endElement(uri, localName, qName);

        // Computed at every end tag but used only for the six child names. A child that appears
        // twice keeps the later value.
        String value = currentStringBuffer.toString().trim();
        if (DBMS.equals(localName))
        {
            jdbcConnection.setDbms(value);
        }
        else if (DRIVER.equals(localName))
        {
            jdbcConnection.setDriver(value);
        }
        else if (SUBPROTOCOL.equals(localName))
        {
            jdbcConnection.setSubprotocol(value);
        }
        else if (DBALIAS.equals(localName))
        {
            jdbcConnection.setDbAlias(value);
        }
        else if (USER.equals(localName))
        {
            jdbcConnection.setUser(value);
        }
        else if (PASSWORD.equals(localName))
        {
            jdbcConnection.setPassword(value);
        }
    }

    public String getElementName()
    {
        return "JdbcConnectionDescriptor";
    }

    public void initialize(final Attributes attrs)
    {
        // A new descriptor for each element, so properties that the element does not name stay
        // null.
        jdbcConnection = new JdbcConnectionDescriptor();
    }
}
