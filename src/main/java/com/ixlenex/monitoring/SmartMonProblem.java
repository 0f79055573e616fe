/*
 * Pairs one status color with a description; validation requires a color and a non-empty
 * description, and JAXB marks both elements required.
 */
package com.ixlenex.monitoring;

import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlElement;

import org.hibernate.validator.constraints.NotEmpty;

public class SmartMonProblem {

	@XmlElement(name="Color", required=true)
	@NotNull
	public SmartMonColor_T Color;
	
	@XmlElement(name="Description", required=true)
	@NotEmpty
	public String Description;
	
}
