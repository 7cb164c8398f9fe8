// Build helper run with the JDK's single-file source launcher (java tools/AarTool.java ...): needs nothing but a JDK.
//   explode <dir with *.aar> <out dir, one sub dir per AAR> <classes out dir>
//       unzips every AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt, assets/) and merges the classes of
//       classes.jar and libs/*.jar into <classes out dir> (reports entries that differ between AARs).
//   aapt <app AndroidManifest.xml> <app res dir> <custom package> <out dir> <aar dir>...
//       runs aapt (v1) once over the app res + every AAR res (AAR res copied first, with fixes for aapt v1), writing
//       <out>/r/**/R.java for the app package and for every AAR's package (--extra-packages),
//       <out>/resources.ap_ and <out>/test-config/com/android/tools/test_config.properties for Robolectric.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarTool {
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "explode" -> explode(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]));
            case "aapt" -> aapt(Path.of(a[1]), Path.of(a[2]), a[3], Path.of(a[4]),
                    Arrays.stream(a).skip(5).map(Path::of).toList());
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    static void explode(Path aars, Path out, Path classes) throws IOException {
        Files.createDirectories(classes);
        Map<String, String> owner = new HashMap<>();
        int n = 0, dup = 0;
        List<Path> list;
        try (Stream<Path> s = Files.list(aars)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList(); }
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve(name);
            unzip(Files.newInputStream(aar), dir, e -> e.equals("classes.jar") || e.startsWith("libs/") || e.startsWith("res/")
                    || e.equals("AndroidManifest.xml") || e.equals("R.txt") || e.startsWith("assets/"));
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
            for (Path jar : jars) {
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                        byte[] b = z.readAllBytes();
                        Path t = classes.resolve(e.getName());
                        String prev = owner.putIfAbsent(e.getName(), name);
                        if (prev != null && !Arrays.equals(b, Files.readAllBytes(t))) {
                            dup++;
                            if (dup <= 20) System.out.println("[aar] differing duplicate " + e.getName() + " in " + prev + " and " + name + " (keeping the first)");
                            continue;
                        }
                        Files.createDirectories(t.getParent());
                        Files.write(t, b);
                    }
                }
            }
            n++;
        }
        System.out.println("[aar] exploded " + n + " AARs into " + out + ", merged classes into " + classes + (dup > 0 ? ", " + dup + " differing duplicates" : ""));
    }

    interface Filter { boolean take(String entry); }

    static void unzip(InputStream in, Path dir, Filter f) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || !f.take(e.getName())) continue;
                Path t = dir.resolve(e.getName()).normalize();
                if (!t.startsWith(dir)) throw new IOException("bad entry " + e.getName());
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // aapt v1 (Debian, framework-res of API 29) does not know attributes added after API 29; drop them from copies of AAR res.
    static final Pattern NEW_ATTRS = Pattern.compile("\\s+android:(lStar)=\"[^\"]*\"");
    // aapt v1 wants <item type="id" name="x"/> where AAPT2-era libraries write <id name="x"/>.
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\s*/>");
    static final Pattern NEW_ATTR_DECL = Pattern.compile("\\s*<attr name=\"android:(lStar)\"\\s*/>");

    static void aapt(Path manifest, Path appRes, String pkg, Path out, List<Path> aarDirs) throws Exception {
        Path resCopies = out.resolve("aar-res");
        deleteTree(resCopies);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk"),
                "--custom-package", pkg, "-J", out.resolve("r").toString(), "-F", out.resolve("resources.ap_").toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        Set<String> pkgs = new TreeSet<>();
        for (Path aarDir : aarDirs) {
            if (!Files.isDirectory(aarDir)) continue;
            List<Path> libs;
            try (Stream<Path> s = Files.list(aarDir)) { libs = s.sorted().toList(); }
            for (Path lib : libs) {
                Path m = lib.resolve("AndroidManifest.xml");
                if (Files.exists(m)) {
                    Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
                    if (mm.find() && !mm.group(1).equals(pkg)) pkgs.add(mm.group(1));
                }
                Path res = lib.resolve("res");
                if (!Files.isDirectory(res)) continue;
                Path copy = resCopies.resolve(lib.getFileName());
                try (Stream<Path> s = Files.walk(res)) {
                    for (Path p : s.filter(Files::isRegularFile).toList()) {
                        Path t = copy.resolve(res.relativize(p).toString());
                        Files.createDirectories(t.getParent());
                        if (p.toString().endsWith(".xml")) {
                            String x = Files.readString(p);
                            String y = NEW_ATTR_DECL.matcher(NEW_ATTRS.matcher(x).replaceAll("")).replaceAll("");
                            y = ID_TAG.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
                            Files.writeString(t, y);
                        } else Files.copy(p, t);
                    }
                }
                cmd.add("-S"); cmd.add(copy.toString());
            }
        }
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        Files.createDirectories(out.resolve("r"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) throw new RuntimeException("aapt failed (" + rc + "): " + String.join(" ", cmd));
        Path cfg = out.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, String.join("\n",
                "android_merged_manifest=" + manifest.toAbsolutePath(),
                "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath(),
                "android_custom_package=" + pkg, ""));
        System.out.println("[aapt] R for " + pkg + " + " + pkgs.size() + " library packages; " + out.resolve("resources.ap_"));
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) { for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p); }
    }
}
