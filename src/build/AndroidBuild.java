/*
 * The JDK-only build step (run by exec-maven-plugin as `java AndroidBuild.java ...` in generate-sources).
 *  1. Copies src/main/java, less the pom's <notBuilt> list, to target/app-src, which both compilers build.
 *  2. Unzips each AAR that maven-dependency-plugin copied to target/aars (target/test-aars), puts its
 *     classes.jar and libs/*.jar into target/classes (target/test-classes), and rewrites its res/ so that
 *     Debian's aapt 1 takes it.
 *  3. Builds a small "android" package declaring the android.R entries of android-all that framework-res
 *     (API 29) lacks, so that the AARs' references to them link.
 *  4. Runs aapt: R.java for the app package, one small R per AAR package (inner classes extending the app
 *     R's), and target/resources.ap_, which Robolectric reads.
 * Arguments: basedir, build directory, android-all jar, app package.
 */

import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AndroidBuild {

    static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";

    /**
     * base, target and appPackage are set once by main from its arguments before any other method
     * runs, and every other method reads them, so none of the other methods can be called on its
     * own before main.
     */
    static Path base;
    static Path target;
    static String appPackage;

    /**
     * The order matters: sources are copied first, then each AAR is extracted and merged, then the
     * framework extension is built, and only then does runAapt run, because it needs the resource
     * folders and packages gathered in the loop.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        Path androidAll = Paths.get(args[2]);
        appPackage = args[3];

        copySources();

        // resDirs keeps the aarOrder order and becomes the order of the -S folders; resPackages is
        // a LinkedHashMap keyed by extracted folder, so the per-AAR R classes are written in that
        // same order.
        List<Path> resDirs = new ArrayList<>();
        Map<Path, String> resPackages = new LinkedHashMap<>();
        // Both kinds feed classes, but only "aars" contributes resources and R packages (see the
        // check on kind below); a test AAR's res-fixed is produced yet never passed to aapt.
        for (String kind : new String[] {"aars", "test-aars"}) {
            Path dir = target.resolve(kind);
            // A scope with no copied AARs has no folder and is skipped.
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(kind.equals("aars") ? "classes" : "test-classes");
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted(AndroidBuild::aarOrder).collect(Collectors.toList());
            }
            for (Path aar : aars) {
                // Example: target/aars/foo-1.2.aar extracts to target/aar/foo-1.2; both kinds
                // share target/aar, so an AAR of the same file name in both scopes uses one
                // extraction.
                Path out = target.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                // The .done marker is created only after unzip and rewriteRes succeed: an
                // interrupted run leaves no marker, so the half-written folder is deleted and
                // redone, while a finished one is reused by later builds.
                if (!Files.exists(out.resolve(".done"))) {
                    deleteTree(out);
                    unzip(aar, out);
                    rewriteRes(out);
                    Files.createFile(out.resolve(".done"));
                }
                // Classes are merged on every run, cached or not; unzipClasses skips files already
                // present, so the first AAR in aarOrder to supply a class keeps it.
                Files.createDirectories(classes);
                if (Files.exists(out.resolve("classes.jar"))) unzipClasses(out.resolve("classes.jar"), classes);
                if (Files.isDirectory(out.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                        for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzipClasses(jar, classes);
                    }
                }
                // An AAR with no manifest or no package attribute yields null and adds neither
                // resources nor an R class.
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                if (kind.equals("aars") && pkg != null) {
                    Path res = out.resolve("res-fixed");
                    // res-fixed exists only when the AAR had a res folder; the package is recorded
                    // even without resources, so it still gets an R class.
                    if (Files.isDirectory(res) && !isEmpty(res)) resDirs.add(res);
                    resPackages.put(out, pkg);
                }
            }
        }

        // Built once and cached as target/android-ext.apk; its path goes to aapt as a second -I.
        Path ext = frameworkExtension(androidAll);
        runAapt(resDirs, resPackages, ext);
    }

    // Material and appcompat override the resources of the libraries beneath them, so they come first.
    static int aarOrder(Path a, Path b) {
        // Rank decides first and the path breaks ties, so the order is stable: material-1.4.aar
        // (0), appcompat-1.3.aar (1), then core-1.6.aar and others (2) alphabetically.
        return Integer.compare(rank(a), rank(b)) != 0 ? Integer.compare(rank(a), rank(b)) : a.compareTo(b);
    }

    /**
     * Only the file name prefix counts, so appcompat-resources-1.3.aar also ranks 1.
     */
    static int rank(Path p) {
        String n = p.getFileName().toString();
        if (n.startsWith("material-")) return 0;
        if (n.startsWith("appcompat-")) return 1;
        return 2;
    }

    // ---------------------------------------------------------------- sources

    static void copySources() throws IOException {
        // The pom is scanned as text, not parsed: only the first <notBuilt> element counts, and
        // its content is split on whitespace into paths relative to src/main/java with forward
        // slashes, such as adapters/Foo.java.
        String pom = new String(Files.readAllBytes(base.resolve("pom.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<notBuilt>(.*?)</notBuilt>", Pattern.DOTALL).matcher(pom);
        Set<String> notBuilt = new HashSet<>();
        if (m.find()) {
            for (String line : m.group(1).split("\\s+")) if (!line.isEmpty()) notBuilt.add(line);
        }
        Path src = base.resolve("src/main/java");
        Path dst = target.resolve("app-src");
        // Deleting app-src first keeps files that were removed or newly listed in notBuilt from
        // lingering in the compiled tree.
        deleteTree(dst);
        Files.walkFileTree(src, new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                // Separators are normalised to '/' so the notBuilt entries match on any platform.
                String rel = src.relativize(file).toString().replace(File.separatorChar, '/');
                if (!notBuilt.contains(rel)) {
                    Path to = dst.resolve(rel);
                    Files.createDirectories(to.getParent());
                    Files.copy(file, to, StandardCopyOption.COPY_ATTRIBUTES);
                }
                return FileVisitResult.CONTINUE;
            }
        });
    }

    // ---------------------------------------------------------------- AARs

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalising and checking the prefix skips any entry whose name climbs out of
                // out, such as ../x.
                Path to = out.resolve(e.getName()).normalize();
                if (!to.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(to);
                } else {
                    Files.createDirectories(to.getParent());
                    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Merges a jar into a classes folder shared by all AARs of one scope, skipping directories and
     * most META-INF entries.
     */
    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Kotlin finds top-level functions (e.g. navArgs, findNavController) through META-INF/*.kotlin_module.
                if (e.isDirectory() || name.startsWith("META-INF/") && !name.startsWith("META-INF/services/")
                        && !name.endsWith(".kotlin_module")) continue;
                Path to = out.resolve(name).normalize();
                // Existing files are never overwritten, so the earliest jar wins; the plain copy
                // below then cannot fail on an existing target.
                if (!to.startsWith(out) || Files.exists(to)) continue;
                Files.createDirectories(to.getParent());
                Files.copy(in, to);
            }
        }
    }

    /**
     * The first package="..." anywhere in the manifest text is taken; a missing file or attribute
     * gives null.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- resource rewriting

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * Writes a rewritten copy of res into res-fixed, leaving res itself untouched, and adds
     * values/zz_build_ids.xml.
     */
    static void rewriteRes(Path aar) throws IOException {
        Path res = aar.resolve("res");
        Path fixed = aar.resolve("res-fixed");
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // All files are listed up front so that macros from every values folder are known
            // before any file is rewritten.
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        // Macros, gathered over every values folder, are inlined wherever they are referenced.
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            // Matches paths relative to res such as values/values.xml or values-v21/x.xml.
            if (!f.toString().endsWith(".xml") || !res.relativize(f).toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> declaredIds = new HashSet<>();
        List<String> navigations = new ArrayList<>();
        for (Path f : files) {
            String rel = res.relativize(f).toString().replace(File.separatorChar, '/');
            String dir = rel.substring(0, rel.indexOf('/'));
            // Example: "layout/item.xml" splits into dir "layout" and name "item.xml".
            String name = rel.substring(rel.indexOf('/') + 1);
            // A navigation folder becomes an xml folder (navigation-v21/nav.xml goes to
            // xml-v21/nav.xml), and its file name is kept for the alias added below.
            if (dir.startsWith("navigation")) {
                String alias = name.replaceAll("\\.xml$", "");
                navigations.add(alias);
                dir = dir.replace("navigation", "xml");
            }
            Path to = fixed.resolve(dir).resolve(name);
            Files.createDirectories(to.getParent());
            // Non-XML files such as images are copied unchanged.
            if (!name.endsWith(".xml")) {
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = read(f);
            // Macro definitions are removed from the output; only their inlined values remain.
            text = MACRO.matcher(text).replaceAll("");
            // Up to five passes expand macros whose values refer to other macros; an unknown name
            // becomes @null, and references still left after five passes stay as they are.
            for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                m.appendTail(sb);
                text = sb.toString();
            }
            if (dir.startsWith("values")) {
                // Both the self-closing and the empty-element forms of <id name="x"> become <item
                // name="x" type="id"/>.
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
                text = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>");
                // An attr naming an android: attribute loses its format, e.g. <attr
                // name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                Matcher attrs = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>").matcher(text);
                StringBuilder sbAttr = new StringBuilder();
                while (attrs.find()) {
                    attrs.appendReplacement(sbAttr, Matcher.quoteReplacement(attrs.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                }
                attrs.appendTail(sbAttr);
                text = sbAttr.toString();
                // Percent dimens become fractions: <dimen name="w">50%</dimen> becomes <item
                // name="w" type="dimen" format="fraction">50%</item>.
                text = text.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%)\\s*</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Ids are gathered after the rewrites above, in either attribute order, so
                // converted <id> tags count as declared.
                Matcher ids = Pattern.compile("<item\\s+name=\"([^\"]+)\"\\s+type=\"id\"").matcher(text);
                while (ids.find()) declaredIds.add(ids.group(1));
                Matcher ids2 = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"").matcher(text);
                while (ids2.find()) declaredIds.add(ids2.group(1));
            }
            write(to, text);
        }
        // Ids that layouts reference before they declare them: declared up front, from the AAR's R.txt.
        StringBuilder extra = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Path rtxt = aar.resolve("R.txt");
        if (Files.exists(rtxt)) {
            for (String line : Files.readAllLines(rtxt)) {
                // An R.txt line such as "int id foo 0x7f0a0001" gives foo; styleable and int[]
                // lines fail the checks, and ids already declared in values are skipped to avoid
                // duplicates.
                String[] p = line.split(" ");
                if (p.length >= 3 && p[0].equals("int") && p[1].equals("id") && !declaredIds.contains(p[2])) {
                    extra.append("  <item name=\"").append(p[2]).append("\" type=\"id\"/>\n");
                }
            }
        }
        // Each navigation file gets a navigation-type alias to its xml copy, e.g. nav_graph
        // pointing to @xml/nav_graph.
        for (String nav : navigations) {
            extra.append("  <item name=\"").append(nav).append("\" type=\"navigation\">@xml/").append(nav).append("</item>\n");
        }
        extra.append("</resources>\n");
        write(fixed.resolve("values/zz_build_ids.xml"), extra.toString());
    }

    // ---------------------------------------------------------------- framework extension

    static final String[] EXT_TYPES = {"attr", "id", "style", "string", "dimen", "color", "drawable", "integer", "bool"};

    /**
     * Returns the cached apk when it exists; deleting target/android-ext.apk forces a rebuild.
     */
    static Path frameworkExtension(Path androidAll) throws Exception {
        Path dir = target.resolve("android-ext");
        Path apk = target.resolve("android-ext.apk");
        if (Files.exists(apk)) return apk;
        Set<String> have = new HashSet<>();
        Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK_RES).redirectErrorStream(true).start();
        // A line such as "resource 0x01010000 android:attr/theme" gives "attr/theme"; a leading ^
        // and a -private suffix are dropped, so private entries count under their base type.
        Pattern spec = Pattern.compile("resource 0x[0-9a-f]+ android:\\^?([a-z]+)(?:-private)?/([A-Za-z0-9_.]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) have.add(m.group(1) + "/" + m.group(2));
            }
        }
        dump.waitFor();
        StringBuilder values = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // A null parent limits lookups to android-all and the bootstrap classes, and forName's
        // false skips static initialisers at lookup time.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            for (String type : EXT_TYPES) {
                Class<?> c;
                try {
                    c = Class.forName("android.R$" + type, false, loader);
                } catch (ClassNotFoundException e) {
                    // Types absent from android-all are skipped.
                    continue;
                }
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    String name = f.getName();
                    if (have.contains(type + "/" + name)) continue;
                    int id = f.getInt(null);
                    // Only framework-package ids are kept (top byte 0x01) and type byte 0xb7 is
                    // excluded: 0x01010000 is kept, while 0x01b70000 and 0x7f010000 are not.
                    if (((id >> 16) & 0xff) == 0xb7 || (id >>> 24) != 0x01) continue;
                    // The public entry pins the same numeric id android-all uses, so code compiled
                    // against android-all matches the ids in the extension apk.
                    values.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                    values.append(definition(type, name));
                }
            }
        }
        values.append("</resources>\n");
        write(dir.resolve("res/values/values.xml"), values.toString());
        write(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x asks aapt for non-application ids, in line with the 0x01 ids pinned above, and -I
        // framework-res lets the placeholders sit beside the real framework resources.
        run("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-I", FRAMEWORK_RES, "-F", apk.toString());
        return apk;
    }

    /**
     * Gives each missing entry a placeholder value; attr accepts a broad format, and the default
     * branch covers bool, the last of EXT_TYPES.
     */
    static String definition(String type, String name) {
        switch (type) {
            case "attr": return "  <attr name=\"" + name + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n";
            case "id": return "  <item type=\"id\" name=\"" + name + "\"/>\n";
            case "style": return "  <style name=\"" + name + "\"/>\n";
            case "string": return "  <string name=\"" + name + "\"></string>\n";
            case "dimen": return "  <dimen name=\"" + name + "\">0dp</dimen>\n";
            case "color": return "  <color name=\"" + name + "\">#00000000</color>\n";
            case "drawable": return "  <drawable name=\"" + name + "\">#00000000</drawable>\n";
            case "integer": return "  <integer name=\"" + name + "\">0</integer>\n";
            default: return "  <bool name=\"" + name + "\">false</bool>\n";
        }
    }

    // ---------------------------------------------------------------- aapt

    static void runAapt(List<Path> resDirs, Map<Path, String> resPackages, Path ext) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        // The folder is cleared each run, so R classes of AARs that were removed disappear.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts R.java under package folders in -J, and --auto-add-overlay lets later -S folders
        // add new resources rather than only override existing ones.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK_RES, "-I", ext.toString(),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // The leftmost -S folder takes precedence in aapt, so app resources come before every AAR,
        // and the AARs follow in aarOrder.
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("src/main/res").toString());
        }
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        run(cmd.toArray(new String[0]));

        // For example, package com.example gives com/example/R.java.
        Path appR = gen.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // Inner classes lose final so each AAR's R can extend them.
        String r = read(appR).replace("public static final class ", "public static class ");
        write(appR, r);
        List<String> types = new ArrayList<>();
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) types.add(m.group(1));
        // Seeding with the app package keeps an AAR that shares it from overwriting the app R, and
        // AARs that share a package get only one R.
        Set<String> done = new HashSet<>(Collections.singleton(appPackage));
        for (String pkg : resPackages.values()) {
            if (!done.add(pkg)) continue;
            // Example: package androidx.appcompat with types attr and id gets attr and id inner
            // classes extending the app R's, so androidx.appcompat.R.id.x resolves through
            // inheritance to the app-wide id.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String t : types) {
                sb.append("    public static final class ").append(t).append(" extends ").append(appPackage)
                        .append(".R.").append(t).append(" {}\n");
            }
            sb.append("}\n");
            write(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), sb.toString());
        }
    }

    // ---------------------------------------------------------------- helpers

    // aapt's warnings on the AARs' resources run to thousands of lines: they go to target/aapt.log, and
    // only the errors are shown.
    static void run(String... cmd) throws Exception {
        Path log = target.resolve("aapt.log");
        // Redirect.to truncates the log, so it holds only the output of the latest command.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.to(log.toFile())).start();
        if (p.waitFor() != 0) {
            // Only lines containing "error" are echoed before the exception that names the
            // command.
            for (String line : Files.readAllLines(log)) if (line.contains("error")) System.err.println(line);
            throw new IllegalStateException("failed: " + String.join(" ", cmd));
        }
    }

    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // True when no regular file exists anywhere beneath, even if subfolders do.
            return s.noneMatch(Files::isRegularFile);
        }
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void write(Path p, String text) throws IOException {
        // Parent folders are created first, and an existing file is replaced.
        Files.createDirectories(p.getParent());
        Files.write(p, text.getBytes(StandardCharsets.UTF_8));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before parents, e.g. a/b/c.txt, then a/b, then a, so
            // each folder is empty when deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
