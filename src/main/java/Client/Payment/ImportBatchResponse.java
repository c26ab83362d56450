/*
 * Empty JAXB wrapper for the importBatch response. It carries no data, matching that operation's
 * void return.
 */
package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importBatchResponse")
public class ImportBatchResponse {

    public ImportBatchResponse() {
    }

}
