/*
 * Stand-in for the app's AWS Lambda back end (humorstatistic, visiondetectingsafe, publicpost,
 * adesivostatus, sharingpost), the XDS auth service (/services/..., see XdsAuthService) and the
 * device API that DeviceManager.send() posts to, plus the RSS feed file named by news_feed_url.
 * One HTTP server on 127.0.0.1 (the JDK's), in the same JVM as the app, working on the same
 * Realtime Database stand-in (LocalTree). The image check is a plain stand-in: a readable JPEG or
 * PNG counts as safe.
 */
package br.com.brivavio.gratidao.backend;

import br.com.brivavio.gratidao.foundation.model.GraphVO;
import br.com.brivavio.gratidao.foundation.model.LikelihoodVO;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.LocalTree;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The back end the app calls over HTTP. start() is idempotent and returns the running instance.
 */
public class BackendServer implements HttpHandler {

    /** Wire format of PostVO.publishDate and of like/share dates (JSONStringDate). */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final List<String> STATUS_ORDER = Arrays.asList("TODO", "DOING", "DONE");
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:18765/";

    /**
     * System property (a JVM-wide object) holding a Closeable that stops the running server, so a
     * start() from another class loader (Robolectric makes one per sandbox) replaces it.
     */
    private static final String RUNNING = BackendServer.class.getName() + ".running";

    private static BackendServer instance;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor;
    /** Path of the base URL, e.g. "/": the Lambda routes are relative to it. */
    private final String basePath;
    private final XdsAuthService xdsAuthService = new XdsAuthService();
    /** Device records (the JSON body as sent) by deviceUUID. */
    private final Map<String, String> devices = new ConcurrentHashMap<>();
    private final Closeable stopper = new Closeable() {
        @Override
        public void close() {
            stop();
        }
    };

    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                Object previous = System.getProperties().get(RUNNING);
                if (previous instanceof Closeable) ((Closeable) previous).close();
                instance = new BackendServer(new URL(baseUrl()));
                System.getProperties().put(RUNNING, instance.stopper);
            } catch (IOException e) {
                throw new IllegalStateException("Servidor de teste não iniciou", e);
            }
        }
        return instance;
    }

    private BackendServer(URL base) throws IOException {
        basePath = base.getPath().endsWith("/") ? base.getPath() : base.getPath() + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "BackendServer");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", this);
        server.start();
    }

    public void stop() {
        synchronized (BackendServer.class) {
            server.stop(0);
            executor.shutdownNow();
            System.getProperties().remove(RUNNING, stopper);
            if (instance == this) instance = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** aws_lambda_base_url from the remote-config settings file; a system property overrides it. */
    private static String baseUrl() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = BackendServer.class.getResourceAsStream("/remote-config.properties")) {
            if (in != null) properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return System.getProperty("aws_lambda_base_url", properties.getProperty("aws_lambda_base_url", DEFAULT_BASE_URL));
    }

    private String base() {
        return "http://127.0.0.1:" + port() + basePath;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (path.startsWith("/services/")) {
                xdsAuthService.handle(exchange, body);
                return;
            }
            String route = path.startsWith(basePath) ? path.substring(basePath.length()) : path;
            if (method.equals("POST") && route.equals("humorstatistic")) {
                sendJson(exchange, humorStatistic(gson.fromJson(body, JsonObject.class)));
            } else if (method.equals("POST") && route.equals("visiondetectingsafe")) {
                sendJson(exchange, visionDetectingSafe(gson.fromJson(body, String.class)));
            } else if (method.equals("POST") && route.equals("publicpost")) {
                boolean known = publicPost(gson.fromJson(body, String.class));
                send(exchange, known ? 200 : 400, "application/json; charset=utf-8",
                        gson.toJson(known ? "OK" : "Comando desconhecido"));
            } else if (method.equals("POST") && route.equals("adesivostatus")) {
                sendJson(exchange, adesivoStatus(gson.fromJson(body, String.class)));
            } else if (method.equals("GET") && route.equals("sharingpost")) {
                sharingPost(exchange);
            } else if (method.equals("POST") && route.equals("device")) {
                device(exchange, body);
            } else if (method.equals("GET") && route.startsWith("device/") && devices.containsKey(route.substring(7))) {
                send(exchange, 200, "application/json; charset=utf-8", devices.get(route.substring(7)));
            } else if (method.equals("GET") && route.equals("feed.xml")) {
                send(exchange, 200, "application/rss+xml; charset=utf-8", feed());
            } else if (method.equals("GET") && route.startsWith("noticias/")) {
                article(exchange, base() + route);
            } else if (method.equals("GET") && route.matches("imagens/\\d+\\.png")) {
                image(exchange, Integer.parseInt(route.substring(8, route.length() - 4)));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Não encontrado");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", "Erro: " + e);
        }
    }

    // ---- humorstatistic ----

    /** One GraphVO per day from start to end: the user's posts published that day and their mean humor. */
    private List<GraphVO> humorStatistic(JsonObject request) {
        String userTag = request.get("userTag").getAsString();
        Map<String, List<Number>> humorsByDay = new HashMap<>();
        for (Map<String, Object> post : posts(userTag)) {
            if (post.get("publishDate") instanceof String && ((String) post.get("publishDate")).length() >= 10) {
                String day = localDay((String) post.get("publishDate"));
                if (!humorsByDay.containsKey(day)) humorsByDay.put(day, new ArrayList<Number>());
                humorsByDay.get(day).add(post.get("humor") instanceof Number ? (Number) post.get("humor") : 0);
            }
        }
        List<GraphVO> graph = new ArrayList<>();
        LocalDate end = LocalDate.parse(request.get("end").getAsString());
        for (LocalDate day = LocalDate.parse(request.get("start").getAsString()); !day.isAfter(end); day = day.plusDays(1)) {
            List<Number> humors = humorsByDay.containsKey(day.toString()) ? humorsByDay.get(day.toString()) : Collections.<Number>emptyList();
            double total = 0;
            for (Number humor : humors) total += humor.doubleValue();
            GraphVO graphVO = new GraphVO();
            graphVO.setDate(day.toString());
            graphVO.setCountPost(humors.size());
            graphVO.setHumorTotal(total);
            graphVO.setHumor(humors.isEmpty() ? 0 : total / humors.size());
            graph.add(graphVO);
        }
        return graph;
    }

    /** The user's posts under posts/public/<tag> and posts/private/<tag>. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> posts(String userTag) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (String status : new String[]{"public", "private"}) {
            for (Object post : children("posts/" + status + "/" + userTag).values()) {
                if (post instanceof Map) posts.add((Map<String, Object>) post);
            }
        }
        return posts;
    }

    // ---- visiondetectingsafe ----

    private static LikelihoodVO visionDetectingSafe(String imageUrl) {
        LikelihoodVO likelihoodVO = new LikelihoodVO();
        try (InputStream in = new URL(imageUrl).openStream()) {
            if (ImageIO.read(in) != null) {
                likelihoodVO.setLikelihood("VERY_UNLIKELY");
                likelihoodVO.setMessage("Imagem verificada: nenhum conteúdo impróprio encontrado");
                return likelihoodVO;
            }
        } catch (IOException | RuntimeException e) {
            // falls through: the image could not be read
        }
        likelihoodVO.setLikelihood("UNKNOWN");
        likelihoodVO.setMessage("Não foi possível ler a imagem");
        return likelihoodVO;
    }

    // ---- publicpost ----

    /** Body "ENV#METHOD#path": the app has already written the path; reacts to it. False when unknown. */
    private boolean publicPost(String command) {
        String[] parts = command.split("#", 3);
        if (parts.length < 3) return false;
        boolean delete = parts[1].equals("DELETE");
        String[] p = parts[2].split("/");
        if (p.length == 4 && p[0].equals("posts") && p[1].equals("public")) {
            publishPost(p[2], p[3], delete);
        } else if (p.length == 6 && p[0].equals("posts") && (p[4].equals("likes") || p[4].equals("shares"))) {
            react(p[1], p[2], p[3], p[4], p[5], delete);
        } else if (p.length == 3 && p[0].equals("following")) {
            follow(p[1], p[2], delete);
        } else if (p.length == 3 && p[0].equals("posts") && p[1].equals("objectionable")) {
            Object report = LocalTree.read(parts[2]);
            if (report != null) LocalTree.write("objectionable/" + p[2], report);
        } else if (p.length == 4 && p[0].equals("users") && p[2].equals("userId") && delete) {
            deleteAccount(p[1], p[3]);
        } else {
            return false;
        }
        return true;
    }

    /** Copies a public post to live/posts and to its author's followers' feeds, or removes the copies. */
    private void publishPost(String userTag, String postId, boolean delete) {
        Object post = delete ? null : LocalTree.read("posts/public/" + userTag + "/" + postId);
        Map<String, Object> changes = new HashMap<>();
        for (String inbox : inboxesWith(postId)) changes.put("posts/followers/" + inbox + "/" + postId, null);
        changes.put("live/posts/" + postId, post);
        if (post != null) {
            // following/<tag>/<follower>: the keys are the tags that follow <tag>
            for (String follower : children("following/" + userTag).keySet()) {
                if (!follower.equals(userTag)) changes.put("posts/followers/" + follower + "/" + postId, post);
            }
        }
        LocalTree.update(changes);
        updatePostStickers(userTag);
    }

    /** Writes a like or share on the post and on its live and followers copies. */
    private void react(String status, String owner, String postId, String kind, String userTag, boolean delete) {
        String postPath = "posts/" + status + "/" + owner + "/" + postId;
        if (LocalTree.read(postPath) == null) return;
        Object value = delete ? null : wireFormat().format(new Date());
        Map<String, Object> changes = new HashMap<>();
        changes.put(postPath + "/" + kind + "/" + userTag, value);
        if (status.equals("public")) {
            if (LocalTree.read("live/posts/" + postId) != null) changes.put("live/posts/" + postId + "/" + kind + "/" + userTag, value);
            for (String inbox : inboxesWith(postId)) changes.put("posts/followers/" + inbox + "/" + postId + "/" + kind + "/" + userTag, value);
        }
        LocalTree.update(changes);
        if (kind.equals("shares") && !delete) raiseSticker(userTag, "social", "DONE");
    }

    /** following/<followed>/<follower> was written or removed: keeps followers/<follower>/<followed>. */
    @SuppressWarnings("unchecked")
    private void follow(String followed, String follower, boolean delete) {
        boolean following = LocalTree.read("following/" + followed + "/" + follower) != null;
        if (!delete && following) {
            Map<String, Object> entry = new HashMap<>();
            entry.put("userTag", followed);
            Object user = LocalTree.read("users/" + followed);
            if (user instanceof Map) {
                for (String field : new String[]{"name", "profileImage"}) {
                    if (((Map<String, Object>) user).get(field) != null) entry.put(field, ((Map<String, Object>) user).get(field));
                }
            }
            LocalTree.write("followers/" + follower + "/" + followed, entry);
            raiseSticker(follower, "social", "DONE");
        } else if (delete && !following) {
            LocalTree.write("followers/" + follower + "/" + followed, null);
        }
    }

    /** Removes the account's sign-in, its data and its traces in others' lists and feeds. */
    private void deleteAccount(String userTag, String userId) {
        Map<String, Object> changes = new HashMap<>();
        for (String path : new String[]{"users/" + userTag, "profile/" + userId, "posts/public/" + userTag,
                "posts/private/" + userTag, "posts/followers/" + userTag, "following/" + userTag, "followers/" + userTag}) {
            changes.put(path, null);
        }
        for (String postId : children("posts/public/" + userTag).keySet()) {
            changes.put("live/posts/" + postId, null);
            for (String inbox : inboxesWith(postId)) {
                if (!inbox.equals(userTag)) changes.put("posts/followers/" + inbox + "/" + postId, null);
            }
        }
        for (String list : new String[]{"following", "followers"}) {
            for (Map.Entry<String, Object> other : children(list).entrySet()) {
                if (!other.getKey().equals(userTag) && other.getValue() instanceof Map && ((Map<?, ?>) other.getValue()).containsKey(userTag)) {
                    changes.put(list + "/" + other.getKey() + "/" + userTag, null);
                }
            }
        }
        LocalTree.update(changes);
        FirebaseAuth.deleteUser(userId);
    }

    /** Tags whose posts/followers feed holds a copy of the post. */
    private static List<String> inboxesWith(String postId) {
        List<String> inboxes = new ArrayList<>();
        for (Map.Entry<String, Object> inbox : children("posts/followers").entrySet()) {
            if (inbox.getValue() instanceof Map && ((Map<?, ?>) inbox.getValue()).containsKey(postId)) inboxes.add(inbox.getKey());
        }
        return inboxes;
    }

    // ---- stickers (profile/<uid>/adesivos) ----

    /** praticante after a first post; desafio7dias / desafio21dias by the number of days with posts. */
    private void updatePostStickers(String userTag) {
        List<Map<String, Object>> posts = posts(userTag);
        Set<String> days = new HashSet<>();
        for (Map<String, Object> post : posts) {
            if (post.get("publishDate") instanceof String && ((String) post.get("publishDate")).length() >= 10) {
                days.add(localDay((String) post.get("publishDate")));
            }
        }
        String started = posts.isEmpty() ? "TODO" : "DOING";
        raiseSticker(userTag, "praticante", posts.isEmpty() ? "TODO" : "DONE");
        raiseSticker(userTag, "desafio7dias", days.size() >= 7 ? "DONE" : started);
        raiseSticker(userTag, "desafio21dias", days.size() >= 21 ? "DONE" : started);
    }

    /** Moves a sticker forward (never back) to status, with checked=false so the app shows it. */
    private static void raiseSticker(String userTag, String sticker, String status) {
        Object userId = LocalTree.read("users/" + userTag + "/userId");
        if (!(userId instanceof String)) return;
        String path = "profile/" + userId + "/adesivos/" + sticker;
        if (STATUS_ORDER.indexOf(status) > STATUS_ORDER.indexOf(LocalTree.read(path + "/status"))) {
            Map<String, Object> adesivo = new HashMap<>();
            adesivo.put("status", status);
            adesivo.put("checked", false);
            LocalTree.write(path, adesivo);
        }
    }

    // ---- adesivostatus ----

    private static Object adesivoStatus(String userTag) {
        Object userId = LocalTree.read("users/" + userTag + "/userId");
        return userId instanceof String ? children("profile/" + userId + "/adesivos") : new HashMap<String, Object>();
    }

    // ---- sharingpost ----

    @SuppressWarnings("unchecked")
    private void sharingPost(HttpExchange exchange) throws IOException {
        String reference = formFields(exchange.getRequestURI().getRawQuery()).get("referencepost");
        Object post = reference != null && reference.matches("posts/(public|private)/[^/]+/[^/]+") ? LocalTree.read(reference) : null;
        if (!(post instanceof Map)) {
            send(exchange, 404, "text/html; charset=utf-8", page("Gratidão", "<p>Publicação não encontrada.</p>"));
            return;
        }
        Map<String, Object> postMap = (Map<String, Object>) post;
        String author = String.valueOf(postMap.get("author"));
        send(exchange, 200, "text/html; charset=utf-8", page(author + " agradece no App Gratidão",
                "<p>" + escape(String.valueOf(postMap.get("message"))) + "</p>\n<p>" + escape(author) + " &middot; "
                        + escape(displayDate(postMap.get("publishDate"))) + "</p>"));
    }

    /** DATE_PATTERN in UTC, as its 'Z' says. */
    private static SimpleDateFormat wireFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** The day (yyyy-MM-dd) of a wire date on this machine's clock; its first ten characters if unreadable. */
    private static String localDay(String publishDate) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(wireFormat().parse(publishDate));
        } catch (java.text.ParseException e) {
            return publishDate.substring(0, 10);
        }
    }

    private static String displayDate(Object publishDate) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(wireFormat().parse(String.valueOf(publishDate)));
        } catch (java.text.ParseException e) {
            return String.valueOf(publishDate);
        }
    }

    // ---- device API ----

    private void device(HttpExchange exchange, String body) throws IOException {
        // Any non-empty x-api-key is accepted here, whatever its value. API Gateway, whose
        // x-api-key header and {"message":"Forbidden"} reply this copies, also answers 403 for a
        // key it has not issued.
        String apiKey = exchange.getRequestHeaders().getFirst("x-api-key");
        if (apiKey == null || apiKey.isEmpty()) {
            send(exchange, 403, "application/json; charset=utf-8", "{\"message\":\"Forbidden\"}");
            return;
        }
        JsonObject device = gson.fromJson(body, JsonObject.class);
        if (device == null || !device.has("deviceUUID")) {
            send(exchange, 400, "application/json; charset=utf-8", "{\"message\":\"deviceUUID ausente\"}");
            return;
        }
        devices.put(device.get("deviceUUID").getAsString(), body);
        send(exchange, 200, "application/json; charset=utf-8", body);
    }

    // ---- news feed ----

    /** feed.xml shipped next to this class, with BASE_URL/ replaced by this server's base URL. */
    private String feed() throws IOException {
        byte[] bytes;
        try (InputStream in = BackendServer.class.getResourceAsStream("/feed.xml")) {
            bytes = in != null ? readAll(in) : Files.readAllBytes(new File("stubs/server/feed.xml").toPath());
        }
        return new String(bytes, StandardCharsets.UTF_8).replace("BASE_URL/", base());
    }

    /** The feed item whose link is this URL, as a simple page. */
    private void article(HttpExchange exchange, String link) throws IOException {
        try {
            NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(feed().getBytes(StandardCharsets.UTF_8))).getElementsByTagName("item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                if (text(item, "link").equals(link)) {
                    send(exchange, 200, "text/html; charset=utf-8", page(text(item, "title"),
                            "<p>" + escape(text(item, "author")) + " &middot; " + escape(text(item, "pubDate")) + "</p>\n"
                                    + text(item, "description")));
                    return;
                }
            }
        } catch (javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IllegalStateException(e);
        }
        send(exchange, 404, "text/html; charset=utf-8", page("Gratidão", "<p>Notícia não encontrada.</p>"));
    }

    private static String text(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    /** The feed's pictures: a plain coloured PNG per number. */
    private static void image(HttpExchange exchange, int number) throws IOException {
        BufferedImage image = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((number * 0.23f) % 1f, 0.45f, 0.95f));
        graphics.fillRect(0, 0, 640, 360);
        graphics.setColor(Color.WHITE);
        graphics.fillOval(240, 100, 160, 160);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png.toByteArray());
        }
    }

    // ---- helpers ----

    /** Children of a database path (empty when absent or not an object). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(String path) {
        Object value = LocalTree.read(path);
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<String, Object>();
    }

    /** Fields of a query string or of a form body (application/x-www-form-urlencoded). */
    static Map<String, String> formFields(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String page(String title, String bodyHtml) {
        return "<!DOCTYPE html>\n<html lang=\"pt-BR\"><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head>\n<body><h1>" + escape(title) + "</h1>\n" + bodyHtml + "\n</body></html>\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void sendJson(HttpExchange exchange, Object value) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(value));
    }

    static void send(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
        return out.toByteArray();
    }
}
