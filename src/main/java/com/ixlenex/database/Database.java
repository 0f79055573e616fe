/*
 * Opens JDBC connections through JNDI data-source names and records which database product sits
 * behind them. Loading the class probes the Confile source once and sets the shared static dbms to
 * PG, ORACLE or NOT_FOUND. Each instance holds one source name: connect() fills conn or leaves it
 * null with dbError set, rs, ps and cs are public for callers to fill, and cleanup() closes
 * whichever are non-null.
 */
package com.ixlenex.database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class Database {
    /* data source names */
    public static final String DB_PLU = "java:/comp/env/jdbc/Conplu";
    public static final String DB_CONFILE = "java:/comp/env/jdbc/Confile";
    public static final String DB_CONCOLL = "java:/comp/env/jdbc/Concoll";

    public static final String DBMS_NOT_FOUND = "NOT_FOUND";
    public static final String DBMS_POSTGRES = "PG";
    public static final String DBMS_ORACLE = "ORACLE";

    /* detected dbms */
    public static String dbms;

    /* database context */
    public Connection conn;

    /* results */
    public ResultSet rs;

    /* prepared statement */
    public PreparedStatement ps;

    /* call statement */
    public CallableStatement cs;

    /* sql */
    public String sql;

    /* error */
    public String dbError;

    /* database name */
    public String databaseName;

    static {
        //Check for DBMS on load of class Database.
        getDBMS(DB_CONFILE);
    }

    public Database(String databaseName) {
        this.databaseName = databaseName;
    } //Database;

    public static void getDBMS(String db) {
        /* probe the data source and record its dbms; NOT_FOUND when it is neither or can't be reached */
        dbms= DBMS_NOT_FOUND;
        Connection test=null;
        try {
            InitialContext ctx=new InitialContext( );
		    DataSource ds=(DataSource)ctx.lookup(db);
		    test= ds.getConnection( );
		    String product = test.getMetaData().getDatabaseProductName();
		    // The product-name match is exact and case-sensitive.
		    if (product.equals("PostgreSQL")) dbms = DBMS_POSTGRES;
		    else if (product.equals("Oracle")) dbms = DBMS_ORACLE;
        } catch (Exception e) {
        }
	    // test is still null when lookup or getConnection failed, and that exception is swallowed
	    // here.
	    try { test.close(); } catch (Exception e2) {}

	}

	/* connect */
	public void connect( ) {
	    // dbError is never cleared, so it keeps this text after a later successful connect.
	    try {  
                InitialContext ctx=new InitialContext();
		    	  DataSource ds=(DataSource)ctx.lookup(databaseName);
			      conn=ds.getConnection( );
        } catch (Exception e) {
            conn=null;
            dbError = "Error = Failed to connect to database with dbms ["+dbms+"]";
        }
	}
	
	/**
	 * Each close sits in its own try so one failure does not stop the rest, and the connection
	 * closes last.
	 */
	public void cleanup() {
		try { if(rs!=null) { rs.close(); } } catch(Exception e) { e.printStackTrace(System.err);}
		try { if(ps!=null) { ps.close(); } } catch(Exception e) { e.printStackTrace(System.err);}
		try { if(cs!=null) { cs.close(); } } catch(Exception e) { e.printStackTrace(System.err);}
		try { if(conn!=null) { conn.close(); } } catch(Exception e) { e.printStackTrace(System.err);}
	}

} //database
