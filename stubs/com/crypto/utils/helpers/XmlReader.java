/*
 * Stand-in for the crypto library's XmlReader (the library itself can't be had here): reads
 * AzTrustCrypto.xml. Each child of the root becomes a Map of its children's texts under its
 * id attribute.
 */
package com.crypto.utils.helpers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlReader {

    public static Map readXmlFile(String path) throws ParserConfigurationException, SAXException, IOException {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(path)).getDocumentElement();
        Map<String, Object> result = new HashMap<String, Object>();
        for (Element element : children(root)) {
            Map<String, String> entry = new HashMap<String, String>();
            for (Element field : children(element)) {
                entry.put(field.getTagName(), field.getTextContent().trim());
            }
            result.put(element.getAttribute("id"), entry);
        }
        return result;
    }

    private static Iterable<Element> children(Element parent) {
        java.util.List<Element> elements = new java.util.ArrayList<Element>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                elements.add((Element) nodes.item(i));
            }
        }
        return elements;
    }
}
