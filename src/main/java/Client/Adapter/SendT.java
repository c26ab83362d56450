package Client.Adapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for send; the message parameter becomes its single required message element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "send_t", propOrder = {
    "message"
})
public class SendT {
    @XmlElement(required = true)
    protected ParamsMtMsg message;
    
    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link ParamsMtMsg }
     *     
     */
    public ParamsMtMsg getMessage() {
        return message;
    }
    
    public void setMessage(ParamsMtMsg value) {
        this.message = value;
    }

}
