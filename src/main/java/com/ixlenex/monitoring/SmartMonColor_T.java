package com.ixlenex.monitoring;

public enum SmartMonColor_T { 
	GREEN (1), // <-- component perform it's function within normal parameters and without operator actions
	YELLOW (2), // <-- component performs it's function but present some issue that can be mitigated by operator.  User could still experience performance hit or need to switch to the passive hot instance
	RED (3),   // <-- component can't perform it's function under the normal scenarios.  Would need a dedicated monitoring/alerting solution for the action 
	BLUE (4), // <-- component has been gracefully stopped
	WHITE (5);  // <-- component is in the process of starting up
		
	private Integer code;
	
	SmartMonColor_T(Integer _code) {
		code = _code;
	}
	
	public Integer getCode() {
		return code;
	}
	
};
