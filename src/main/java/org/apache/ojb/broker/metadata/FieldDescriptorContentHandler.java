/*
 * Fills one FieldDescriptor from a field element. initialize creates it and reads the id
 * attribute. Each child's end tag then stores the trimmed text that the base class collected.
 */
package org.apache.ojb.broker.metadata;

import java.sql.Types;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Builds one FieldDescriptor per field element. Its id attribute gives the field's id; jdbc_type
 * names a java.sql.Types constant, such as INTEGER.
 */
public class FieldDescriptorContentHandler extends NestedContentHandler
{
    private static final String COLUMN_NAME = "column.name";
    private static final String JDBC_TYPE = "jdbc_type";
    private static final String AUTOINCREMENT = "autoincrement";

    private FieldDescriptor fieldDescriptor;

    public FieldDescriptorContentHandler(XMLReader reader, ContentHandler parent)
    {
        super(reader, parent);
    }

    public FieldDescriptor getFieldDescriptor()
    {
        return fieldDescriptor;
    }

    public void endElement(final String uri, final String localName, final String qName) throws SAXException
    {
        super.endElement(uri, localName, qName);

        if (COLUMN_NAME.equals(localName))
        {
            fieldDescriptor.setColumnName(currentStringBuffer.toString().trim());
        }
        else if (JDBC_TYPE.equals(localName))
        {
            String type = currentStringBuffer.toString().trim();
            try
            {
                // Reflection reads the public static constant named by the text, so BIGINT gives
                // Types.BIGINT. The lookup is case sensitive, so bigint fails.
                fieldDescriptor.setColumnJdbcType(Types.class.getField(type).getInt(null));
            }
            catch (Exception e)
            {
                // Any lookup failure becomes an unchecked MetadataException that ends the parse.
                throw new MetadataException("Unknown jdbc_type " + type, e);
            }
        }
        else if (AUTOINCREMENT.equals(localName))
        {
            // Only the text true, in any letter case, gives true. Anything else, including empty
            // text, gives false.
            fieldDescriptor.setAutoIncrement(parseBufferToBoolean());
        }
    }

    public String getElementName()
    {
        return "FieldDescriptor";
    }

    public void initialize(final Attributes attrs)
    {
        fieldDescriptor = new FieldDescriptor();
        // A missing or non-numeric id attribute makes Integer.parseInt throw
        // NumberFormatException.
        fieldDescriptor.setId(Integer.parseInt(attrs.getValue("id")));
    }
}
