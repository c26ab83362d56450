/*
 * One entry in the getMessageList result, read by field access from the mir, mur and reference
 * child elements in that order. None of the elements is marked required, so any getter returns
 * null when its element is absent.
 */
package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "messageInfo", propOrder = {
    "mir",
    "mur",
    "reference"
})
public class MessageInfo {

    protected String mir;
    protected String mur;
    protected String reference;

    /**
     * Идентификатор платежа
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMir() {
        return mir;
    }

    /**
     * Идентификатор платежа
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMir(String value) {
        this.mir = value;
    }

    public String getMur() {
        return mur;
    }

    public void setMur(String value) {
        this.mur = value;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String value) {
        this.reference = value;
    }

}
