/*
 * Runs Bean Validation over a MonitoringStatusResponse holding one problem and compares the
 * property paths of the violations. A fully filled response has none. An empty Name together with
 * a problem lacking a Color gives exactly those two paths.
 */
package com.ixlenex.monitoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

class MonitoringStatusResponseTest {

	private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

	/**
	 * Fills every field the validator checks, so each test can break one field and see only that
	 * violation.
	 */
	private MonitoringStatusResponse complete() {
		MonitoringStatusResponse response = new MonitoringStatusResponse();
		response.Name = "pos";
		response.Desc = "POS service";
		response.Version = "1";
		SmartMonProblem problem = new SmartMonProblem();
		problem.Color = SmartMonColor_T.YELLOW;
		problem.Description = "slow";
		response.ProblemList = new ProblemList();
		response.ProblemList.Problem.add(problem);
		return response;
	}

	private Set<String> violations(MonitoringStatusResponse response) {
		return validator.validate(response).stream()
				.map(v -> v.getPropertyPath().toString()).collect(Collectors.toSet());
	}

	@Test
	void completeResponsePasses() {
		assertTrue(violations(complete()).isEmpty());
	}

	@Test
	void emptyNameAndProblemWithoutColorAreRefused() {
		MonitoringStatusResponse response = complete();
		response.Name = "";
		response.ProblemList.Problem.get(0).Color = null;
		// The nested path shows that validation cascades from ProblemList into each Problem entry,
		// indexed from 0.
		assertEquals(Set.of("Name", "ProblemList.Problem[0].Color"), violations(response));
	}
}
