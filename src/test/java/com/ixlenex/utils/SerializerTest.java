/*
 * Checks that Serializer turns a serializable object into data and back into an equal object, and
 * fails on one that is not serializable.
 */
package com.ixlenex.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.NotSerializableException;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SerializerTest {

	@Test
	void objectSurvivesTheRoundTrip() throws Exception {
		Map<String, Integer> map = new HashMap<>();
		map.put("store", 123);
		// HashMap equality compares entries, so this shows that the content survived the trip.
		assertEquals(map, Serializer.deserializeObject(Serializer.serializeObject(map)));
	}

	@Test
	void objectThatIsNotSerializableFails() {
		assertThrows(NotSerializableException.class, () -> Serializer.serializeObject(new Object()));
	}
}
