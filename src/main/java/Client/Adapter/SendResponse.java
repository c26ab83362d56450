package Client.Adapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for send; its single required data element is what the port method returns as
 * ResultT.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sendResponse", propOrder = {
    "data"
})
public class SendResponse {
    @XmlElement(required = true)
    protected ResultT data;
    
    /**
     * Gets the value of the data property.
     * 
     * @return
     *     possible object is
     *     {@link ResultT }
     *     
     */
    public ResultT getData() {
        return data;
    }
    
    public void setData(ResultT value) {
        this.data = value;
    }

}
