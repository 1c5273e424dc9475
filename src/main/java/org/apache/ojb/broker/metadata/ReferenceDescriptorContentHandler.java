/*
 * Fills an ObjectReferenceDescriptor from the child elements of a reference element in a parsed
 * repository document. initialize creates a fresh descriptor. Each endElement then takes the text
 * collected in the inherited currentStringBuffer, converts it with a parse helper and passes it to
 * the setter chosen by the element's local name. A caller reads the finished object with
 * getObjectReferenceDescriptor. setContainingClass has to be called before the rdfield.name
 * element closes, because that class is passed along with the field name.
 */
package org.apache.ojb.broker.metadata;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ReferenceDescriptorContentHandler extends NestedContentHandler
{
    /**
     * Local names of the child elements handled here; endElement ignores any other name.
     */
    private static final String RDFIELD_NAME = "rdfield.name";
    private static final String REFERENCED_CLASS = "referenced.class";
    private static final String FK_DESCRIPTOR_IDS = "fk_descriptor_ids";
    private static final String PROXY_REFERENCE = "proxyReference";
    private static final String AUTO_RETRIEVE = "auto.retrieve";
    private static final String AUTO_UPDATE = "auto.update";
    private static final String AUTO_DELETE = "auto.delete";
    private static final String REFRESH_REFERENCE = "refreshReference";

    /**
     * Replaced on each initialize call, so a caller must read it before the next reference element
     * starts.
     */
    private ObjectReferenceDescriptor referenceDescriptor;
    private Class containingClass;

    public ReferenceDescriptorContentHandler(XMLReader reader, ContentHandler parent)
    {
        super(reader, parent);
    }

    public void setContainingClass(Class containingClass)
    {
        this.containingClass = containingClass;
    }

    /**
     * Get the referenceDescriptor
     * @return ObjectReferenceDescriptor
     */
    public ObjectReferenceDescriptor getObjectReferenceDescriptor()
    {
        return referenceDescriptor;
    }

    public void endElement(final String uri, final String localName, final String qName) throws SAXException
    {
        super.endElement(uri, localName, qName);

        if (RDFIELD_NAME.equals(localName))
        {
            // The buffer holds the text of the element that just closed, and the field is resolved
            // against containingClass, which is still null if setContainingClass was never called.
            referenceDescriptor.setPersistentField(containingClass, currentStringBuffer.toString());
        }
        else if (REFERENCED_CLASS.equals(localName))
        {
            referenceDescriptor.setItemClass(parseBufferToClass());
        }
        else if (FK_DESCRIPTOR_IDS.equals(localName))
        {
            // The element's text is parsed into a vector of integers, which is handed to
            // setForeignKeyFields.
            referenceDescriptor.setForeignKeyFields(parseBufferToIntegerVector());
        }
        else if (PROXY_REFERENCE.equals(localName))
        {
            referenceDescriptor.setLazy(parseBufferToBoolean());
        }
        else if (AUTO_DELETE.equals(localName))
        {
            referenceDescriptor.setCascadeDelete(parseBufferToBoolean());
        }
        else if (AUTO_RETRIEVE.equals(localName))
        {
            referenceDescriptor.setCascadeRetrieve(parseBufferToBoolean());
        }
        else if (AUTO_UPDATE.equals(localName))
        {
            referenceDescriptor.setCascadeStore(parseBufferToBoolean());
        }
        else if (REFRESH_REFERENCE.equals(localName))
        {
            referenceDescriptor.setRefresh(parseBufferToBoolean());
        }
    }

    public void startElement(final String uri, final String localName, final String qName, final Attributes attrs) throws SAXException
    {
        super.startElement(uri, localName, qName, attrs);
    }

    public String getElementName()
    {
        return "ReferenceDescriptor";
    }

    public void initialize(final Attributes attrs)
    {
        // Each reference gets a new descriptor, so no values carry over from the previous one; the
        // attributes are not read.
        referenceDescriptor = new ObjectReferenceDescriptor();
    }
}
