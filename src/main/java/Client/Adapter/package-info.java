/**
 * Assigns this package's JAXB types the single XML namespace their elements use.
 */
@XmlSchema(namespace = "http://integration.gwclient.smallsystems.cma.se/")
package Client.Adapter;

import javax.xml.bind.annotation.XmlSchema;
