package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for importFile; msgFields is sent as a single string, so no structure inside it
 * is checked here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importFile", propOrder = {
    "msgFields"
})
public class ImportFile {

    protected String msgFields;

    /**
     * Сообщение для импорта
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMsgFields() {
        return msgFields;
    }

    /**
     * Сообщение для импорта
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMsgFields(String value) {
        this.msgFields = value;
    }

}
