// Prepares the Maven build (run by exec-maven-plugin in generate-sources, as `java build/Prepare.java <basedir>`):
// 1. mirrors src/main/java and stubs/ into target/src, less the files named in build/out-of-build.txt;
// 2. unpacks each library AAR (target/aars, copied there by maven-dependency-plugin): classes into target/classes,
//    res into target/aar-res, made linkable against API 29 (see fixRes); test AARs into target/test-aar-classes;
// 3. packs src/main/res with the libraries' res by Debian's aapt into target/resources.ap_ and generates R for the
//    app's packages and every library package into target/generated-sources/r;
// 4. writes Robolectric's com/android/tools/test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String[] APP_PACKAGES = {"com.dalrenex.marvin.core", "com.dalrenex.marvin.map",
            "com.dalrenex.marvin.smartbrief", "com.dalrenex.marvin.preflight", "com.dalrenex.marvin.downloads",
            "com.lorlano.poweradapters.support", "com.lorlano.poweradapters.data.kotlin",
            "com.radaee.viewlib"};

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        sources(base, target);
        unpackClasses(target.resolve("test-aars"), target.resolve("test-aar-classes"));
        List<String> packages = new ArrayList<>(Arrays.asList(APP_PACKAGES));
        List<Path> resDirs = aars(target, packages);
        aapt(base, target, resDirs, packages);
    }

    // ---- 1. sources --------------------------------------------------------------------------------------------

    static void sources(Path base, Path target) throws IOException {
        Set<String> out = new HashSet<>();
        List<String> outDirs = new ArrayList<>();
        for (String line : Files.readAllLines(base.resolve("build/out-of-build.txt"))) {
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            if (line.endsWith("/")) outDirs.add(line); else out.add(line);
        }
        Path dest = target.resolve("src");
        deleteTree(dest);
        int copied = 0;
        for (String root : new String[]{"src/main/java", "stubs"}) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(r)) {
                files = s.filter(Files::isRegularFile).collect(Collectors.toList());
            }
            for (Path f : files) {
                String rel = base.relativize(f).toString().replace('\\', '/');
                if (!(rel.endsWith(".kt") || rel.endsWith(".java"))) continue;
                if (out.contains(rel) || outDirs.stream().anyMatch(rel::startsWith)) continue;
                Path d = dest.resolve(r.relativize(f).toString());
                Files.createDirectories(d.getParent());
                Files.copy(f, d);
                copied++;
            }
        }
        System.out.println("Prepare: " + copied + " source files in the build, " + out.size() + " files and "
                + outDirs.size() + " folders out (build/out-of-build.txt)");
    }

    // ---- 2. AARs -----------------------------------------------------------------------------------------------

    static void unpackClasses(Path aarDir, Path classes) throws IOException {
        if (!Files.isDirectory(aarDir)) return;
        for (Path aar : list(aarDir, ".aar")) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                String n2 = c.getName();
                                // Kotlin finds top-level functions through META-INF/*.kotlin_module, and
                                // ServiceLoader (slf4j's provider) reads META-INF/services, merged
                                boolean service = n2.startsWith("META-INF/services/");
                                if (c.isDirectory() || (n2.startsWith("META-INF/") && !n2.endsWith(".kotlin_module") && !service)) continue;
                                Path p = classes.resolve(c.getName());
                                if (service && Files.exists(p)) {
                                    String add = new String(jar.readAllBytes());
                                    if (!Files.readString(p).contains(add.strip()))
                                        Files.writeString(p, "\n" + add, StandardOpenOption.APPEND);
                                    continue;
                                }
                                if (Files.exists(p)) continue;
                                Files.createDirectories(p.getParent());
                                Files.copy(jar, p);
                            }
                        }
                    }
                }
            }
        }
    }

    static List<Path> aars(Path target, List<String> packages) throws IOException {
        Path aarDir = target.resolve("aars");
        unpackClasses(aarDir, target.resolve("classes"));
        Path resRoot = target.resolve("aar-res");
        deleteTree(resRoot);
        Map<String, String> macros = new HashMap<>();
        Map<Path, Map<String, byte[]>> resOf = new LinkedHashMap<>();
        for (Path aar : list(aarDir, ".aar")) {
            Map<String, byte[]> res = new TreeMap<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(data, StandardCharsets.UTF_8));
                        if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                    } else if (n.startsWith("res/") && !e.isDirectory() && !tooNew(n)) {
                        res.put(n, data);
                        if (n.startsWith("res/values")) {
                            Matcher m = MACRO.matcher(new String(data, StandardCharsets.UTF_8));
                            while (m.find()) macros.put(m.group(1), m.group(2).trim());
                        }
                    }
                }
            }
            if (!res.isEmpty()) resOf.put(aar, res);
        }
        Set<String> known = frameworkAttrs();
        List<Path> dirs = new ArrayList<>();
        for (Map.Entry<Path, Map<String, byte[]>> e : resOf.entrySet()) {
            String name = e.getKey().getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = resRoot.resolve(name);
            for (Map.Entry<String, byte[]> f : e.getValue().entrySet()) {
                Path p = dir.resolve(f.getKey());
                Files.createDirectories(p.getParent());
                byte[] data = f.getValue();
                if (f.getKey().endsWith(".xml")) {
                    data = fixRes(f.getKey(), new String(data, StandardCharsets.UTF_8), macros, known)
                            .getBytes(StandardCharsets.UTF_8);
                }
                Files.write(p, data);
            }
            dirs.add(dir.resolve("res"));
        }
        return dirs;
    }

    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(-|$)");

    /** Folders for API 30 and newer can't be linked against API 29's framework. */
    static boolean tooNew(String path) {
        String[] parts = path.split("/");
        if (parts.length < 3) return false;
        Matcher m = VERSION.matcher(parts[1]);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    static Set<String> frameworkAttrs() throws IOException {
        Set<String> attrs = new HashSet<>();
        for (String line : run(List.of("aapt", "dump", "resources", FRAMEWORK), false).split("\n")) {
            Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+)").matcher(line);
            if (m.find()) attrs.add(m.group(1));
        }
        return attrs;
    }

    /** The deterministic edits that let the libraries' res link against API 29 with aapt1. */
    static String fixRes(String path, String xml, Map<String, String> macros, Set<String> known) {
        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        for (int i = 0; i < 3 && xml.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            xml = sb.toString();
        }
        if (path.startsWith("res/values")) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([-\\d.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            Matcher f = Pattern.compile("<attr\\b[^>]*name=\"android:\\w+\"[^>]*>").matcher(xml);
            StringBuilder fb = new StringBuilder();
            while (f.find()) f.appendReplacement(fb, Matcher.quoteReplacement(f.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            f.appendTail(fb);
            xml = fb.toString();
            Matcher s = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL).matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (s.find()) {
                Set<String> seen = new HashSet<>();
                Matcher a = Pattern.compile("<attr name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(s.group());
                StringBuilder body = new StringBuilder();
                while (a.find()) {
                    String n = a.group(1);
                    boolean drop = !seen.add(n) || (n.startsWith("android:") && !known.contains(n.substring(8)));
                    a.appendReplacement(body, drop ? "" : Matcher.quoteReplacement(a.group()));
                }
                a.appendTail(body);
                s.appendReplacement(sb, Matcher.quoteReplacement(body.toString()));
            }
            s.appendTail(sb);
            xml = sb.toString();
            xml = dropUnknown(xml, Pattern.compile("<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>"), known);
        } else {
            xml = xml.replace("android:lStar=", "app:lStar=");
            if (xml.contains("app:lStar=") && !xml.contains("xmlns:app=")) {
                xml = xml.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
            }
            xml = dropUnknown(xml, Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\""), known);
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    static String dropUnknown(String xml, Pattern p, Set<String> known) {
        Matcher m = p.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, known.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- 3. aapt and 4. Robolectric ----------------------------------------------------------------------------

    static void aapt(Path base, Path target, List<Path> resDirs, List<String> packages) throws IOException {
        Path gen = target.resolve("generated-sources/r");
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-J", gen.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages), "-S", base.resolve("src/main/res").toString()));
        for (Path d : resDirs) {
            cmd.add("-S");
            cmd.add(d.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        run(cmd, true);
        // core's colour-state-list inflater reads android:lStar, which API 29 lacks: it is app:lStar here.
        Path coreR = gen.resolve("androidx/core/R.java");
        if (Files.exists(coreR)) {
            String r = Files.readString(coreR);
            if (!r.contains("ColorStateListItem_android_lStar") && r.contains("ColorStateListItem_lStar")) {
                r = r.replaceFirst("(public static (final )?int ColorStateListItem_lStar\\s*=\\s*(\\w+);)",
                        "$1\n        public static int ColorStateListItem_android_lStar = $3;");
                Files.writeString(coreR, r);
            }
        }
        Path config = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n" + "android_custom_package=com.dalrenex.marvin\n");
    }

    static String run(List<String> cmd, boolean check) throws IOException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0 && check) {
                System.out.println(out);
                throw new IOException(cmd.get(0) + " failed");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out;
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
