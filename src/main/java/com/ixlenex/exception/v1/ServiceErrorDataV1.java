/*
 * Gives the shared error data a JAXB root element named ServiceErrorData; it adds no fields, and
 * each constructor passes its arguments unchanged to the parent.
 */
package com.ixlenex.exception.v1;

import com.ixlenex.exception.ErrorCodes;
import com.ixlenex.exception.ServiceErrorData;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ServiceErrorData")

public class ServiceErrorDataV1 extends ServiceErrorData {

	private static final long serialVersionUID = -9173299523367896089L;


    /**
     * JAXB needs a no-argument constructor to create the object when unmarshalling.
     */
    public ServiceErrorDataV1(){
    	super();
    }

    public ServiceErrorDataV1(ErrorCodes _code, String _title, String _description) {
    	super(_code, _title, _description);
    }

    public ServiceErrorDataV1(ErrorCodes _code, String _title, String _description, String _stack) {
    	super(_code, _title, _description, _stack);
    }

    /**
     * Takes the code as a plain long rather than an ErrorCodes value.
     */
    public ServiceErrorDataV1(long _code, String _title, String _description, String _stack) {
    	super(_code, _title, _description, _stack);
    }

}
