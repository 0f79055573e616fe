/**
 * Uses the same namespace string as the other datapower packages.
 */
@XmlSchema(namespace = "http://www.ixlenex.com/enterprise_services")
package com.ixlenex.datapower.spos.internal;

import javax.xml.bind.annotation.XmlSchema;
