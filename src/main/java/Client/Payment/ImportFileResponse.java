/*
 * Empty JAXB wrapper for the importFile response, which carries nothing because that operation
 * returns void.
 */
package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importFileResponse")
public class ImportFileResponse {

    public ImportFileResponse() {
    }

}
