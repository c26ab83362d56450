/*
 * Empty JAXB wrapper for the importTextMessage response. It carries no data, matching the void
 * return.
 */
package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importTextMessageResponse")
public class ImportTextMessageResponse {

    public ImportTextMessageResponse() {
    }

}
