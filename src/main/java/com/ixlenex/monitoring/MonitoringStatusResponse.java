/*
 * Carries a component's monitoring status for XML output. JAXB maps the public fields directly,
 * and Bean Validation requires a non-empty Name, Desc and Version. It also checks the optional
 * problem list. The remaining optional fields hold timing values as preformatted strings and
 * counters as numbers.
 */
package com.ixlenex.monitoring;

import javax.validation.Valid;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.hibernate.validator.constraints.NotEmpty;

@XmlType(name="MonitoringStatusResponse") 
@XmlAccessorType(XmlAccessType.FIELD)

public class MonitoringStatusResponse   {

	@XmlElement(name="Name", required=true)
	@NotEmpty
	public String Name;
	
	@XmlElement(name="Desc", required=true)
	@NotEmpty
	public String Desc;
	
	@XmlElement(name="Version", required=true)
	@NotEmpty
	public String Version;
	
	@XmlElement( name="ProblemList", required=false)
	@Valid
	public ProblemList ProblemList;
	
	@XmlElement( name="StartTime", required=false)
	public String startTime;

	@XmlElement( name="MinProcessingTime", required=false)
	public String minProcessingTime;

	@XmlElement( name="MaxProcessingTime", required=false)
	public String maxProcessingTime;

	@XmlElement( name="AvgProcessingTime", required=false)
	public String avgProcessingTime;

	/**
	 * Boxed Long, so a missing count stays null and its element is omitted.
	 */
	@XmlElement( name="RequestCount", required=false)
	public Long requestCount;

	@XmlElement( name="ResponseCount", required=false)
	public Long responseCount;

	@XmlElement( name="FaultCount", required=false)
	public Long faultCount;

}
