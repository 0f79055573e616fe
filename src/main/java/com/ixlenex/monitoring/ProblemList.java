/*
 * Holds the problems as repeated Problem elements with no wrapper element; validation rejects a
 * null list and checks each entry.
 */
package com.ixlenex.monitoring;

import java.util.ArrayList;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.xml.bind.annotation.XmlElement;

public class ProblemList {
	
	@XmlElement(name = "Problem", required = true)
	@NotNull
	@Valid
	public ArrayList<SmartMonProblem> Problem = new ArrayList<SmartMonProblem>();
	
}
