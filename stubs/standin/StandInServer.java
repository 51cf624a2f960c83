package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Stand-in for the app's two servers, as its HTTP proxy: the promotion server's files, and the
// Google Places nearby search over places.tsv (name, lat, lng, type).
public class StandInServer {

	public static HttpServer start(int port, final String dataFolder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", new HttpHandler() {

			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				Path file = Paths.get(dataFolder, path);
				byte[] body = null;
				if (path.equals("/maps/api/place/nearbysearch/json")) {
					body = nearbySearch(Paths.get(dataFolder, "places.tsv"), exchange.getRequestURI().getRawQuery());
				} else if (!path.contains("..") && Files.isRegularFile(file)) {
					body = Files.readAllBytes(file);
				}
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	static String param(String query, String name) throws IOException {
		Matcher matcher = Pattern.compile("(^|&)" + name + "=([^&]*)").matcher(query);
		matcher.find();
		return URLDecoder.decode(matcher.group(2), "UTF-8");
	}

	static byte[] nearbySearch(Path places, String query) throws IOException {
		String[] location = param(query, "location").split(",");
		double lat = Math.toRadians(Double.parseDouble(location[0]));
		double lng = Math.toRadians(Double.parseDouble(location[1]));
		String results = "";
		for (String line : Files.readAllLines(places)) {
			String[] place = line.split("\t");
			// metres, flat-earth approximation
			double x = (Math.toRadians(Double.parseDouble(place[2])) - lng) * Math.cos(lat);
			double y = Math.toRadians(Double.parseDouble(place[1])) - lat;
			// Unlike the Places service, keyword must equal the type column (ignoring case), key
			// is never read and each result holds only a name, with no status field.
			if (place[3].equalsIgnoreCase(param(query, "keyword"))
					&& 6371000 * Math.sqrt(x * x + y * y) <= Double.parseDouble(param(query, "radius"))) {
				results += (results.isEmpty() ? "" : ",") + "{\"name\":\"" + place[0] + "\"}";
			}
		}
		return ("{\"results\":[" + results + "]}").getBytes("UTF-8");
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/data");
	}
}
