package com.ixlenex.datapower.spos.v1;

import com.ixlenex.datapower.spos.internal.RequestorInfo;

import java.util.Objects;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p/>
 * Java class for anonymous complex type.
 * <p/>
 * The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="client_id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="subclient_id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlType( name = "", propOrder = {"version", "clientIdObj", "subclientIdObj"})
@XmlRootElement( name = "requestor_info")
public class RequestorInfoV1 extends RequestorInfo {
    /*
     * client_id and subclient_id are bound as Object properties here;
     * the inherited String getters are marked transient.
     */

    protected Object clientIdObj;
    // Protected fields are not mapped under the default access type; JAXB reaches them through the
    // Obj getters below, and the setters keep them and the inherited String fields in step.
    protected Object subclientIdObj;

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     *         {@link String }
     */
    @XmlElement(required = true)
    @XmlJavaTypeAdapter( CollapsedStringAdapter.class)
    @Override
    public String getVersion() {
        // Overridden only to carry the XML annotations, since the base class is transient.
        return super.getVersion();
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     */
     @Override
    public void setVersion(String value) {
        super.setVersion(value);
    }

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is
     *         {@link String }
     */
    @XmlTransient
    @Override
    public String getClientId() {
        // Transient so client_id maps through getClientIdObj; a mapped clientId property that is
        // missing from propOrder would make JAXBContext creation fail.
        return super.getClientId();
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
     @Override
    public void setClientId(String value) {
        super.setClientId(value);
        this.clientIdObj = value;
    }

    /**
     * Gets the value of the subclientId property.
     *
     * @return possible object is
     *         {@link String }
     */
    @Override @XmlTransient
    public String getSubclientId() {
        return super.getSubclientId();
    }

    /**
     * Sets the value of the subclientId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    @Override
    public void setSubclientId(String value) {
        super.setSubclientId(value);
        this.subclientIdObj = value;
    }

    // Kept out of the mapping; it reads the String fields, which the Obj setters fill when unmarshalling.
    @Override @XmlTransient
    public String getClientSubClient() {
        return super.getClientSubClient();
    }

    // Object-typed, but bound as a String so the unmarshalled content is text, not a DOM node.
    @XmlElement(name = "client_id", required = true, type = String.class)
    public Object getClientIdObj() {
        return clientIdObj;
    }

    public void setClientIdObj(Object client_id_obj) {
        this.clientIdObj = client_id_obj;
        super.setClientId(Objects.toString(client_id_obj, null));
    }

    // Optional element; null when subclient_id is absent.
    @XmlElement(name = "subclient_id", type = String.class)
    public Object getSubclientIdObj() {
        return subclientIdObj;
    }

    public void setSubclientIdObj(Object subclient_id_obj) {
        this.subclientIdObj = subclient_id_obj;
        super.setSubclientId(Objects.toString(subclient_id_obj, null));
    }
}
