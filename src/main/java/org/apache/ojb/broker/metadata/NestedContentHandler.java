/*
 * The shared base of the repository's element handlers. A parent switches the XMLReader to a
 * subclass and replays the start tag. startElement then runs initialize for the handler's own
 * element, and every start tag resets the text buffer. At its own end tag the handler restores the
 * parent and forwards the tag, so the parent can collect the result. The parse helpers turn the
 * buffer into a class, a boolean or a Vector of integers.
 */
package org.apache.ojb.broker.metadata;

import java.util.StringTokenizer;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A handler that the parent hands the reader to at the start of one element. It collects the
 * text of each child element in currentStringBuffer, and at the element's end tag gives the
 * reader back to the parent and passes the end tag on to it.
 */
public abstract class NestedContentHandler extends BasicContentHandler
{
    protected XMLReader reader;
    protected ContentHandler parent;
    protected StringBuffer currentStringBuffer = new StringBuffer();

    public NestedContentHandler(XMLReader reader, ContentHandler parent)
    {
        this.reader = reader;
        this.parent = parent;
    }

    /**
     * The local name of the element this handler reads.
     */
    public abstract String getElementName();

    /**
     * Called at the start of the handler's own element.
     */
    public abstract void initialize(Attributes attrs);

    public void startElement(final String uri, final String localName, final String qName, final Attributes attrs) throws SAXException
    {
        if (getElementName().equals(localName))
        {
            initialize(attrs);
        }
        // Reset on every start tag, own or child, so the buffer holds only text since the latest
        // start tag. Surrounding whitespace is kept, which is why callers trim.
        currentStringBuffer = new StringBuffer();
    }

    public void characters(final char[] ch, final int start, final int length) throws SAXException
    {
        // SAX may deliver one element's text over several calls, so each piece is appended rather
        // than assigned.
        currentStringBuffer.append(ch, start, length);
    }

    public void endElement(final String uri, final String localName, final String qName) throws SAXException
    {
        if (getElementName().equals(localName))
        {
            // The parent must be restored before the tag is forwarded, so that the parent's later
            // events reach the parent and not this handler.
            reader.setContentHandler(parent);
            parent.endElement(uri, localName, qName);
        }
    }

    protected Class parseBufferToClass() throws SAXException
    {
        try
        {
            return Class.forName(currentStringBuffer.toString().trim());
        }
        catch (ClassNotFoundException e)
        {
            // The ClassNotFoundException is kept as the cause of the SAXException.
            throw new SAXException(e);
        }
    }

    protected boolean parseBufferToBoolean()
    {
        return Boolean.valueOf(currentStringBuffer.toString().trim()).booleanValue();
    }

    /**
     * Reads integers separated by white space.
     */
    protected Vector parseBufferToIntegerVector()
    {
        Vector result = new Vector();
        // Splits on any whitespace without trimming first, so " 7 2 " gives [7, 2]. Empty text
        // gives an empty Vector, and a non-numeric token throws NumberFormatException.
        StringTokenizer tokens = new StringTokenizer(currentStringBuffer.toString());
        while (tokens.hasMoreTokens())
        {
            result.addElement(Integer.valueOf(tokens.nextToken()));
        }
        return result;
    }
}
