/*
 * JAXB response wrapper for getMessageList; the runtime takes its message elements as the
 * List<MessageInfo> that the service method returns.
 */
package Client.Payment;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMessageListResponse", propOrder = {
    "message"
})
public class GetMessageListResponse {

    protected List<MessageInfo> message;

    /**
 
     * Objects of the following type(s) are allowed in the list
     * {@link MessageInfo }
     * 
     * 
     */
    public List<MessageInfo> getMessage() {

    	// Creating the list lazily means getMessage never returns null: with no message elements
    	// the caller gets an empty, modifiable list. With no setter, adding to this list is the
    	// only way to fill the field.
    	if (message == null) {
            message = new ArrayList<MessageInfo>();
        }
        return this.message;
    }

}
