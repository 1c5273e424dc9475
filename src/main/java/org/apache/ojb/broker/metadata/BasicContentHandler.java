package org.apache.ojb.broker.metadata;

import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX ContentHandler that ignores every event. The repository handlers override the events
 * they need.
 */
public class BasicContentHandler extends DefaultHandler
{
}
