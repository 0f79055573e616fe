/*
 * Acts as the initial context factory for the tests. Each call builds a Context proxy whose lookup
 * returns a PostgreSQL data source for any of the three Database names and whose close does
 * nothing. Every other name or method throws NameNotFoundException.
 */
package com.ixlenex.database;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;

import org.postgresql.ds.PGSimpleDataSource;

/**
 * Plays the container: binds the three data source names to the test database on this machine,
 * the one that .ci/run makes.
 */
public class TestContextFactory implements InitialContextFactory {

	static PGSimpleDataSource dataSource() {
		PGSimpleDataSource dataSource = new PGSimpleDataSource();
		dataSource.setServerNames(new String[] {"localhost"});
		dataSource.setDatabaseName("ixlenex");
		dataSource.setUser("ixlenex");
		dataSource.setPassword("ixlenex");
		return dataSource;
	}

	@Override
	public Context getInitialContext(Hashtable<?, ?> environment) {
		Map<String, Object> names = Map.of(Database.DB_PLU, dataSource(), Database.DB_CONFILE, dataSource(),
				Database.DB_CONCOLL, dataSource());
		return (Context) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Context.class},
				(context, method, args) -> {
					// A lookup by a Name object rather than a String matches no key and falls
					// through to the exception.
					if (method.getName().equals("lookup") && names.containsKey(args[0])) {
						return names.get(args[0]);
					}
					if (method.getName().equals("close")) {
						return null;
					}
					// For a method called without arguments, args is null, hence the guard before
					// reading args[0].
					throw new NameNotFoundException(String.valueOf(args == null ? null : args[0]));
				});
	}
}
