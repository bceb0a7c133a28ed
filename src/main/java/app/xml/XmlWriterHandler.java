/*
 * Extends the SAX DocumentHandler with start callbacks that take a java.io.Writer, return a
 * Writer, and may throw SAXException.
 */
package app.xml;

import java.io.Writer;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.SAXException;

public interface XmlWriterHandler extends DocumentHandler {

	// Text callbacks
    public Writer startDocument(java.io.Writer input) throws SAXException;
    public Writer startElement(String name, AttributeList attrs, java.io.Writer in) throws SAXException;
}
