package com.ixlenex.datapower;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="subclient_id" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(
        XmlAccessType.FIELD
)
@XmlType( name = "", propOrder = {
 "version",
 "clientId",
 "subclientId"
})
@XmlRootElement( name = "requestor_info")
public class RequestorInfo {
 // With FIELD access JAXB binds these fields directly, so the getters and setters play no part in
 // the XML mapping. version has outer whitespace trimmed and inner runs collapsed to one space.
 @XmlElement(required = true)
 @XmlJavaTypeAdapter( CollapsedStringAdapter.class)
 protected String version;

 // Typed Object, so JAXB binds it as xs:anyType and an unmarshalled value need not be a String,
 // whatever the getter docs say.
 @XmlElement(name = "client_id", required = true)
 public Object clientId;

 // Optional element; stays null when subclient_id is absent.
 @XmlElement(name = "subclient_id")
 public Object subclientId;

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
  public Object getClientId() {
    return clientId;
  }

 /**
 * Sets the value of the clientId property.
 *
 * @param value allowed object is
 *              {@link String }
 */
  public void setClientId(Object value) {
    this.clientId = value;
  }

 /**
 * Gets the value of the subclientId property.
 *
 * @return possible object is
 *         {@link String }
 */
  public Object getSubclientId() {
    return subclientId;
  }

 /**
 * Sets the value of the subclientId property.
 *
 * @param value allowed object is
 *              {@link String }
 */
  public void setSubclientId(Object value) {
    this.subclientId = value;
  }
}
