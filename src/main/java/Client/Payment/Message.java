package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder lists all six fields and fixes their element order on the wire; a new field must be
 * added there too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "message", propOrder = {
    "docType",
    "messageText",
    "mir",
    "modifDate",
    "mur",
    "reference"
})
public class Message {

    protected String docType;
    protected String messageText;
    protected String mir;
    // modifDate maps to xs:dateTime, so a calendar with no zone set is sent without an offset.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar modifDate;
    // mur and reference are optional strings and stay null when their element is absent.
    protected String mur;
    protected String reference;

    /**
     * Gets the value of the docType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocType() {
        return docType;
    }

    /**
     * Sets the value of the docType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocType(String value) {
        this.docType = value;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String value) {
        this.messageText = value;
    }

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

    public XMLGregorianCalendar getModifDate() {
        return modifDate;
    }

    public void setModifDate(XMLGregorianCalendar value) {
        this.modifDate = value;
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
