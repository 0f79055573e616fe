/*
 * Tests ObjectFactory's static class and enum mappings, which are bound to a thread. A factory
 * passed to updateFactory is used by createInstance, getClassMapping and createEnum only on that
 * thread, and only until clearFactory. Shade, ShadeV2 and PlainShade give one EnumCreator
 * interface with an enum and a non-enum implementation.
 */
package com.ixlenex.versioning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ObjectFactoryTest {

	interface Shade extends EnumCreator<Shade, String> {
	}

	enum ShadeV2 implements Shade {
		LIGHT, DARK;

		@Override
		public Shade createEnum(String name) {
			// Uppercasing lets lowercase names match, e.g. "dark" gives DARK.
			return valueOf(name.toUpperCase());
		}
	}

	static class PlainShade implements Shade {
		@Override
		public Shade createEnum(String name) {
			return this;
		}
	}

	@AfterEach
	void unbind() {
		// Clearing after each test keeps one test's binding from reaching the next test run on the
		// same thread.
		ObjectFactory.clearFactory();
	}

	@Test
	void mappingIsSeenOnlyOnTheBindingThreadUntilCleared() throws Exception {
		ObjectFactory version2 = new ObjectFactory();
		version2.updateMapping(List.class, LinkedList.class);
		ObjectFactory.updateFactory(version2);

		assertEquals(LinkedList.class, ObjectFactory.createInstance(List.class).getClass());
		assertSame(LinkedList.class, ObjectFactory.getClassMapping(List.class));
		assertNull(ObjectFactory.getClassMapping(ArrayList.class));

		// Starting from a non-null value, null afterwards shows that the other thread ran and
		// found no mapping.
		AtomicReference<Object> seen = new AtomicReference<>("unset");
		Thread other = new Thread(() -> seen.set(ObjectFactory.createInstance(List.class)));
		other.start();
		other.join();
		assertNull(seen.get());

		ObjectFactory.clearFactory();
		assertNull(ObjectFactory.createInstance(List.class));
	}

	@Test
	void enumIsCreatedThroughTheMappedEnum() throws Exception {
		ObjectFactory version2 = new ObjectFactory();
		version2.updateEnumMapping(Shade.class, ShadeV2.class);
		ObjectFactory.updateFactory(version2);

		assertSame(ShadeV2.DARK, ObjectFactory.createEnum(Shade.class, "dark"));
		// A null name yields null rather than an exception.
		assertNull(ObjectFactory.createEnum(Shade.class, null));
	}

	@Test
	void enumMappingRefusesAClassThatIsNotAnEnum() {
		// PlainShade implements Shade but is no enum, so the mapping is refused as soon as it is
		// registered.
		assertThrows(IllegalArgumentException.class,
				() -> new ObjectFactory().updateEnumMapping(Shade.class, PlainShade.class));
	}
}
