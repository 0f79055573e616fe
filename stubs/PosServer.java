/*
 * STAND-IN, not the real POS web server: it serves the store parameter table that
 * com.ixlenex.parameters.SmartParameters streams, at
 * http://localhost/pos/bowndi/SmartParameters?zram, as the gzipped serialization of the
 * Properties read from a .properties file.
 *
 * Start (port 80 needs root): java stubs/PosServer.java [table.properties]
 * The table defaults to stubs/zram.properties.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;

public class PosServer {

	public static final String PATH = "/pos/bowndi/SmartParameters";

	/** Serves the table on the given port of this machine until the returned server is stopped. */
	public static HttpServer start(int port, Properties table) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(new GZIPOutputStream(body))) {
			out.writeObject(table);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, exchange -> {
			boolean zram = "zram".equals(exchange.getRequestURI().getQuery());
			exchange.sendResponseHeaders(zram ? 200 : 404, zram ? body.size() : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (zram) {
					body.writeTo(out);
				}
			}
		});
		server.start();
		return server;
	}

	public static Properties load(String file) throws IOException {
		Properties table = new Properties();
		try (Reader in = new FileReader(file)) {
			table.load(in);
		}
		return table;
	}

	public static void main(String[] args) throws Exception {
		String file = args.length > 0 ? args[0] : "stubs/zram.properties";
		start(80, load(file));
		System.out.println("POS parameter stand-in on http://localhost" + PATH + "?zram serving " + file);
	}
}
