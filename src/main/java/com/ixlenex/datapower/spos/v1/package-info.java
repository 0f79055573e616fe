/**
 * Gives the V1 requestor_info element the shared enterprise services namespace.
 */
@XmlSchema(namespace = "http://www.ixlenex.com/enterprise_services")
package com.ixlenex.datapower.spos.v1;

import javax.xml.bind.annotation.XmlSchema;
