// Replacement for the Pixabay API, which can't be reached here: plain Java, no dependencies.
// It answers GET /api/ from the hits in hits.tsv beside it, and GET /img/<id>_<size>.jpg with a
// small JPEG of one solid colour that it makes itself.
// Start: java stubs/server/pixabay/PixabayServer.java [port] [hits.tsv]   (from the project folder)
package pixabay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Loads each non-empty, non-# line of the tab-separated file into a Hit when constructed, then
 * serves /api/ and /img/ on the loopback address until stop. The api handler filters, sorts and
 * pages those hits into JSON, and the image handler draws one solid-colour JPEG per hit id.
 */
public class PixabayServer {

    static class Hit {
        long id;
        String user;
        int likes;
        String tags;
        Set<String> words;
        int width;
        int height;
    }

    private final List<Hit> hits = new ArrayList<>();
    private final HttpServer server;

    public PixabayServer(int port, String hitsFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(hitsFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            Hit hit = new Hit();
            hit.id = Long.parseLong(f[0]);
            hit.user = f[1];
            hit.likes = Integer.parseInt(f[2]);
            hit.tags = f[3];
            hit.words = new HashSet<>(Arrays.asList(f[3].toLowerCase().split("[,\\s]+")));
            hit.width = Integer.parseInt(f[4]);
            hit.height = Integer.parseInt(f[5]);
            hits.add(hit);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::api);
        server.createContext("/img/", this::image);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String key = query.get("key");
        if (key == null || key.isEmpty()) {
            send(exchange, 400, "text/plain", "[ERROR 400] \"key\" is missing.".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int page, perPage, minWidth, minHeight;
        try {
            page = Integer.parseInt(query.getOrDefault("page", "1"));
            perPage = Integer.parseInt(query.getOrDefault("per_page", "20"));
            minWidth = Integer.parseInt(query.getOrDefault("min_width", "0"));
            minHeight = Integer.parseInt(query.getOrDefault("min_height", "0"));
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", ("[ERROR 400] " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> words = new ArrayList<>();
        for (String word : query.getOrDefault("q", "").toLowerCase().split("[+\\s]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        Comparator<Hit> order = "latest".equalsIgnoreCase(query.get("order"))
                ? Comparator.comparingLong((Hit h) -> h.id).reversed()
                : Comparator.comparingInt((Hit h) -> h.likes).reversed();
        List<Hit> found = hits.stream()
                .filter(h -> h.words.containsAll(words) && h.width >= minWidth && h.height >= minHeight)
                .sorted(order)
                .collect(Collectors.toList());

        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
        StringBuilder json = new StringBuilder();
        // On Pixabay, totalHits is capped by the API's 500-image limit, but here both counts are
        // the full match count.
        json.append("{\"total\":").append(found.size()).append(",\"totalHits\":").append(found.size()).append(",\"hits\":[");
        // per_page is not held to Pixabay's range of 3 to 200 here, so any value pages the list.
        int from = Math.max(0, (page - 1) * perPage);
        for (int i = from; i < Math.min(found.size(), from + perPage); i++) {
            Hit h = found.get(i);
            // Each hit carries only a subset of Pixabay's fields, so fields such as previewURL and
            // pageURL are absent.
            json.append(i > from ? "," : "")
                    .append("{\"id\":").append(h.id)
                    .append(",\"user\":\"").append(h.user)
                    .append("\",\"likes\":").append(h.likes)
                    .append(",\"tags\":\"").append(h.tags)
                    .append("\",\"imageWidth\":").append(h.width)
                    .append(",\"imageHeight\":").append(h.height)
                    .append(",\"webformatURL\":\"").append(base).append(h.id).append("_640.jpg")
                    .append("\",\"largeImageURL\":\"").append(base).append(h.id).append("_1280.jpg")
                    .append("\"}");
        }
        json.append("]}");
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A JPEG of the hit's shape, a twentieth of its size, in a colour made from its id. */
    private void image(HttpExchange exchange) throws IOException {
        // The size in the file name is ignored, unlike Pixabay, where webformat and large images
        // differ in size.
        Matcher m = Pattern.compile("/img/(\\d+)_\\d+\\.jpg").matcher(exchange.getRequestURI().getPath());
        Hit hit = null;
        if (m.matches()) {
            for (Hit h : hits) {
                if (h.id == Long.parseLong(m.group(1))) {
                    hit = h;
                }
            }
        }
        if (hit == null) {
            send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(hit.width / 20, hit.height / 20, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((hit.id * 37 % 360) / 360f, 0.6f, 0.8f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        send(exchange, 200, "image/jpeg", jpeg.toByteArray());
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(name, value);
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : "stubs/server/pixabay/hits.tsv";
        PixabayServer server = new PixabayServer(port, file);
        System.out.println("Pixabay replacement on http://127.0.0.1:" + server.port() + "/api/");
    }
}
