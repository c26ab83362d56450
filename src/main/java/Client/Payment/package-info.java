/**
 * Sets the default XML namespace for every JAXB-mapped element in this package.
 */
@XmlSchema(namespace = "http://ws.integration.portal.cma.ru/")
package Client.Payment;

import javax.xml.bind.annotation.XmlSchema;
