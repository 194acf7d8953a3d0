// Stands in for the members' portal REST server the app talks to (RestClient_): its endpoints, its
// answer envelope and its checks, working on the data in portal-data.json beside this file.
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Serves the REST API under /api/, generated PNGs under /images/, downloads under /files/ and the
 * HTML pages of the data's "pages". Every API answer is HTTP 200 with the outcome in status.code,
 * because the app's RestTemplate throws on an HTTP error status before the body is read. Logins,
 * comments, attendance and devices live in memory for the run. Requests are handled one at a time
 * on the server's own thread.
 */
public final class PortalServer {

    /**
     * The api-key every API request must carry: the app's rest_api_key string.
     */
    public static final String API_KEY = System.getProperty("portal.apiKey", "aba-local-api-key");
    /**
     * The app's DateUtil.SERVER_DATE_FORMAT, read and written as UTC.
     */
    private static final String DATE_FORMAT = "MMM dd, yyyy hh:mm:ss aa";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Integer> accessTokens = new HashMap<>();
    private final Map<String, Integer> userTokens = new HashMap<>();
    private final Map<Integer, Set<Integer>> attendance = new HashMap<>();
    /**
     * Key "meetings:3", "news:1" or "offers:2"; each list holds {member_id, comment, date}, newest
     * first.
     */
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, Map<String, String>> devices = new HashMap<>();

    private PortalServer(int port) throws IOException {
        // Binds to the loopback address only, so only the same machine can connect, unlike the
        // portal server the app reaches over the network.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        data = new JsonParser().parse(new String(readAll(PortalServer.class.getResourceAsStream("/portal/portal-data.json")),
                StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        for (JsonElement meeting : data.getAsJsonArray("meetings")) {
            Set<Integer> attendees = new HashSet<>();
            for (JsonElement id : meeting.getAsJsonObject().getAsJsonArray("attendees")) {
                attendees.add(id.getAsInt());
            }
            attendance.put(id(meeting), attendees);
        }
        for (JsonElement comment : data.getAsJsonArray("comments")) {
            JsonObject c = comment.getAsJsonObject();
            commentsOf(c.get("on").getAsString(), c.get("entity_id").getAsString()).add(c);
        }
        server.createContext("/", this::handle);
    }

    public static PortalServer start(int port) throws IOException {
        PortalServer portal = new PortalServer(port);
        portal.server.start();
        return portal;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start(8089);
        System.out.println("Portal server at http://127.0.0.1:8089/api/");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(exchange, path.substring("/api/".length()));
            } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path));
            } else if (path.startsWith("/files/") && path.length() > "/files/".length() && path.indexOf('/', "/files/".length()) < 0) {
                InputStream file = PortalServer.class.getResourceAsStream("/portal" + path);
                if (file == null) {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(exchange, 200, type != null ? type : "application/octet-stream", readAll(file));
                }
            } else if (data.getAsJsonObject("pages").has(path.substring(1))) {
                send(exchange, 200, "text/html; charset=UTF-8",
                        data.getAsJsonObject("pages").get(path.substring(1)).getAsString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    // ---------------------------------------------------------------- API

    private void api(HttpExchange exchange, String endpoint) throws IOException {
        String lang = exchange.getRequestHeaders().getFirst("lang");
        JsonObject answer = new JsonObject();
        JsonObject status = new JsonObject();
        try {
            Map<String, String> in = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), in);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), in);
            if (in.containsKey("params")) {
                parseParams(in.remove("params"), in);
            }
            if (!API_KEY.equals(exchange.getRequestHeaders().getFirst("api-key"))) {
                throw new Failure(401, "Invalid API key", "مفتاح الواجهة غير صحيح");
            }
            String route = exchange.getRequestMethod() + " " + endpoint;
            Integer memberId = accessTokens.get(exchange.getRequestHeaders().getFirst("Authorization"));
            if (memberId == null && !route.startsWith("POST user/login") && !route.equals("POST device")) {
                throw new Failure(401, "Missing or unknown access token", "يرجى تسجيل الدخول");
            }
            JsonElement result = route(route, in, memberId, exchange.getRequestHeaders().getFirst("Authorization"));
            status.addProperty("code", 200);
            status.addProperty("message", "OK");
            answer.add("status", status);
            answer.add("data", result);
        } catch (Failure failure) {
            status.addProperty("code", failure.code);
            status.addProperty("message", failure.getMessage());
            status.addProperty("errors", "ar".equals(lang) ? failure.arabic : failure.getMessage());
            answer.add("status", status);
        } catch (RuntimeException e) {
            status.addProperty("code", 500);
            status.addProperty("message", String.valueOf(e));
            answer.add("status", status);
        }
        send(exchange, 200, "application/json; charset=UTF-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement route(String route, Map<String, String> in, Integer memberId, String accessToken) throws Failure {
        switch (route) {
            case "POST user/login": {
                String username = required(in, "username");
                String password = required(in, "password");
                for (JsonElement member : data.getAsJsonArray("members")) {
                    JsonObject m = member.getAsJsonObject();
                    if (m.has("username") && m.get("username").getAsString().equalsIgnoreCase(username.trim())
                            && m.get("password").getAsString().equals(password)) {
                        return account(m, newToken(userTokens, id(m)));
                    }
                }
                throw new Failure(400, "Wrong user name or password", "اسم المستخدم أو كلمة المرور غير صحيحة");
            }
            case "POST user/login-with-token": {
                String token = required(in, "token");
                Integer id = userTokens.get(token);
                if (id == null) {
                    throw new Failure(401, "Unknown user token", "انتهت الجلسة، يرجى تسجيل الدخول");
                }
                return account(byId("members", String.valueOf(id)), token);
            }
            case "POST user/logout":
                accessTokens.remove(accessToken);
                return null;
            case "POST device":
                in.put("member_id", String.valueOf(memberId));
                devices.put(required(in, "id"), in);
                return null;
            case "GET event":
                return event(in, memberId);
            case "GET event/show":
                return meeting(find("meetings", "id", in), memberId);
            case "POST event/status": {
                JsonObject meeting = find("meetings", "event_id", in);
                String status = required(in, "status");
                if (time(meeting.get("from_date").getAsString()) < System.currentTimeMillis()) {
                    throw new Failure(422, "The meeting has already taken place", "انتهى موعد هذا الاجتماع");
                }
                if (status.equals("coming")) {
                    attendance.get(id(meeting)).add(memberId);
                } else if (status.equals("cancel")) {
                    attendance.get(id(meeting)).remove(memberId);
                } else {
                    throw new Failure(422, "status must be coming or cancel", "حالة الحضور غير صحيحة");
                }
                return null;
            }
            case "GET event-comment":
            case "POST event-comment":
                return comments(route, "meetings", "event_id", in, memberId);
            case "GET member": {
                String sector = in.get("sector_id");
                String keyword = in.get("keyword");
                String membership = in.get("membership_id");
                String committee = in.get("committee_id");
                String role = in.get("role_id");
                List<JsonObject> members = filter(data.getAsJsonArray("members"), m ->
                        matches(m.getAsJsonObject("company").get("sector_id"), sector)
                                && matches(m.get("membership_id"), membership)
                                && contains(keyword, m.get("name"), m.get("title"), m.getAsJsonObject("company").get("name"))
                                && holdsRole(m, committee, role));
                return array(page(members, in), this::member);
            }
            case "GET member/show":
                return member(find("members", "id", in));
            case "GET membership":
                return data.getAsJsonArray("memberships");
            case "GET committee":
                return data.getAsJsonArray("committees");
            case "GET committee-role":
                return data.getAsJsonArray("roles");
            case "GET sector":
                return data.getAsJsonArray("sectors");
            case "GET news": {
                String sector = in.get("sector_id");
                String keyword = in.get("keyword");
                Long from = optionalTime(in, "date_from");
                Long to = optionalTime(in, "date_to");
                List<JsonObject> news = filter(data.getAsJsonArray("news"), n ->
                        matches(n.get("sector_id"), sector)
                                && contains(keyword, n.get("title"), n.get("description"))
                                && within(n.get("posting_date"), from, to));
                news.sort(byDate("posting_date").reversed());
                return array(page(news, in), n -> n);
            }
            case "GET news/show":
                return find("news", "id", in);
            case "GET news-comment":
            case "POST news-comment":
                return comments(route, "news", "news_id", in, memberId);
            case "GET offer": {
                String sector = in.get("sector_id");
                return array(page(filter(data.getAsJsonArray("offers"), o -> matches(o.get("sector_id"), sector)), in), this::offer);
            }
            case "GET offer/show":
                return offer(find("offers", "id", in));
            case "GET offer-comment":
            case "POST offer-comment":
                return comments(route, "offers", "offer_id", in, memberId);
            default:
                throw new Failure(404, "Unknown endpoint " + route, "الخدمة المطلوبة غير موجودة");
        }
    }

    /**
     * Upcoming meetings start now or later, soonest first; latest meetings started before now,
     * newest first, and can be filtered.
     */
    private JsonArray event(Map<String, String> in, Integer memberId) throws Failure {
        String type = required(in, "type");
        long now = System.currentTimeMillis();
        List<JsonObject> meetings;
        if (type.equals("upcoming")) {
            meetings = filter(data.getAsJsonArray("meetings"), m -> time(m.get("from_date").getAsString()) >= now);
            meetings.sort(byDate("from_date"));
        } else if (type.equals("latest")) {
            String committee = in.get("committee_id");
            String keyword = in.get("keyword");
            Long from = optionalTime(in, "date_from");
            Long to = optionalTime(in, "date_to");
            meetings = filter(data.getAsJsonArray("meetings"), m -> time(m.get("from_date").getAsString()) < now
                    && matches(m.get("committee_id"), committee)
                    && contains(keyword, m.get("meeting_title"), m.get("description"))
                    && within(m.get("from_date"), from, to));
            meetings.sort(byDate("from_date").reversed());
        } else {
            throw new Failure(422, "type must be upcoming or latest", "نوع الاجتماعات غير صحيح");
        }
        return array(page(meetings, in), m -> meeting(m, memberId));
    }

    /**
     * Lists the comments on one meeting, news item or offer; a POST first adds the caller's
     * comment.
     */
    private JsonArray comments(String route, String collection, String idParameter, Map<String, String> in, Integer memberId) throws Failure {
        List<JsonObject> stored = commentsOf(collection, find(collection, idParameter, in).get("id").getAsString());
        if (route.startsWith("POST")) {
            JsonObject comment = new JsonObject();
            comment.addProperty("member_id", memberId);
            comment.addProperty("comment", required(in, "comment").trim());
            comment.addProperty("date", dateFormat().format(System.currentTimeMillis()));
            stored.add(0, comment);
        }
        return array(stored, c -> {
            JsonObject comment = c.deepCopy();
            comment.add("user", member(byId("members", comment.remove("member_id").getAsString())));
            return comment;
        });
    }

    private List<JsonObject> commentsOf(String collection, String entityId) {
        return comments.computeIfAbsent(collection + ":" + entityId, key -> new ArrayList<>());
    }

    // ---------------------------------------------------------------- answers built from the data

    private JsonObject account(JsonObject member, String userToken) {
        JsonObject account = member(member);
        account.addProperty("access_token", newToken(accessTokens, id(member)));
        account.addProperty("user_token", userToken);
        return account;
    }

    /**
     * A member as MemberDetails reads it, without the login fields.
     */
    private JsonObject member(JsonObject stored) {
        JsonObject member = stored.deepCopy();
        member.remove("username");
        member.remove("password");
        member.add("company", company(stored.getAsJsonObject("company")));
        for (JsonElement additional : member.getAsJsonArray("additional_companies")) {
            additional.getAsJsonObject().add("company", company(additional.getAsJsonObject().getAsJsonObject("company")));
        }
        for (JsonElement committeeRole : member.getAsJsonArray("committee_roles")) {
            JsonObject cr = committeeRole.getAsJsonObject();
            cr.add("committee", byId("committees", cr.get("committee_id").getAsString()));
            cr.add("role", byId("roles", cr.get("role_id").getAsString()));
        }
        return member;
    }

    private JsonObject company(JsonObject stored) {
        JsonObject company = stored.deepCopy();
        company.add("sector", byId("sectors", stored.get("sector_id").getAsString()));
        return company;
    }

    private JsonObject meeting(JsonObject stored, Integer memberId) {
        JsonObject meeting = stored.deepCopy();
        meeting.remove("attendees");
        meeting.add("committee_info", byId("committees", stored.get("committee_id").getAsString()));
        meeting.addProperty("current_member_registered", attendance.get(id(stored)).contains(memberId));
        return meeting;
    }

    /**
     * An offer with its sector, the offering member's company and the whole days left until it
     * expires (never below 0).
     */
    private JsonObject offer(JsonObject stored) {
        JsonObject offer = stored.deepCopy();
        offer.add("sector", byId("sectors", stored.get("sector_id").getAsString()));
        offer.add("company", company(byId("members", stored.get("member_id").getAsString()).getAsJsonObject("company")));
        long left = time(stored.get("expiry_date").getAsString()) - System.currentTimeMillis();
        offer.addProperty("day_left", Math.max(0, left / DAY));
        return offer;
    }

    // ---------------------------------------------------------------- lookups, filters and paging

    private JsonObject byId(String collection, String id) {
        for (JsonElement item : data.getAsJsonArray(collection)) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The item of the collection whose id is the request's parameter, or a 404 failure.
     */
    private JsonObject find(String collection, String parameter, Map<String, String> in) throws Failure {
        JsonObject item = byId(collection, required(in, parameter));
        if (item == null) {
            throw new Failure(404, "No such item: " + parameter + "=" + in.get(parameter), "العنصر المطلوب غير موجود");
        }
        return item;
    }

    private static List<JsonObject> filter(JsonArray items, Predicate<JsonObject> predicate) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonElement item : items) {
            if (predicate.test(item.getAsJsonObject())) {
                kept.add(item.getAsJsonObject());
            }
        }
        return kept;
    }

    /**
     * An empty filter value matches everything.
     */
    private static boolean matches(JsonElement value, String wanted) {
        return isEmpty(wanted) || (value != null && value.getAsString().equals(wanted.trim()));
    }

    private static boolean contains(String keyword, JsonElement... fields) {
        if (isEmpty(keyword)) {
            return true;
        }
        for (JsonElement field : fields) {
            if (field != null && field.getAsString().toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether one of the member's committee roles is in the given committee with the given role.
     */
    private static boolean holdsRole(JsonObject member, String committee, String role) {
        if (isEmpty(committee) && isEmpty(role)) {
            return true;
        }
        for (JsonElement committeeRole : member.getAsJsonArray("committee_roles")) {
            JsonObject cr = committeeRole.getAsJsonObject();
            if (matches(cr.get("committee_id"), committee) && matches(cr.get("role_id"), role)) {
                return true;
            }
        }
        return false;
    }

    private static boolean within(JsonElement date, Long from, Long to) {
        long time = time(date.getAsString());
        return (from == null || time >= from) && (to == null || time <= to);
    }

    /**
     * Pages start at 1; the default page size is 10. A page past the end is empty.
     */
    private static List<JsonObject> page(List<JsonObject> items, Map<String, String> in) throws Failure {
        int page = positive(in, "page", 1);
        int limit = positive(in, "limit", 10);
        long first = (long) (page - 1) * limit;
        if (first >= items.size()) {
            return new ArrayList<>();
        }
        return items.subList((int) first, (int) Math.min(items.size(), first + limit));
    }

    private static JsonArray array(List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(view.apply(item));
        }
        return array;
    }

    // ---------------------------------------------------------------- request values

    private static String required(Map<String, String> in, String name) throws Failure {
        String value = in.get(name);
        if (isEmpty(value)) {
            throw new Failure(422, name + " is required", "يرجى إدخال جميع البيانات المطلوبة");
        }
        return value;
    }

    private static int positive(Map<String, String> in, String name, int fallback) throws Failure {
        if (isEmpty(in.get(name))) {
            return fallback;
        }
        try {
            int value = Integer.parseInt(in.get(name).trim());
            if (value > 0) {
                return value;
            }
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new Failure(422, name + " must be a positive number", "قيمة غير صحيحة");
    }

    private static Long optionalTime(Map<String, String> in, String name) throws Failure {
        if (isEmpty(in.get(name))) {
            return null;
        }
        try {
            return dateFormat().parse(in.get(name).trim()).getTime();
        } catch (ParseException e) {
            throw new Failure(422, name + " must look like " + DATE_FORMAT, "صيغة التاريخ غير صحيحة");
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Reads a query string or an application/x-www-form-urlencoded body; later names replace
     * earlier ones.
     */
    private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
        if (isEmpty(form)) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            into.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
                    equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    /**
     * The request classes send their fields as one JSON object in the form field "params".
     */
    private static void parseParams(String params, Map<String, String> into) throws Failure {
        try {
            for (Map.Entry<String, JsonElement> field : new JsonParser().parse(params).getAsJsonObject().entrySet()) {
                if (!field.getValue().isJsonNull()) {
                    into.put(field.getKey(), field.getValue().getAsString());
                }
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            throw new Failure(422, "params must be a JSON object of values", "بيانات الطلب غير صحيحة");
        }
    }

    // ---------------------------------------------------------------- helpers

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Parses a date of the data; those are known to be well formed.
     */
    private static long time(String date) {
        try {
            return dateFormat().parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("Bad date in portal-data.json: " + date, e);
        }
    }

    private static Comparator<JsonObject> byDate(String field) {
        return Comparator.comparingLong(item -> time(item.get(field).getAsString()));
    }

    private static int id(JsonElement item) {
        return item.getAsJsonObject().get("id").getAsInt();
    }

    private static String newToken(Map<String, Integer> tokens, int memberId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, memberId);
        return token;
    }

    /**
     * A 48 by 48 PNG of one colour, picked from the file name.
     */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[48 * 48];
        Arrays.fill(pixels, 0x404040 | (name.hashCode() & 0xBFBFBF));
        image.setRGB(0, 0, 48, 48, pixels, 0, 48);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * An error answered in the envelope: status.code, an English message, and errors in the
     * request's language (Arabic for lang: ar).
     */
    private static final class Failure extends Exception {
        private final int code;
        private final String arabic;

        Failure(int code, String message, String arabic) {
            super(message);
            this.code = code;
            this.arabic = arabic;
        }
    }
}
