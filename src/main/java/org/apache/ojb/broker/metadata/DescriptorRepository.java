/*
 * Stores class descriptors in a Hashtable keyed by Class, along with one default
 * JdbcConnectionDescriptor. RepositoryContentHandler fills both while it parses. A process-wide
 * default instance is parsed lazily from repository.xml.
 */
package org.apache.ojb.broker.metadata;

import java.io.IOException;
import java.util.Hashtable;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Holds the class descriptors read from repository documents, keyed by the class they map, and
 * the default JDBC connection.
 */
public class DescriptorRepository
{
    private static DescriptorRepository defaultInstance;

    private Hashtable descriptorTable = new Hashtable();
    private JdbcConnectionDescriptor defaultJdbcConnection;

    /**
     * Returns the repository read from repository.xml in the working directory. It is read on
     * the first call only.
     */
    public static synchronized DescriptorRepository getDefaultInstance() throws SAXException, IOException
    {
        // The method is synchronized, so concurrent first callers parse the document only once. If
        // the parse throws, defaultInstance stays null and the next call tries again.
        if (defaultInstance == null)
        {
            DescriptorRepository repository = new DescriptorRepository();
            XMLReader reader = XMLReaderFactory.createXMLReader();
            reader.setContentHandler(new RepositoryContentHandler(repository, reader));
            reader.parse("repository.xml");
            // Assigned only after parse returns, so a partly read repository is never handed out.
            defaultInstance = repository;
        }
        return defaultInstance;
    }

    public JdbcConnectionDescriptor getDefaultJdbcConnection()
    {
        return defaultJdbcConnection;
    }

    public void setDefaultJdbcConnection(JdbcConnectionDescriptor defaultJdbcConnection)
    {
        this.defaultJdbcConnection = defaultJdbcConnection;
    }

    public void put(Class c, ClassDescriptor cld)
    {
        // A second descriptor for the same class replaces the first. Hashtable throws
        // NullPointerException for a null key or value.
        descriptorTable.put(c, cld);
    }

    public ClassDescriptor getDescriptorFor(Class c)
    {
        return (ClassDescriptor) descriptorTable.get(c);
    }

    /**
     * @return the class descriptors, keyed by their class
     */
    public Hashtable getDescriptorTable()
    {
        // Returns the live table. AutoCreatorDbTest adds to it directly with putAll.
        return descriptorTable;
    }
}
