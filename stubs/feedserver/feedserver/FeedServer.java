/*
 * Stand-in for the message feed server that the app asks (Constant.MSG_URL), which can't be had.
 * Serves GET /iphone-messenger/<app id>/ with the messages kept in a JSON file, in the feed's form
 * {"messages":[{"id","title","body","date"}]} (date in Unix seconds); any other path gets 404.
 *
 * Run: java stubs/feedserver/feedserver/FeedServer.java <port> <messages.json> [app id]
 * The file holds the JSON array of messages and is read again for each request.
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {

	public static HttpServer start(int port, final Path messages, String appId) throws IOException {
		final String feedPath = "/iphone-messenger/" + appId + "/";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				if (!"GET".equals(exchange.getRequestMethod()) || !feedPath.equals(path)) {
					send(exchange, 404, "text/plain", "not found");
					return;
				}
				String list = new String(Files.readAllBytes(messages), StandardCharsets.UTF_8).trim();
				send(exchange, 200, "application/json", "{\"messages\":" + list + "}");
			}
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			System.err.println("usage: FeedServer <port> <messages.json> [app id]");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]), args.length > 2 ? args[2] : "YOUR_APP_ID");
		System.out.println("Feed server on port " + server.getAddress().getPort());
	}
}
