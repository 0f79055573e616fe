package com.ixlenex.example;

import com.sun.xml.ws.transport.http.servlet.WSServlet;
import com.sun.xml.ws.transport.http.servlet.WSServletContextListener;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Example host: embedded Jetty serving a MacysREST servlet at /requestor and, through the JAX-WS
 * RI, a MacysService endpoint at /soap with WSSecurity in its handler chain
 * (src/example/webapp/WEB-INF/sun-jaxws.xml).
 */
public class ExampleServer {

	public static final String APPL_ID = "ixlenex-example";

	/** Starts on the given port of this machine; 0 takes a free one. */
	public static Server start(int port) throws Exception {
		Server server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		ServletContextHandler context = new ServletContextHandler();
		context.setDisplayName(APPL_ID);
		context.setInitParameter("invalidUsers", "blocked retired");
		context.setResourceBase("src/example/webapp");
		context.addEventListener(new WSServletContextListener());
		context.addServlet(RequestorInfoServlet.class, "/requestor");
		context.addServlet(WSServlet.class, "/soap");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Example at " + server.getURI());
		server.join();
	}
}
