/*
 * Runs Database against a live PostgreSQL database reached through the names the test naming
 * context binds. It checks the detected DBMS, runs a parameterised query through the public conn,
 * ps and rs fields, confirms that cleanup closes all three, and confirms that a failed lookup
 * leaves conn null with a message recorded.
 */
package com.ixlenex.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DatabaseTest {

	@Test
	void postgresIsDetectedAtClassLoad() {
		assertEquals(Database.DBMS_POSTGRES, Database.dbms);
	}

	@Test
	void connectQueriesAndCleanupClosesEverything() throws Exception {
		Database db = new Database(Database.DB_PLU);
		db.connect();
		assertNotNull(db.conn, db.dbError);
		// With the parameter store and a database named ixlenex, the query returns store-ixlenex.
		db.sql = "SELECT ? || '-' || current_database()";
		db.ps = db.conn.prepareStatement(db.sql);
		db.ps.setString(1, "store");
		db.rs = db.ps.executeQuery();
		assertTrue(db.rs.next());
		assertEquals("store-ixlenex", db.rs.getString(1));

		db.cleanup();
		assertTrue(db.rs.isClosed() && db.ps.isClosed() && db.conn.isClosed());
	}

	@Test
	void connectToAnUnboundNameRecordsTheError() {
		Database db = new Database("java:/comp/env/jdbc/Missing");
		db.connect();
		assertNull(db.conn);
		assertEquals("Error = Failed to connect to database with dbms [PG]", db.dbError);
	}
}
