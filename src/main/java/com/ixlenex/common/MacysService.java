/*
 * Gives services an injected web-service context and an init step that refuses work when ISPAccess
 * reports the ISP unavailable.
 */
package com.ixlenex.common;

import com.ixlenex.exception.ErrorCodes;
import com.ixlenex.exception.ServiceErrorData;
import com.ixlenex.exception.ServiceException;

import javax.annotation.Resource;
import javax.xml.ws.WebServiceContext;

public class MacysService{

    /**
     * The container injects this; it stays null when the object is built outside one.
     */
    @Resource
    public  WebServiceContext    myContext;

    /**
     * Returns normally only when ISPAvailable() is true, otherwise throws ISP_UNAVAILABLE.
     */
    protected void init() throws ServiceException{

        if( !ISPAccess.ISPAvailable() ){
                // Throw Error that indicates the ISP is unavailable
                throw new ServiceException( new ServiceErrorData( ErrorCodes.ISP_UNAVAILABLE, "ISP Unavailable", "The ISP is currently not avaialble.") );
            
        }// if
        
    } // Init()
}
