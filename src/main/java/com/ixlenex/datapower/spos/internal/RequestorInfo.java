package com.ixlenex.datapower.spos.internal;

import javax.xml.bind.annotation.XmlTransient;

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
@XmlTransient
public abstract class RequestorInfo {
    protected String version;
    /**
     * Plain Strings here; V1 keeps separate Object fields for its XML, and its setters keep the
     * two in step.
     */
    protected String clientId;
    protected String subclientId;

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the subclientId property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getSubclientId() {
        return subclientId;
    }

    /**
     * Sets the value of the subclientId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSubclientId(String value) {
        this.subclientId = value;
    }


    /**
     * Example: clientId A1 and subclientId B2 give "A1 - B2"; a null subclientId gives "A1 -
     * null".
     */
    public String getClientSubClient() {
        return clientId + " - " + subclientId;
    }
}
