package stubs.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

/**
 * Stand-in for the NAIPS gateway (placeholder host {@code https://naips/}, which
 * okhttp.DalreNexApiInterceptor rewrites to the pref {@code naips.server}). Written from
 * DalreNexNaipsClient, LegacyNaipsApi, NaipsApi, IfisApi, PreFlightApi, GafApi, BriefingManager,
 * SmartBriefDownloader and the models they read. Answers come from the request and data/naips:
 * <ul>
 * <li>Logins ({@code account/login}, {@code ifis/login}, {@code api/v1/authenticate-preflight}) are
 * the user's own third-party accounts, not the app's licence: a user and password named for that
 * service in data/naips/accounts.txt (or added with {@link #addAccount}) is accepted, others get 401.
 * Plan filing and the area briefing check the same accounts. The app's Authorization header (its
 * licence) is not checked here: DalreNexApiInterceptor already refuses to call without one.</li>
 * <li>{@code worldbrief}, {@code area}, {@code nz/notams}: METAR and TAF built for the current time
 * from data/naips/weather.txt and NOTAMs from data/naips/notams.txt, for the airfield or area asked
 * for (an area as the app sends it, 9N0 for ARFOR area N). worldbrief and nz/notams check the
 * request's signature (SHA-256 of data/naips/secret.txt and the location) and answer "INVALID"
 * otherwise; an NZ worldbrief needs IFIS credentials.
 * {@code nz/notams/menu.html} links a page per NZ location in notams.txt.</li>
 * <li>{@code observations/realtime/au}: METARs of the Australian airfields in weather.txt.</li>
 * <li>{@code gaf}, {@code api/v1/charts}, {@code charts?key=}: forecast areas from data/naips/gaf.txt
 * and chart sections from data/naips/charts.json, valid for the current and next six-hour blocks;
 * chart images are drawn from their key.</li>
 * <li>{@code active}, {@code restricted}: the areas in data/naips/restricted.json, active by their
 * periods (hours from now).</li>
 * <li>{@code smartbrief/1/{region}}: the file data/smartbrief/{region}-{tier}, else
 * data/smartbrief/{region}, with ETag and Last-Modified.</li>
 * <li>{@code fnt} and {@code world/file/ifis/*}: filed plans are kept in memory per user, listed
 * back, and cancelled on request.</li>
 * </ul>
 */
public final class NaipsGatewayStub extends StubServer {

    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("ddHHmm");
    private static final DateTimeFormatter NOTAM_TIME = DateTimeFormatter.ofPattern("yyMMddHHmm");
    private static final DateTimeFormatter PRETTY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter SECONDS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter KEY_TIME = DateTimeFormatter.ofPattern("yyyyMMddHH");
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    private final List<String[]> extraAccounts = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> filed = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> ifisFiled = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public NaipsGatewayStub() {
        this(defaultData());
    }

    public NaipsGatewayStub(Path data) {
        super(data);
    }

    /** Accepts this user for a service ("naips", "ifis" or "preflight") beside accounts.txt. */
    public void addAccount(String service, String user, String password) {
        extraAccounts.add(new String[] {service, user, password, "FREE"});
    }

    @Override
    protected void handle(Request request) throws IOException {
        String path = request.path;
        switch (path) {
            case "/account/login" -> request.text(
                    account("naips", request.param("user"), request.param("password")) != null ? 200 : 401, "");
            case "/ifis/login" -> ifisLogin(request);
            case "/api/v1/authenticate-preflight" -> preflightLogin(request);
            case "/api/v1/logout-preflight" -> request.send(200, null, new byte[0]);
            case "/worldbrief" -> worldBrief(request);
            case "/area" -> areaBrief(request);
            case "/nz/notams" -> nzNotams(request);
            case "/nz/notams/menu.html" -> nzMenu(request);
            case "/observations/realtime/au" -> observations(request);
            case "/gaf" -> gaf(request);
            case "/charts" -> chartImage(request, request.param("key"));
            case "/api/v1/charts" -> charts(request);
            case "/active" -> activeAreas(request);
            case "/restricted" -> restrictedAreas(request);
            case "/fnt" -> fnt(request);
            case "/world/file/ifis/ifr-domestic", "/world/file/ifis/vfr",
                    "/world/file/ifis/ifr-domestic/cancel", "/world/file/ifis/vfr/cancel" -> ifisFile(request);
            default -> {
                if (path.startsWith("/api/v1/charts/")) {
                    chartImage(request, path.substring("/api/v1/charts/".length()));
                } else if (path.startsWith("/smartbrief/1/")) {
                    smartBrief(request, path.substring("/smartbrief/1/".length()));
                } else if (path.matches("/nz/notams/[A-Za-z0-9-]+\\.html")) {
                    String area = path.substring("/nz/notams/".length(), path.length() - ".html".length());
                    request.html(200, page("NOTAM " + area, "<pre>\n" + notams(area, now()) + "</pre>"));
                } else {
                    request.text(404, "Not found: " + path);
                }
            }
        }
    }

    // ---- Accounts

    /** The accounts line {service, user, password, tier} that matches, or null. */
    private String[] account(String service, String user, String password) throws IOException {
        List<String[]> accounts = new ArrayList<>(extraAccounts);
        for (String line : lines("naips/accounts.txt")) {
            String[] parts = line.split("\\s+");
            if (parts.length >= 3) {
                accounts.add(new String[] {parts[0], parts[1], parts[2], parts.length > 3 ? parts[3] : "FREE"});
            }
        }
        for (String[] account : accounts) {
            if (account[0].equals(service) && account[1].equals(user) && account[2].equals(password)
                    && !user.isEmpty()) {
                return account;
            }
        }
        return null;
    }

    private static Map<String, Object> serverResponse(boolean ok, String code, String description) {
        return map("description", description, "resultCode", code, "status", ok ? "OK" : "ERROR");
    }

    private void ifisLogin(Request request) throws IOException {
        String user = request.param("username");
        if (account("ifis", user, request.param("password")) != null) {
            request.json(200, serverResponse(true, "OK", "Signed in to IFIS as " + user + "."));
        } else {
            request.json(401, serverResponse(false, "LOGIN_FAIL", "Invalid IFIS username or password."));
        }
    }

    private void preflightLogin(Request request) throws IOException {
        Map<String, Object> body;
        try {
            body = Json.object(Json.parse(request.bodyText()));
        } catch (IllegalArgumentException e) {
            request.json(400, map("code", "BAD_REQUEST", "description", "Expected a JSON username and password."));
            return;
        }
        String[] account = account("preflight", String.valueOf(body.get("username")),
                String.valueOf(body.get("password")));
        if (account == null) {
            request.json(401, map("code", "LOGIN_FAIL", "description", "Invalid PreFlight username or password."));
            return;
        }
        String tier = account[3].toUpperCase(Locale.US);
        request.header("preflight-tier", "preflight-" + tier.toLowerCase(Locale.US));
        request.json(200, map("tier", tier, "expires", UTC.format(now().plusDays(30))));
    }

    // ---- Weather and NOTAMs

    private static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MINUTES);
    }

    /** weather.txt rows: ICAO, country, area, then the report groups. */
    private List<String[]> weather() throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : lines("naips/weather.txt")) {
            String[] parts = line.split("\\s+", 4);
            if (parts.length == 4) {
                rows.add(parts);
            }
        }
        return rows;
    }

    /** A METAR issued at the last half hour, from the row's groups. */
    private static String metar(String[] row, LocalDateTime now) {
        LocalDateTime issued = now.minusMinutes(now.getMinute() % 30);
        return "METAR " + row[0] + " " + DAY_TIME.format(issued) + "Z " + row[3] + "=";
    }

    /** A TAF issued at the last six-hour block, valid for 24 hours, from the wind, visibility and cloud. */
    private static String taf(String[] row, LocalDateTime now) {
        LocalDateTime from = block(now, 0);
        String[] groups = row[3].split("\\s+");
        StringBuilder sb = new StringBuilder("TAF " + row[0] + " " + DAY_TIME.format(from.minusMinutes(30)) + "Z "
                + DateTimeFormatter.ofPattern("ddHH").format(from) + "/"
                + DateTimeFormatter.ofPattern("ddHH").format(from.plusHours(24)));
        for (String group : groups) {
            if (!group.contains("/") && !group.startsWith("Q")) {
                sb.append(' ').append(group);
            }
        }
        return sb.append('=').toString();
    }

    /** The start of the six-hour block that holds now, plus the given number of blocks. */
    private static LocalDateTime block(LocalDateTime now, int offset) {
        return now.truncatedTo(ChronoUnit.HOURS).withHour(now.getHour() / 6 * 6).plusHours(6L * offset);
    }

    /** NOTAMs for a location from notams.txt rows: location, number, from and till (hours from now), text. */
    private String notams(String location, LocalDateTime now) throws IOException {
        StringBuilder sb = new StringBuilder();
        LocalDateTime hour = now.truncatedTo(ChronoUnit.HOURS);
        for (String line : lines("naips/notams.txt")) {
            String[] parts = line.split("\\s+", 5);
            if (parts.length == 5 && parts[0].equalsIgnoreCase(location)) {
                LocalDateTime till = hour.plusHours(Long.parseLong(parts[3]));
                if (till.isAfter(now)) {
                    sb.append(parts[1]).append('\n')
                            .append("FROM ").append(NOTAM_TIME.format(hour.plusHours(Long.parseLong(parts[2]))))
                            .append(" TO ").append(NOTAM_TIME.format(till)).append('\n')
                            .append(parts[4]).append("\n\n");
                }
            }
        }
        return sb.length() == 0 ? "NIL\n" : sb.toString();
    }

    private static String page(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h2>" + title + "</h2>\n"
                + body + "\n</body></html>";
    }

    private boolean signed(Request request, String location) throws IOException {
        List<String> secret = lines("naips/secret.txt");
        if (secret.isEmpty()) {
            return false;
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((secret.get(0) + location).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash).equalsIgnoreCase(request.param("s"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void worldBrief(Request request) throws IOException {
        String loc = request.param("loc").toUpperCase(Locale.US);
        if (!signed(request, request.param("loc"))) {
            request.text(200, "INVALID request signature for " + loc);
            return;
        }
        if (request.param("country").equalsIgnoreCase("nz") && !ifisCredentials(request.header("ifis-credentials"))) {
            request.text(200, "INVALID IFIS credentials are needed for " + loc);
            return;
        }
        LocalDateTime now = now();
        StringBuilder met = new StringBuilder();
        for (String[] row : weather()) {
            if (row[0].equalsIgnoreCase(loc)) {
                met.append(metar(row, now)).append("\n\n").append(taf(row, now)).append('\n');
            }
        }
        String body = "<h3>MET</h3>\n<pre>\n" + (met.length() == 0 ? "NIL\n" : met) + "</pre>\n<h3>NOTAM</h3>\n<pre>\n"
                + notams(loc, now) + "</pre>\n<p>Issued " + PRETTY.format(now) + " UTC</p>";
        request.html(200, page("Location briefing " + loc, body));
    }

    private boolean ifisCredentials(String header) throws IOException {
        if (header == null || !header.startsWith("Basic ")) {
            return false;
        }
        String decoded = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = decoded.indexOf(':');
        return colon > 0 && account("ifis", decoded.substring(0, colon), decoded.substring(colon + 1)) != null;
    }

    private void areaBrief(Request request) throws IOException {
        if (account("naips", request.param("user"), request.param("password")) == null) {
            request.text(401, "ACCESS_VIOLATION\nInvalid NAIPS username or password");
            return;
        }
        // The app asks for ARFOR area N as 9N0 (BasicBriefFragment), e.g. 9200 for area 20.
        String area = request.param("area").replaceFirst("^9(\\d+)0$", "$1");
        LocalDateTime now = now();
        StringBuilder sb = new StringBuilder("AREA " + area + " BRIEFING " + PRETTY.format(now) + " UTC\n\n");
        if (!request.param("met").equals("false")) {
            for (String[] row : weather()) {
                if (row[2].equalsIgnoreCase(area)) {
                    sb.append(metar(row, now)).append('\n').append(taf(row, now)).append("\n\n");
                }
            }
        }
        if (!request.param("ntm").equals("false")) {
            sb.append("NOTAM AREA ").append(area).append('\n').append(notams(area, now));
        }
        request.text(200, sb.toString());
    }

    private void nzNotams(Request request) throws IOException {
        String area = request.param("area");
        if (!signed(request, area)) {
            request.text(200, "INVALID request signature for " + area);
            return;
        }
        request.html(200, page("NOTAM " + area, "<pre>\n" + notams(area, now()) + "</pre>"));
    }

    private void nzMenu(Request request) throws IOException {
        StringBuilder sb = new StringBuilder("<ul>\n");
        List<String> seen = new ArrayList<>();
        for (String line : lines("naips/notams.txt")) {
            String location = line.split("\\s+")[0];
            if (location.startsWith("NZ") && !seen.contains(location)) {
                seen.add(location);
                sb.append("<li><a href=\"").append(location).append(".html\">").append(location).append("</a></li>\n");
            }
        }
        request.html(200, page("NZ NOTAM briefing", sb.append("</ul>").toString()));
    }

    private void observations(Request request) throws IOException {
        List<String> result = new ArrayList<>();
        for (String[] row : weather()) {
            if (row[1].equalsIgnoreCase("au")) {
                result.add(metar(row, now()));
            }
        }
        request.json(200, map("observations", result));
    }

    // ---- Forecast charts

    /**
     * gaf.txt rows: area, code, category, name. Each gets the current and next six-hour charts,
     * named with their validity.
     */
    private void gaf(Request request) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        List<String> areas = request.all("area");
        for (String line : lines("naips/gaf.txt")) {
            String[] parts = line.split("\\s+", 4);
            if (parts.length == 4 && areas.contains(parts[0])) {
                List<Object> entries = new ArrayList<>();
                for (int i = 0; i < 2; i++) {
                    LocalDateTime from = block(now(), i);
                    String name = parts[3] + " " + PRETTY.format(from) + " to " + HOUR.format(from.plusHours(6)) + " UTC";
                    entries.add(map("category", parts[2], "name", name, "code", parts[1],
                            "key", parts[1] + "-" + KEY_TIME.format(from), "validFrom", SECONDS.format(from),
                            "validTill", SECONDS.format(from.plusHours(6)), "area", parts[0]));
                }
                result.put(parts[0], entries);
            }
        }
        request.json(200, result);
    }

    /** charts.json sections; each tab names a code and a block (0 now, 1 next) and gets its key and validity. */
    private void charts(Request request) throws IOException {
        List<Object> sections = new ArrayList<>();
        for (Object item : Json.array(json("naips/charts.json"))) {
            Map<String, Object> section = Json.object(item);
            List<Object> charts = new ArrayList<>();
            for (Object c : Json.array(section.get("charts"))) {
                Map<String, Object> chart = Json.object(c);
                List<Object> tabs = new ArrayList<>();
                for (Object t : Json.array(chart.get("tabs"))) {
                    Map<String, Object> tab = Json.object(t);
                    LocalDateTime from = block(now(), ((Number) tab.getOrDefault("block", 0L)).intValue());
                    tabs.add(map("key", tab.get("code") + "-" + KEY_TIME.format(from), "heading", tab.get("heading"),
                            "validity", UTC.format(from) + "/" + UTC.format(from.plusHours(6)),
                            "format", tab.getOrDefault("format", "png")));
                }
                charts.add(map("title", chart.get("title"), "icon", chart.get("icon"), "tabs", tabs));
            }
            sections.add(map("heading", section.get("heading"), "chartItems", charts,
                    "attribution", section.getOrDefault("attribution", "")));
        }
        request.json(200, map("sections", sections, "preflightTier", "NONE"));
    }

    /** A plain chart image for a key "{code}-{yyyyMMddHH}", drawn with the code and its validity. */
    private void chartImage(Request request, String key) throws IOException {
        int dash = key.lastIndexOf('-');
        LocalDateTime from;
        try {
            from = LocalDateTime.parse(key.substring(dash + 1) + "00", DateTimeFormatter.ofPattern("yyyyMMddHHmm"));
        } catch (RuntimeException e) {
            request.text(404, "Unknown chart " + key);
            return;
        }
        boolean hi = request.param("res").equalsIgnoreCase("HI");
        BufferedImage image = new BufferedImage(hi ? 1200 : 600, hi ? 900 : 450, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE8F1FA));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x123A66));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, image.getWidth() / 20));
        g.drawString(key.substring(0, Math.max(dash, 0)), image.getWidth() / 12, image.getHeight() / 3);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, image.getWidth() / 32));
        g.drawString("Valid " + PRETTY.format(from) + " to " + PRETTY.format(from.plusHours(6)) + " UTC",
                image.getWidth() / 12, image.getHeight() / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        request.send(200, "image/png", out.toByteArray());
    }

    // ---- Restricted areas

    /** restricted.json entries with their activation computed for now. */
    private List<Map<String, Object>> areas() throws IOException {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Object item : Json.array(json("naips/restricted.json"))) {
            result.add(Json.object(item));
        }
        return result;
    }

    private static Map<String, Object> limit(Object value) {
        Map<String, Object> limit = Json.object(value);
        return map("type", limit.getOrDefault("type", "AMSL"), "value", limit.getOrDefault("value", 0L));
    }

    private static String limitText(Map<String, Object> limit) {
        return "SFC".equals(limit.get("type")) ? "SFC" : String.valueOf(limit.get("value"));
    }

    /** "A" when a period holds now (or the hours are not "notam"), "S" when one starts within 24 hours, else "I". */
    private static String status(Map<String, Object> area, LocalDateTime hour) {
        if (!"notam".equalsIgnoreCase(Json.string(area.get("hours")))) {
            return "A";
        }
        String status = "I";
        for (Object p : Json.array(area.get("periods"))) {
            List<Object> period = Json.array(p);
            long from = ((Number) period.get(0)).longValue();
            long till = ((Number) period.get(1)).longValue();
            if (from <= 0 && till > 0) {
                return "A";
            }
            if (from > 0 && from <= 24) {
                status = "S";
            }
        }
        return status;
    }

    private void activeAreas(Request request) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        LocalDateTime hour = now().truncatedTo(ChronoUnit.HOURS);
        for (Map<String, Object> area : areas()) {
            Map<String, Object> lower = limit(area.get("lower"));
            Map<String, Object> upper = limit(area.get("upper"));
            String id = Json.string(area.get("id"));
            result.put(id, map("id", id + "-1", "type", area.get("type"), "activity", area.get("activity"),
                    "cdrCode", area.getOrDefault("status", 1L), "hours", area.get("hours"),
                    "simpleStatus", status(area, hour), "upperLimit", upper.get("value"), "upperText", limitText(upper),
                    "lowerLimit", lower.get("value"), "lowerText", limitText(lower)));
        }
        request.json(200, result);
    }

    private static Map<String, Object> dateParts(LocalDateTime time) {
        return map("year", time.getYear(), "month", time.getMonthValue(), "day", time.getDayOfMonth(),
                "hour", time.getHour(), "minute", time.getMinute(), "second", 0);
    }

    private void restrictedAreas(Request request) throws IOException {
        List<Object> result = new ArrayList<>();
        LocalDateTime hour = now().truncatedTo(ChronoUnit.HOURS);
        List<String> wanted = request.all("ra");
        for (Map<String, Object> area : areas()) {
            String id = Json.string(area.get("id"));
            if (!wanted.contains(id)) {
                continue;
            }
            Map<String, Object> limits = map("upper", limit(area.get("upper")), "lower", limit(area.get("lower")));
            List<Object> periods = new ArrayList<>();
            for (Object p : Json.array(area.get("periods"))) {
                List<Object> period = Json.array(p);
                periods.add(map("period", map(
                        "from", dateParts(hour.plusHours(((Number) period.get(0)).longValue())),
                        "till", dateParts(hour.plusHours(((Number) period.get(1)).longValue()))), "limits", limits));
            }
            Map<String, Object> details = map("id", id + "-1", "type", area.get("type"), "hours", area.get("hours"),
                    "limits", limits, "activity", area.get("activity"), "authority", area.get("authority"),
                    "cdrCode", area.getOrDefault("status", 1L));
            if ("notam".equalsIgnoreCase(Json.string(area.get("hours")))) {
                details.put("period", periods);
            }
            result.add(map(id, List.of(details)));
        }
        request.json(200, result);
    }

    // ---- SmartBrief

    private void smartBrief(Request request, String region) throws IOException {
        if (!region.matches("[A-Za-z0-9_-]+")) {
            request.text(404, "Unknown region " + region);
            return;
        }
        String tier = request.param("preflight");
        Path file = data.resolve("smartbrief").resolve(region + "-" + tier.toUpperCase(Locale.US));
        if (tier.isEmpty() || !Files.isRegularFile(file)) {
            file = data.resolve("smartbrief").resolve(region);
        }
        if (!Files.isRegularFile(file)) {
            request.text(404, "No SmartBrief database for " + region);
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String etag;
        try {
            etag = "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes)) + "\"";
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        Instant modified = Files.getLastModifiedTime(file).toInstant().truncatedTo(ChronoUnit.SECONDS);
        String lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(modified.atZone(ZoneOffset.UTC));
        request.header("ETag", etag);
        request.header("Last-Modified", lastModified);
        String since = request.header("If-Modified-Since");
        boolean notModified = etag.equals(request.header("If-None-Match"));
        if (!notModified && since != null && request.header("If-None-Match") == null) {
            try {
                Instant sinceTime = ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant();
                notModified = !modified.isAfter(sinceTime);
            } catch (RuntimeException ignored) {
                // An unreadable date sends the file.
            }
        }
        if (notModified) {
            request.send(304, null, new byte[0]);
        } else {
            request.send(200, "application/octet-stream", bytes);
        }
    }

    // ---- NAIPS flight notifications

    private void fnt(Request request) throws IOException {
        String user = request.param("user");
        if (account("naips", user, request.param("password")) == null) {
            request.text(200, "ACCESS_VIOLATION\nInvalid NAIPS username or password");
            return;
        }
        String id = request.param("id");
        if (request.method.equals("GET")) {
            listFnt(request, user, id);
            return;
        }
        List<Object> stages;
        try {
            stages = Json.array(Json.parse(request.param("fnt")));
        } catch (IllegalArgumentException e) {
            request.text(200, "SYNTAX_ERROR\n" + e.getMessage());
            return;
        }
        if (stages.isEmpty()) {
            request.text(200, "SYNTAX_ERROR\nNo stages in the notification");
            return;
        }
        Map<String, Object> stage = Json.object(stages.get(0));
        Map<String, Object> existing = findFnt(user, id);
        if ("true".equals(stage.get("cancel"))) {
            if (existing == null) {
                request.text(200, "NOT_FOUND\nNo active flight notification " + id);
                return;
            }
            filed.remove(existing);
            request.text(200, "(CNL-" + stage.get("callsign") + "-" + stage.get("dep") + hhmm(stage) + "-"
                    + stage.get("dest") + ")\n");
            return;
        }
        if (existing != null) {
            filed.remove(existing);
        } else {
            id = Integer.toString(nextId.getAndIncrement());
        }
        filed.add(map("user", user, "id", id, "timestamp", now(), "stage", stage));
        request.text(200, atsMessage(stage) + "\nFlight notification " + id + " accepted.\n");
    }

    private Map<String, Object> findFnt(String user, String id) {
        for (Map<String, Object> plan : filed) {
            if (plan.get("user").equals(user) && plan.get("id").equals(id)) {
                return plan;
            }
        }
        return null;
    }

    private static String text(Map<String, Object> stage, String name) {
        Object value = stage.get(name);
        return value == null ? "" : value.toString();
    }

    private static String hhmm(Map<String, Object> stage) {
        String etd = text(stage, "etd");
        return etd.length() == 6 ? etd.substring(2) : "";
    }

    private static String route(Map<String, Object> stage) {
        StringBuilder sb = new StringBuilder();
        for (Object r : Json.array(stage.get("route"))) {
            Map<String, Object> point = Json.object(r);
            for (String name : new String[] {"air_route", "point"}) {
                if (!text(point, name).isEmpty()) {
                    sb.append(sb.length() == 0 ? "" : " ").append(text(point, name));
                }
            }
        }
        return sb.length() == 0 ? "DCT" : sb.toString();
    }

    /** The ATS flight plan message for a stage; its first line starts with "(", as the app checks. */
    private static String atsMessage(Map<String, Object> stage) {
        return "(FPL-" + text(stage, "callsign") + "-" + text(stage, "flightrules") + text(stage, "type") + "\n"
                + "-" + text(stage, "num_of_aircraft") + text(stage, "aircraft_type")
                + "/" + text(stage, "wake_turbulence")
                + "-" + String.join("", Json.array(stage.get("navcom")).stream().map(String::valueOf).toList())
                + "/" + String.join("", Json.array(stage.get("ssr")).stream().map(String::valueOf).toList()) + "\n"
                + "-" + text(stage, "dep") + hhmm(stage) + "\n"
                + "-" + text(stage, "speed") + text(stage, "level") + " " + route(stage) + "\n"
                + "-" + text(stage, "dest") + text(stage, "eet") + " " + text(stage, "alternate") + "\n"
                + "-" + (text(stage, "registration").isEmpty() ? "" : "REG/" + text(stage, "registration") + " ")
                + (text(stage, "remark").isEmpty() ? "" : "RMK/" + text(stage, "remark")) + ")";
    }

    /** The departure time of a stage: its day-of-month, hour and minute, in this month or the next. */
    private static LocalDateTime etd(Map<String, Object> stage, LocalDateTime filedAt) {
        String etd = text(stage, "etd");
        if (!etd.matches("\\d{6}")) {
            return null;
        }
        for (int month = 0; month < 3; month++) {
            try {
                LocalDateTime time = filedAt.plusMonths(month).withDayOfMonth(Integer.parseInt(etd.substring(0, 2)))
                        .withHour(Integer.parseInt(etd.substring(2, 4))).withMinute(Integer.parseInt(etd.substring(4)));
                if (!time.isBefore(filedAt.minusDays(1))) {
                    return time;
                }
            } catch (RuntimeException ignored) {
                // No such day in this month.
            }
        }
        return null;
    }

    private void listFnt(Request request, String user, String id) throws IOException {
        if (!id.isEmpty()) {
            Map<String, Object> plan = findFnt(user, id);
            if (plan == null) {
                request.text(404, "NOT_FOUND\nNo active flight notification " + id);
            } else {
                request.json(200, map("icao", map("stage", List.of(icaoStage(plan)))));
            }
            return;
        }
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> plan : filed) {
            if (plan.get("user").equals(user)) {
                Map<String, Object> stage = Json.object(plan.get("stage"));
                result.add(map("id", plan.get("id"),
                        "timestamp", map("date", PRETTY.format((LocalDateTime) plan.get("timestamp"))),
                        "acid", text(stage, "callsign"),
                        "route", text(stage, "dep") + " " + route(stage) + " " + text(stage, "dest")));
            }
        }
        request.json(200, result);
    }

    /** A stored stage in the form NaipsActiveNotificationTypeAdapter reads; empty fields are left out. */
    private static Map<String, Object> icaoStage(Map<String, Object> plan) {
        Map<String, Object> stage = Json.object(plan.get("stage"));
        Map<String, Object> result = new LinkedHashMap<>();
        String[][] plain = {{"acid", "callsign"}, {"atyp", "aircraft_type"}, {"wtc", "wake_turbulence"},
                {"frul", "flightrules"}, {"ftyp", "type"}, {"adep", "dep"}, {"ades", "dest"}, {"reg", "registration"}};
        for (String[] pair : plain) {
            if (!text(stage, pair[1]).isEmpty()) {
                result.put(pair[0], text(stage, pair[1]));
            }
        }
        if (text(stage, "num_of_aircraft").matches("\\d+")) {
            result.put("numAcft", Long.parseLong(text(stage, "num_of_aircraft")));
        }
        if (!text(stage, "alternate").isEmpty()) {
            result.put("altn", List.of(text(stage, "alternate")));
        }
        LocalDateTime etd = etd(stage, (LocalDateTime) plan.get("timestamp"));
        if (etd != null) {
            result.put("etd", map("date", PRETTY.format(etd)));
        }
        if (text(stage, "eet").matches("\\d{4}")) {
            result.put("teet", map("hhmm", text(stage, "eet")));
        }
        result.put("navComEquip", Json.array(stage.get("navcom")));
        List<Object> surveillance = new ArrayList<>();
        for (Object code : Json.array(stage.get("ssr"))) {
            surveillance.add(String.valueOf(code).replaceAll("^([A-Z])(\\d)$", "$1_$2"));
        }
        result.put("survEquip", surveillance);
        List<Object> segments = new ArrayList<>();
        for (Object r : Json.array(stage.get("route"))) {
            Map<String, Object> point = Json.object(r);
            Map<String, Object> segment = new LinkedHashMap<>();
            String[][] names = {{"atsRoute", "air_route"}, {"newSpeed", "speed"}, {"newLevel", "alt"},
                    {"newRules", "rules"}};
            for (String[] pair : names) {
                if (!text(point, pair[1]).isEmpty()) {
                    segment.put(pair[0], text(point, pair[1]));
                }
            }
            if (!text(point, "point").isEmpty()) {
                segment.put("waypoint", map("loc", text(point, "point")));
            }
            segments.add(segment);
        }
        result.put("route", map("speed", text(stage, "speed"), "level", text(stage, "level"), "segment", segments));
        Map<String, Object> other = new LinkedHashMap<>();
        String[][] others = {{"dep", "dep_detailed"}, {"dest", "dest_detailed"}, {"eet", "eet_other"},
                {"sel", "selcal"}, {"typ", "aircraft_type_detailed"}, {"opr", "operator"}, {"orgn", "orgn"},
                {"code", "code"}, {"dle", "delay"}, {"nav", "nav_detailed"}, {"com", "com_detailed"},
                {"dat", "datalink"}, {"sur", "sur"}, {"altn", "alternate_detailed"}, {"ralt", "route_to_alternate"},
                {"talt", "talt"}, {"rif", "revised_route"}, {"rmk", "remark"}};
        for (String[] pair : others) {
            if (!text(stage, pair[1]).isEmpty()) {
                other.put(pair[0], text(stage, pair[1]));
            }
        }
        result.put("otherInfo", other);
        Map<String, Object> suppl = new LinkedHashMap<>();
        if (text(stage, "endurance").matches("\\d{4}")) {
            suppl.put("end", map("hhmm", text(stage, "endurance")));
        }
        String[][] supplNames = {{"pob", "pob"}, {"acftColMark", "aircraft_colour"}, {"rmk", "sar_remarks"}};
        for (String[] pair : supplNames) {
            if (!text(stage, pair[1]).isEmpty()) {
                suppl.put(pair[0], text(stage, pair[1]));
            }
        }
        result.put("supplInfo", suppl);
        return result;
    }

    // ---- IFIS filing

    private void ifisFile(Request request) throws IOException {
        String user = request.param("username");
        if (account("ifis", user, request.param("password")) == null) {
            request.json(401, serverResponse(false, "LOGIN_FAIL", "Invalid IFIS username or password."));
            return;
        }
        String kind = request.path.contains("/vfr") ? "vfr" : "ifr";
        if (!request.path.endsWith("/cancel")) {
            Map<String, Object> plan;
            try {
                plan = Json.object(Json.parse(request.param("plan")));
            } catch (IllegalArgumentException e) {
                request.json(400, serverResponse(false, "BAD_PLAN", "The plan could not be read: " + e.getMessage()));
                return;
            }
            ifisFiled.add(map("user", user, "id", kind, "timestamp", now(), "stage", plan));
            String what = kind.equals("vfr")
                    ? "VFR flight plan for " + text(plan, "registration")
                    : "IFR flight plan for " + text(plan, "callsign") + " " + text(plan, "departure") + "-"
                            + text(plan, "destination") + " EOBT " + text(plan, "eobt");
            request.json(200, serverResponse(true, "OK", what + " filed."));
            return;
        }
        Map<String, Object> match = null;
        for (Map<String, Object> plan : ifisFiled) {
            Map<String, Object> p = Json.object(plan.get("stage"));
            boolean same = kind.equals("vfr")
                    ? text(p, "registration").equalsIgnoreCase(request.param("registration"))
                    : text(p, "callsign").equalsIgnoreCase(request.param("callsign"))
                            && text(p, "departure").equalsIgnoreCase(request.param("departure"))
                            && text(p, "destination").equalsIgnoreCase(request.param("destination"))
                            && seconds(text(p, "eobt")).equals(seconds(request.param("eobt")));
            if (plan.get("user").equals(user) && plan.get("id").equals(kind) && same) {
                match = plan;
            }
        }
        if (match == null) {
            request.json(404, serverResponse(false, "NOT_FOUND", "No filed " + kind.toUpperCase(Locale.US)
                    + " flight plan matches the cancellation."));
            return;
        }
        ifisFiled.remove(match);
        request.json(200, serverResponse(true, "OK", kind.toUpperCase(Locale.US) + " flight plan cancelled."));
    }

    /** A date-time to whole seconds, so "…:00.000Z" and "…:00Z" match. */
    private static String seconds(String time) {
        return time.length() >= 19 ? time.substring(0, 19) : time;
    }
}
