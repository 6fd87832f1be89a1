package stubs;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for Spigot's update service: "UpdateSite <port> <id>=<version> ..." answers
 * "?resource=<id>" on loopback with that version as plain text, and 404 for any other id.
 */
public class UpdateSite {

	public static void main(String[] args) throws Exception {

		Map<String, String> versions = new HashMap<>();

		for (int i = 1; i < args.length; i++) {

			String[] pair = args[i].split("=", 2);
			versions.put(pair[0], pair[1]);

		}

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {

			String query = String.valueOf(exchange.getRequestURI().getQuery());
			String version = versions.get(query.replaceFirst("^resource=", ""));
			byte[] body = String.valueOf(version).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();

		});
		server.start();

	}

}
