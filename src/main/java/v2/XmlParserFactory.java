/*
 * Creates a fresh XMLReader on each call from a new SAXParserFactory.
 */
package v2;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Makes the SAX readers of the metadata parser. Namespaces are off, so qName holds the element
 * name.
 */
public class XmlParserFactory {
    public XMLReader createReader() throws ParserConfigurationException, SAXException {
        // The default factory is neither namespace-aware nor validating. Each call builds a new
        // factory and parser, so readers are never shared.
        return SAXParserFactory.newInstance().newSAXParser().getXMLReader();
    }
}
