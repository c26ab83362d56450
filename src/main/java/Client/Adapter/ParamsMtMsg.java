/*
 * Holds one MT message as plain strings for JAXB to marshal as the params_mt_msg type. With field
 * access, JAXB reads and writes the annotated fields directly, and the elements are written in the
 * propOrder sequence. The getters and setters give Java callers the same values and do no checking
 * of their own.
 */
package Client.Adapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The MT message that send hands to the STP adapter. The element names are those of the
 * SWIFT_msg_fields document the message is read from.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "params_mt_msg", propOrder = {
    "msgSender",
    "msgReceiver",
    "msgUserReference",
    "msgType",
    "msgUserPriority",
    "msgMacResult",
    "block4"
})
public class ParamsMtMsg {
    // Sender, receiver, user reference, type and block4 carry required=true, so a schema generated
    // from this class gives those elements minOccurs of one.
    @XmlElement(name = "msg_sender", required = true)
    protected String msgSender;
    @XmlElement(name = "msg_receiver", required = true)
    protected String msgReceiver;
    @XmlElement(name = "msg_user_reference", required = true)
    protected String msgUserReference;
    @XmlElement(name = "msg_type", required = true)
    protected String msgType;
    // Priority has no required flag, so it is optional in the schema, and a null value leaves the
    // msg_user_priority element out of the XML.
    @XmlElement(name = "msg_user_priority")
    protected String msgUserPriority;
    // Also optional: when the message carries no MAC, this stays null and msg_mac_result is not
    // written.
    @XmlElement(name = "msg_mac_result")
    protected String msgMacResult;
    // No element name is given, so the element takes the field name block4.
    @XmlElement(required = true)
    protected String block4;

    public String getMsgSender() {
        return msgSender;
    }

    public void setMsgSender(String value) {
        this.msgSender = value;
    }

    public String getMsgReceiver() {
        return msgReceiver;
    }

    public void setMsgReceiver(String value) {
        this.msgReceiver = value;
    }

    public String getMsgUserReference() {
        return msgUserReference;
    }

    public void setMsgUserReference(String value) {
        this.msgUserReference = value;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String value) {
        this.msgType = value;
    }

    public String getMsgUserPriority() {
        return msgUserPriority;
    }

    public void setMsgUserPriority(String value) {
        this.msgUserPriority = value;
    }

    public String getMsgMacResult() {
        return msgMacResult;
    }

    public void setMsgMacResult(String value) {
        this.msgMacResult = value;
    }

    public String getBlock4() {
        return block4;
    }

    public void setBlock4(String value) {
        this.block4 = value;
    }

}
