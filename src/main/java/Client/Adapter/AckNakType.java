package Client.Adapter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ack_nak_type")
@XmlEnum
/**
 * Тип ACK или NAK
 *
 */
public enum AckNakType {
    /*
     * Данные приняты
     */
    ACK,
    /*
     * Данные не приняты
     */
    NAK;

    /**
     * Returns the constant name, which is also the XML text of the value.
     */
    public String value() {
        return name();
    }

    /**
     * The text must match ACK or NAK exactly, case included; any other text throws
     * IllegalArgumentException.
     */
    public static AckNakType fromValue(String v) {
        return valueOf(v);
    }

}
