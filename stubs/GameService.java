/*
 * Stand-in for the game's web service (the real server can't be had): a small HTTP service on this
 * machine at the addresses of the software row. POST /ws takes a device report (softid, totrun,
 * totplay, score, name, imei as form fields), keeps it and answers the id it gives that device;
 * GET /ws answers the score table made from the reports it holds, best first; GET /pic serves
 * stubs/picture.png. Reports live only as long as the process.
 *
 * Start from the project folder: java stubs/GameService.java [port, 8090 if none]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameService {

	// Each device's last report, by the device hash it sends; a device's id is its place here plus one.
	private static final Map<String, Map<String, String>> reports = new HashMap<>();
	private static final List<String> devices = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ws", exchange -> {
			if ("POST".equals(exchange.getRequestMethod())) {
				send(exchange, "text/plain", String.valueOf(keep(exchange)).getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, "text/plain; charset=UTF-8", scoreTable().getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/pic", exchange -> send(exchange, "image/png",
				Files.readAllBytes(Paths.get("stubs", "picture.png"))));
		server.start();
		System.out.println("game service on 127.0.0.1:" + port);
	}

	private static synchronized int keep(HttpExchange exchange) throws IOException {
		Map<String, String> report = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String field : body.split("&")) {
			String[] pair = field.split("=", 2);
			if (pair.length == 2) {
				report.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
			}
		}
		String device = report.getOrDefault("imei", "");
		if (!reports.containsKey(device)) {
			devices.add(device);
		}
		reports.put(device, report);
		return devices.indexOf(device) + 1;
	}

	private static synchronized String scoreTable() {
		List<Map<String, String>> best = new ArrayList<>(reports.values());
		best.sort(Comparator.comparingInt((Map<String, String> report) -> score(report)).reversed());
		StringBuilder table = new StringBuilder();
		for (Map<String, String> report : best) {
			table.append(report.get("name")).append(' ').append(score(report)).append('\n');
		}
		return table.toString();
	}

	private static int score(Map<String, String> report) {
		try {
			return Integer.parseInt(report.get("score"));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
