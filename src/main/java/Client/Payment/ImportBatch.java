/*
 * JAXB request wrapper for MessageService.importBatch. Its single msgFields string is sent as
 * given; this class does not check or split its content.
 */
package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importBatch", propOrder = {
    "msgFields"
})
public class ImportBatch {

    protected String msgFields;

    public String getMsgFields() {
        return msgFields;
    }

    public void setMsgFields(String value) {
        this.msgFields = value;
    }

}
