package com.ixlenex.datapower.spos.v2;

import com.ixlenex.datapower.spos.internal.RequestorInfo;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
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
 *         &lt;element name="subclient_id" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlType( name = "", propOrder = {"version", "clientId", "subclientId"})
@XmlRootElement( name = "requestor_info")
public class RequestorInfoV2 extends RequestorInfo {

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
        // The overrides exist to carry the XML annotations, since the base class is transient.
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
    @XmlElement(name = "client_id", required = true)
    @Override
    public String getClientId() {
        // client_id binds straight to the inherited String field, so getClientSubClient shows the
        // unmarshalled value.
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
    }

    /**
     * Gets the value of the subclientId property.
     *
     * @return possible object is
     *         {@link String }
     */
    @Override
    @XmlElement(name = "subclient_id", required = true)
    public String getSubclientId() {
        // subclient_id is required here, while V1 treats it as optional; JAXB does not reject a
        // missing element unless a schema is set on the unmarshaller.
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
    }

    // No XML annotation and no setter, so JAXB leaves this property out of the mapping.
    @Override
    public String getClientSubClient() {
        return super.getClientSubClient();
    }
}
