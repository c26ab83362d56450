package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for getMessage; the message element carries the whole message as one string,
 * which the port method returns as it is.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMessageResponse", propOrder = {
    "message"
})
public class GetMessageResponse {
    protected String message;

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */

	public String getMessage() {
            return message;
        }

    /**
     * Sets the value of the Message property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
        public void setMessage(String value) {
            this.message = value;
        }
}
