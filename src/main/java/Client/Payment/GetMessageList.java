/*
 * JAXB request wrapper for MessageService.getMessageList, carrying a single valuedate element.
 */
package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMessageList", propOrder = {
    "valuedate"
})
public class GetMessageList {

    // Mapped to xsd:dateTime, so on the wire the value is the calendar's lexical dateTime string.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar valuedate;

    public XMLGregorianCalendar getValuedate() {
        return valuedate;
    }

    public void setValuedate(XMLGregorianCalendar value) {
        this.valuedate = value;
    }

}
