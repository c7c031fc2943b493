/*
 * Stand-in for the vendor's version server, which cannot be reached here: answers
 * GET /Application/checkversion with the version it was started with, as plain text.
 * Run as: java stubs/VersionServer.java PORT VERSION
 */
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class VersionServer {

	public static void main(String args[]) throws Exception {
		final byte[] version = args[1].getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				if (exchange.getRequestMethod().equals("GET")
						&& exchange.getRequestURI().getPath().equals("/Application/checkversion")) {
					exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
					exchange.sendResponseHeaders(200, version.length);
					OutputStream out = exchange.getResponseBody();
					out.write(version);
					out.close();
				} else {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
				}
			}
		});
		server.start();
		System.out.println("Version server on http://127.0.0.1:" + args[0] + "/Application/checkversion answers " + args[1]);
	}

}
