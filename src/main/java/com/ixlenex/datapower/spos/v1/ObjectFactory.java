package com.ixlenex.datapower.spos.v1;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface in the
 * com.ixlenex.datapower.spos.v1 package.
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 */

@XmlRegistry
public class ObjectFactory {
    /**
     * Create an instance of {@link RequestorInfoV1 }
     */
    public RequestorInfoV1 createRequestorInfo() {
        // JAXB factory for this package; creates RequestorInfoV1, the only type registered here,
        // with all properties null.
        return new RequestorInfoV1();
    }
}
