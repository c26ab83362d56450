package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper; message stays null when the response has no message element, and the port
 * method then returns null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNextIncomingMessageResponse", propOrder = {
    "message"
})
public class GetNextIncomingMessageResponse {

    protected Message message;

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link Message }
     *     
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link Message }
     *     
     */
    public void setMessage(Message value) {
        this.message = value;
    }

}
