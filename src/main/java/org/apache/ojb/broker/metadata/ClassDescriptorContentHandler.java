/*
 * Reads one class element into a fresh ClassDescriptor. When a field or reference child starts, it
 * hands the XMLReader to the matching nested handler and replays the start tag to it. That handler
 * gives the reader back at its own end tag and calls this endElement, which adds the finished
 * child descriptor. The class name and table name come from the text buffer that the base class
 * fills.
 */
package org.apache.ojb.broker.metadata;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Builds one ClassDescriptor per class element, handing field and reference elements to nested
 * handlers. The parent puts the finished descriptor into the repository.
 */
public class ClassDescriptorContentHandler extends NestedContentHandler
{
    private static final String CLASS_NAME = "class.name";
    private static final String TABLE_NAME = "table.name";

    /**
     * initialize replaces this at every class start, so the parent must take it through
     * getClassDescriptor before the next class element begins.
     */
    private ClassDescriptor classDescriptor;

    private FieldDescriptorContentHandler fieldDescriptorContentHandler;
    private ReferenceDescriptorContentHandler referenceDescriptorContentHandler;

    public ClassDescriptorContentHandler(XMLReader reader, ContentHandler parent, DescriptorRepository repository)
    {
        super(reader, parent);
        // Both nested handlers are made once and reused for every child element. Each one resets
        // its own descriptor in initialize.
        fieldDescriptorContentHandler = new FieldDescriptorContentHandler(reader, this);
        referenceDescriptorContentHandler = new ReferenceDescriptorContentHandler(reader, this);
    }

    public ClassDescriptor getClassDescriptor()
    {
        return classDescriptor;
    }

    public void startElement(final String uri, final String localName, final String qName, final Attributes attrs) throws SAXException
    {
        if (fieldDescriptorContentHandler.getElementName().equals(localName))
        {
            reader.setContentHandler(fieldDescriptorContentHandler);
            // Replaying the start tag lets the nested handler run initialize for its own element
            // and read its attributes.
            fieldDescriptorContentHandler.startElement(uri, localName, qName, attrs);
        }
        else if (referenceDescriptorContentHandler.getElementName().equals(localName))
        {
            // the reference's field is resolved against the class read so far
            referenceDescriptorContentHandler.setContainingClass(classDescriptor.getClassOfObject());
            // Because the class is read at this point, class.name has to come before every
            // reference element in the document.
            reader.setContentHandler(referenceDescriptorContentHandler);
            referenceDescriptorContentHandler.startElement(uri, localName, qName, attrs);
        }
        else
        {
            super.startElement(uri, localName, qName, attrs);
        }
    }

    public void endElement(final String uri, final String localName, final String qName) throws SAXException
    {
        // The base call only acts on this handler's own end tag, where it gives the reader back to
        // the parent. For child tags it does nothing.
        super.endElement(uri, localName, qName);

        if (CLASS_NAME.equals(localName))
        {
            // A class name that cannot be loaded becomes a SAXException, which stops the parse.
            classDescriptor.setClassOfObject(parseBufferToClass());
        }
        else if (TABLE_NAME.equals(localName))
        {
            classDescriptor.setTableName(currentStringBuffer.toString().trim());
        }
        else if (fieldDescriptorContentHandler.getElementName().equals(localName))
        {
            // Reached when the field handler forwards its end tag here. The descriptor must be
            // taken now, before the next field element replaces it.
            classDescriptor.addFieldDescriptor(fieldDescriptorContentHandler.getFieldDescriptor());
        }
        else if (referenceDescriptorContentHandler.getElementName().equals(localName))
        {
            classDescriptor.addObjectReferenceDescriptor(referenceDescriptorContentHandler.getObjectReferenceDescriptor());
        }
    }

    public String getElementName()
    {
        return "ClassDescriptor";
    }

    public void initialize(final Attributes attrs)
    {
        classDescriptor = new ClassDescriptor();
    }
}
