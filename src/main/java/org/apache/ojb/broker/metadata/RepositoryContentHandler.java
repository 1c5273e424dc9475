package org.apache.ojb.broker.metadata;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * This is a ContentHandler for parsing descriptor repositories.  This class basically gets handed
 * off NestedContentHandlers as it encounters elements in the document so that we can unravel
 * a repository into some java beans.  The class doesn't maintain any state for an entire document
 * so it can read in any number of repository documents that appear in the same DescriptorRepository.
 * 
 */
public class RepositoryContentHandler extends BasicContentHandler
{
    /**
     * The class element name is a literal here, while the JDBC element name comes from its
     * handler.
     */
    private static final String CLASS_DESCRIPTOR = "ClassDescriptor";

    private DescriptorRepository descriptorRepository;

    private XMLReader xmlReader;

    /**
     * One nested handler of each kind is created once and reused for every matching element in
     * every document read.
     */
    private JDBCConnectionContentHandler jdbcConnectionContentHandler;
    private ClassDescriptorContentHandler classDescriptorContentHandler;

    public RepositoryContentHandler(final DescriptorRepository repository, final XMLReader aXMLReader)
    {
        this.descriptorRepository = repository;
        this.xmlReader = aXMLReader;

        // instantiate the nested Handler objects
        jdbcConnectionContentHandler = new JDBCConnectionContentHandler(xmlReader, this);
        classDescriptorContentHandler = new ClassDescriptorContentHandler(xmlReader, this, repository);
    }

    public void endElement(final String uri, final String localName, final String qName) throws SAXException
    {
        if (jdbcConnectionContentHandler.getElementName().equals(localName))
        {
            // Each JDBC connection element replaces the repository's default connection, so the
            // last one read wins.
            descriptorRepository.setDefaultJdbcConnection(jdbcConnectionContentHandler.getJdbcConnection());
        }
        else if (CLASS_DESCRIPTOR.equals(localName))
        {
            // The descriptor is stored under the class it maps. The handler must already hold the
            // completed descriptor when this end tag arrives here.
            descriptorRepository.put(classDescriptorContentHandler.getClassDescriptor().getClassOfObject(),
                                     classDescriptorContentHandler.getClassDescriptor());
        }
    }

    public void startElement(final String uri, final String localName, final String qName, final Attributes attrs) throws SAXException
    {
        if (jdbcConnectionContentHandler.getElementName().equals(localName))
        {
            // The reader is switched first so later events go to the nested handler. The start
            // event is then forwarded by hand because the reader already delivered it here.
            xmlReader.setContentHandler(jdbcConnectionContentHandler);
            jdbcConnectionContentHandler.startElement(uri, localName, qName, attrs);
        }
        else if (CLASS_DESCRIPTOR.equals(localName))
        {
            xmlReader.setContentHandler(classDescriptorContentHandler);
            classDescriptorContentHandler.startElement(uri, localName, qName, attrs);
        }
    }

    // test class
    public static void main(final String[] args) throws Exception
    {
        XMLReader xmlReader = null;
        try
        {
            xmlReader = XMLReaderFactory.createXMLReader();
        }
        catch (SAXException saxEx)
        {
            xmlReader = XMLReaderFactory.createXMLReader("org.apache.crimson.parser.XMLReaderImpl");
        }

        DescriptorRepository rr = DescriptorRepository.getDefaultInstance();

        System.out.println(rr.getDefaultJdbcConnection().getDbAlias());

        ClassDescriptor cld = rr.getDescriptorFor(Class.forName("com.demandsolutions.configurations.BaseDisplayProperties"));
        System.out.println(cld.getFullTableName());

        FieldDescriptor fd = cld.getFieldDescriptorByIndex(1);
        System.out.println(fd.getColumnName());
    }
}
