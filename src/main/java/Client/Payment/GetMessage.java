/*
 * JAXB request wrapper for MessageService.getMessage: the one mir string is written as the
 * request's mir child element, read through field access.
 */
package Client.Payment;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMessage", propOrder = {
    "mir"
})
public class GetMessage {

    protected String mir;

    public String getMir() {
        return mir;
    }

    public void setMir(String value) {
        this.mir = value;
    }

}
