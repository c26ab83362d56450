package Client.Adapter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly. propOrder fixes the element order
 * on the wire, so a new field must also be listed there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "result_t", propOrder = {
    "type",
    "datetime",
    "mir",
    "ref",
    "signature",
    "code",
    "description",
    "info"
})
/**
 * 
 * @var AckNakType              type тип ответа ACK/NAK 
 * @var String                  datetime время ответа
 * @var String                  mir неизменный идентификатор сообщения в GW
 * @var String                  ref ссылка во внешней системе, которой было передано сообщение
 * @var String                  signature ЭЦП
 * @var String                  code код ошибки
 * @var String                  description описание ошибки
 * 
 */
public class ResultT {
    // type, datetime and mir are required by the schema. The other five are optional and stay null
    // after unmarshalling when their element is absent.
    @XmlElement(required = true)
    protected AckNakType type;
    @XmlElement(required = true)
    protected String datetime;
    @XmlElement(required = true)
    protected String mir;
    protected String ref;
    protected String signature;
    protected String code;
    protected String description;
    protected String info;
    
    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link AckNakType }
     *     
     */
    public AckNakType getType() {
        return type;
    }
    
    public void setType(AckNakType value) {
        this.type = value;
    }
    
    /**
     * Gets the value of the datetime property.
     *
     */
    public String getDatetime() {
        return datetime;
    }
    
    // datetime is kept as plain text; no date parsing or format check happens here.
    public void setDatetime(String value) {
        this.datetime = value;
    }
    
    /**
     * Gets the value of the mir property.
     *
     */
    public String getMir() {
        return mir;
    }
    
    public void setMir(String value) {
        this.mir = value;
    }
    
    /**
     * Gets the value of the ref property.
     *
     */
    public String getRef() {
        return ref;
    }
    
    public void setRef(String value) {
        this.ref = value;
    }
    
    /**
     * Gets the value of the signature property.
     *
     */
    public String getSignature() {
        return signature;
    }
    
    public void setSignature(String value) {
        this.signature = value;
    }
    
    /**
     * Gets the value of the code property.
     *
     */
    public String getCode() {
        return code;
    }

    public void setCode(String value) {
        this.code = value;
    }
    
    /**
     * Gets the value of the description property.
     *
     */
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String value) {
        this.description = value;
    }
    
    /**
     * Gets the value of the info property.
     *
     */
    public String getInfo() {
        return info;
    }
    
    public void setInfo(String value) {
        this.info = value;
    }

}
