package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for getNextIncomingMessage; lastmir is passed through unchanged, and a null
 * value leaves the element out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNextIncomingMessage", propOrder = {
    "lastmir"
})
public class GetNextIncomingMessage {

    protected String lastmir;

    /**
     * Идентификатор сообщения GW
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastmir() {
        return lastmir;
    }

    /**
     * Идентификатор сообщения GW
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastmir(String value) {
        this.lastmir = value;
    }

}
