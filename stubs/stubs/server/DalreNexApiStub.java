package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the DalreNex API, the app's licence and sign-in server (placeholder host
 * {@code https://api/}, which okhttp.DalreNexApiInterceptor rewrites to the pref
 * {@code dalrenex.server}). Written from SubscriptionManager, ErsaDBDownloader,
 * DatabaseRegionsTypeAdapter, DownloadRealmAuthManager and AnnouncementsApi.
 * <ul>
 * <li>Sign-in (registerDevice.jsp), trial (startTrial.jsp), user-id recovery (usernameForDevice.jsp),
 * forgot password, device check (checkDevice.jsp), subscriber updates (updateSubscriber.jsp),
 * setPassword and deleteAccount always refuse, in the form the app parses, so the app shows its own
 * refusal. No key, account or date lets them pass.</li>
 * <li>{@code store/api/files/db6/{production|testing|beta}.json}: the cycle list computed from the
 * region database files {@code db-<cycle>-<region>} in data/ersadb (or data/ersadb/{environment}
 * when that folder exists): cycle, region, mtime, size, md5 (of the database) and url; the files are
 * served gzip-compressed, as ErsaDBDownloader reads them. Region names come from
 * data/ersadb/regions.txt, else the code.</li>
 * <li>{@code store/api/files/authorize/token?realm=}: an hour's header for a realm named in
 * data/realms.txt; other realms are refused.</li>
 * <li>{@code store/api/announcements}: data/announcements.json, for callers with an Authorization
 * header, in the request's language (entries without "lang" go to all).</li>
 * </ul>
 */
public final class DalreNexApiStub extends StubServer {

    private static final String API = "/store/api/";
    private static final Pattern DB_FILE = Pattern.compile("db-([0-9]{4})-([a-z]+)");
    private static final List<String> ENVIRONMENTS = List.of("production", "testing", "beta");
    private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /** Key for the download tokens, new for each run. */
    private final byte[] tokenKey = new byte[16];
    /** Compressed database files by path, size and time, so a file is packed once. */
    private final Map<String, Packed> packed = new ConcurrentHashMap<>();

    private record Packed(String md5, byte[] gzip) { }

    public DalreNexApiStub() {
        this(defaultData());
    }

    public DalreNexApiStub(Path data) {
        super(data);
        new SecureRandom().nextBytes(tokenKey);
    }

    @Override
    protected void handle(Request request) throws IOException {
        String path = request.path;
        if (!path.startsWith(API)) {
            request.text(404, "Not found: " + path);
            return;
        }
        String name = path.substring(API.length());
        switch (name) {
            case "registerDevice.jsp" -> request.json(200, refusal("NX_USER",
                    "The user ID " + quoted(request.param("user")) + " has no subscription on this server."));
            case "startTrial.jsp" -> request.json(200, refusal("NO_TRIAL",
                    "A free trial can't be started for " + quoted(request.param("email")) + " on this server."));
            case "usernameForDevice.jsp" -> request.json(200, refusal("NX_DEVICE",
                    "No user ID is registered for this device."));
            case "forgot" -> request.json(200, refusal("NX_USER",
                    "The user ID " + quoted(request.param("username")) + " is not known on this server."));
            case "checkDevice.jsp", "updateSubscriber.jsp" -> request.json(200, refusal("NX_DEVICE",
                    "The device " + quoted(request.param("guid")) + " is not registered on this server."));
            case "setPassword" -> request.json(200, map("description",
                    "The device " + quoted(request.param("device")) + " is not registered on this server.",
                    "resultCode", "NX_DEVICE", "status", "ERROR"));
            // An empty description is the app's "not deleted": it stays signed in.
            case "deleteAccount" -> request.json(200, map("code", "NX_DEVICE", "description", ""));
            case "files/authorize/token" -> token(request);
            case "announcements" -> announcements(request);
            default -> files(request, name);
        }
    }

    private static Map<String, Object> refusal(String code, String description) {
        return map("code", code, "description", description);
    }

    private static String quoted(String value) {
        return "\"" + value + "\"";
    }

    private void files(Request request, String name) throws IOException {
        Matcher list = Pattern.compile("files/db6/([a-z]+)\\.json").matcher(name);
        if (list.matches() && ENVIRONMENTS.contains(list.group(1))) {
            request.json(200, cycleList(list.group(1)));
            return;
        }
        Matcher file = Pattern.compile("files/db/([a-z]+)/(db-[0-9]{4}-[a-z]+)").matcher(name);
        if (file.matches() && ENVIRONMENTS.contains(file.group(1))) {
            Path db = folder(file.group(1)).resolve(file.group(2));
            if (Files.isRegularFile(db)) {
                request.send(200, "application/octet-stream", pack(db).gzip());
                return;
            }
        }
        request.text(404, "Not found: " + request.path);
    }

    /** The database folder of an environment: data/ersadb/{environment}, else data/ersadb. */
    private Path folder(String environment) {
        Path own = data.resolve("ersadb").resolve(environment);
        return Files.isDirectory(own) ? own : data.resolve("ersadb");
    }

    /** The JSON that DatabaseRegionsTypeAdapter reads, built from the database files present. */
    private Map<String, Object> cycleList(String environment) throws IOException {
        Map<String, String> names = new LinkedHashMap<>();
        for (String line : lines("ersadb/regions.txt")) {
            String[] parts = line.split("\\s+", 2);
            names.put(parts[0], parts.length > 1 ? parts[1] : parts[0]);
        }
        Map<String, Map<String, Object>> regions = new TreeMap<>();
        Path folder = folder(environment);
        List<Path> files = new ArrayList<>();
        if (Files.isDirectory(folder)) {
            try (var stream = Files.list(folder)) {
                stream.filter(Files::isRegularFile).sorted().forEach(files::add);
            }
        }
        for (Path db : files) {
            Matcher m = DB_FILE.matcher(db.getFileName().toString());
            if (!m.matches()) {
                continue;
            }
            String cycle = m.group(1);
            String code = m.group(2);
            Map<String, Object> region = regions.computeIfAbsent(code, c -> map(
                    "name", names.getOrDefault(c, c.toUpperCase(Locale.US)),
                    "region", c,
                    "cycles", new ArrayList<String>()));
            Json.array(region.get("cycles")).add(cycle);
            Packed p = pack(db);
            region.put(cycle, map(
                    "cycle", cycle,
                    "mtime", Files.getLastModifiedTime(db).toMillis() / 1000,
                    "size", p.gzip().length,
                    "md5", p.md5(),
                    "url", baseUrl() + "store/api/files/db/" + environment + "/" + db.getFileName()));
        }
        Map<String, Object> result = map("version", "6", "patches", "", "regions", new ArrayList<>(regions.keySet()));
        result.putAll(regions);
        return result;
    }

    private Packed pack(Path db) throws IOException {
        String key = db + "|" + Files.size(db) + "|" + Files.getLastModifiedTime(db).toMillis();
        Packed p = packed.get(key);
        if (p == null) {
            byte[] bytes = Files.readAllBytes(db);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(bytes);
            }
            p = new Packed(HexFormat.of().formatHex(digest("MD5", bytes)), out.toByteArray());
            packed.put(key, p);
        }
        return p;
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void token(Request request) throws IOException {
        String realm = request.param("realm");
        if (realm.isEmpty() || !lines("realms.txt").contains(realm)) {
            request.json(403, refusal("NX_REALM", "No downloads are authorised for the realm " + quoted(realm) + "."));
            return;
        }
        String expires = UTC.format(LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).plusHours(1));
        byte[] signed = (realm + "|" + expires + "|" + HexFormat.of().formatHex(tokenKey))
                .getBytes(StandardCharsets.UTF_8);
        String token = HexFormat.of().formatHex(digest("SHA-256", signed));
        request.json(200, map("expires", expires,
                "headers", List.of(map("name", "Authorization", "value", "Bearer " + token))));
    }

    private void announcements(Request request) throws IOException {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            request.json(401, map("status", "ERROR", "resultCode", "UNAUTHORISED",
                    "description", "Announcements need a signed-in device."));
            return;
        }
        String tag = request.header("Accept-Language");
        String language = tag == null ? "" : tag.split("[-_,;]")[0].toLowerCase(Locale.US);
        List<Object> result = new ArrayList<>();
        for (Object item : Json.array(json("announcements.json"))) {
            Map<String, Object> entry = Json.object(item);
            String lang = Json.string(entry.get("lang"));
            if (lang == null || lang.equalsIgnoreCase(language)) {
                Map<String, Object> answer = map("message", entry.get("message"), "urgency", entry.get("urgency"));
                if (entry.get("link") != null) {
                    answer.put("link", entry.get("link"));
                }
                result.add(answer);
            }
        }
        request.json(200, result);
    }
}
