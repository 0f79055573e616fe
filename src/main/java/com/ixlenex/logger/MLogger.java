/*
 * Wraps a log4j Logger behind a small facade: createLogger is the only way to get one, and each
 * level method forwards its message, plus the optional throwable, unchanged to that logger.
 */
package com.ixlenex.logger;

import org.apache.log4j.Logger;

public class MLogger {
    
    private Logger myLog = null;
    
    /**
     * Private, so every instance comes from createLogger.
     */
    private MLogger(Logger log){
        myLog = log;
    }
    
    /**
     * Each call builds a new wrapper, but log4j returns the same Logger for the same class name,
     * so wrappers for one class share its level and appenders.
     */
    public static MLogger createLogger(Class c){
        return new MLogger(Logger.getLogger(c));
    }
    
    public void debug(Object obj){
        myLog.debug(obj);
    }
    
    public void debug(Object obj, Throwable throwable){
        myLog.debug(obj, throwable);
    }
    
    public void error(Object obj){
        myLog.error(obj);
    }
    public void error(Object obj, Throwable throwable){
        myLog.error(obj, throwable);
    }
    
    public void fatal(Object obj){
        myLog.fatal(obj);
    }
    
    public void fatal(Object obj, Throwable throwable){
        myLog.fatal(obj, throwable);
    }
    
    public void warn(Object obj){
        myLog.warn(obj);
    }
    
    public void warn(Object obj, Throwable throwable){
        myLog.warn(obj, throwable);
    }
    
    public void info(Object obj){
        myLog.info(obj);
    }
    
    public void info(Object obj, Throwable throwable){
        myLog.info(obj, throwable);
    }
    
    public void trace(Object obj){
        myLog.trace(obj);
    }
    
    public void trace(Object obj, Throwable throwable){
        myLog.trace(obj, throwable);
    }
    
    /**
     * Exposes the wrapped logger for calls the facade lacks, such as level checks or
     * configuration.
     */
    public org.apache.log4j.Logger getLogger() { 
        return myLog;
    }
}
