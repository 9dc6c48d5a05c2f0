/*
 * The Android steps of the Maven build, run with `java tools/AndroidBuild.java <command> ...`:
 *
 *   classes <aars> <out>   unpacks each AAR's classes.jar and libs/*.jar into <out>.
 *   resources <app> <aars> <framework-res.apk> <out>
 *                          compiles the app's resources (and stubs/res) with those of the AARs using aapt v1:
 *                          sanitised copies of the AAR resources that aapt v1 cannot read as they come,
 *                          res/navigation compiled as transition and renamed in the table afterwards,
 *                          a public.xml that pins every resource the committed R classes name, a check that
 *                          the built table gives each of them the committed id, and R classes for the library
 *                          packages with the built table's values.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Holds only static methods and constants; main dispatches on the first argument, and the
 * resources command keeps its state in local maps and in files under out, which it deletes and
 * rebuilds on each run.
 */
public class AndroidBuild {

    /**
     * The remaining arguments are read by position, so too few make args[i] throw
     * ArrayIndexOutOfBoundsException, and an unknown command throws IllegalArgumentException
     * naming it.
     */
    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "classes" -> classes(Path.of(args[1]), Path.of(args[2]));
            case "resources" -> resources(Path.of(args[1]), Path.of(args[2]), args[3], Path.of(args[4]));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    // ---- classes ----

    static void classes(Path aars, Path out) throws IOException {
        // AARs are taken in sorted path order, and unjar replaces existing files, so a class
        // present in several AARs ends up as the copy from the last AAR in that order.
        for (Path aar : list(aars, ".aar")) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    // Only the top-level classes.jar and jars directly under libs/ are unpacked;
                    // the [^/]+ part leaves out jars in deeper folders.
                    if (e.getName().equals("classes.jar") || e.getName().matches("libs/[^/]+\\.jar")) {
                        unjar(zip.getInputStream(e), out);
                    }
                }
            }
        }
    }

    /**
     * Files.copy reads the ZipInputStream only to the end of the current entry, so each pass of
     * the loop copies exactly one entry into out.
     */
    static void unjar(InputStream in, Path out) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String name = e.getName();
            // Directory entries, the jar manifest and signature files (.SF, .RSA, .DSA under
            // META-INF) are skipped; every other entry, resources included, is copied.
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/.*\\.(SF|RSA|DSA)")) {
                continue;
            }
            // Entry names are resolved as relative paths under out, with their parent folders
            // created as needed.
            Path target = out.resolve(name);
            Files.createDirectories(target.getParent());
            Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- resources ----

    static final Pattern R_CLASS = Pattern.compile("class (\\w+) \\{");
    /**
     * R_CLASS finds a class header on a line of a committed R.java and R_FIELD a final int field
     * with a hex or decimal value; int[] styleable arrays do not match R_FIELD.
     */
    static final Pattern R_FIELD = Pattern.compile("static final int (\\w+) = (0x[0-9a-fA-F]+|\\d+);");

    /**
     * The steps run in a fixed order: copy and sanitise res folders, collect ids to pin, write
     * public.xml and ids.xml, run aapt, rename the navigation type, check the ids, then write
     * library R classes; each step reads files or maps that earlier ones produced.
     */
    static void resources(Path app, Path aars, String framework, Path out) throws Exception {
        Path appRes = out.resolve("res/app");
        Path pinned = out.resolve("res/public");
        Path gen = out.resolve("aapt");
        Path rSources = out.resolve("generated-sources/r");
        // Outputs of earlier runs are deleted first so that files from a removed AAR or a renamed
        // resource do not stay in this run's -S folders.
        for (Path p : List.of(out.resolve("res"), gen, rSources)) {
            deleteTree(p);
        }

        // The app's own resources first, so that they win; then stubs/res; then each AAR's.
        copyRes(app.resolve("src/main/res"), appRes);
        // This list becomes the order of the -S flags; pinned holds public.xml and ids.xml, which
        // are written further down, before aapt runs.
        List<Path> resDirs = new ArrayList<>(List.of(appRes, pinned));
        // stubs/res is looked for one level above the app folder and is optional.
        Path stubsRes = app.resolve("../stubs/res").normalize();
        if (Files.isDirectory(stubsRes)) {
            copyRes(stubsRes, out.resolve("res/stubs"));
            resDirs.add(out.resolve("res/stubs"));
        }
        Map<String, Path> libraryRTxt = new TreeMap<>();
        for (Path aar : list(aars, ".aar")) {
            // Each AAR gets its own folder named after its file without .aar, e.g. lib-1.0.aar is
            // unpacked to res/aar/lib-1.0.
            Path dir = out.resolve("res/aar/" + aar.getFileName().toString().replaceAll("\\.aar$", ""));
            String pkg = unpackAar(aar, dir);
            if (Files.isDirectory(dir.resolve("res"))) {
                resDirs.add(dir.resolve("res"));
            }
            // Only AARs with both a manifest package and an R.txt get an R class; putIfAbsent
            // keeps the first AAR in sorted order when two share a package, and the TreeMap orders
            // packages by name for the slot scan and the output.
            if (pkg != null && Files.exists(dir.resolve("R.txt"))) {
                libraryRTxt.putIfAbsent(pkg, dir.resolve("R.txt"));
            }
        }

        // Pin what the committed R classes name and the resources define.
        Map<String, String> committed = new LinkedHashMap<>();
        // Both committed R classes feed one map keyed type/field; if both name the same resource,
        // the second file's id replaces the first, while the key keeps its first position.
        readCommittedR(app.resolve("src/main/java/com/zaldaria/pomotimer/R.java"), committed);
        readCommittedR(app.resolve("src/main/java/ir/raldelio/kavehcolorpicker/R.java"), committed);
        // Only the app's and stubs' copies are scanned, so a resource that exists only in an AAR
        // is never pinned, even when a committed R names it.
        Defined defined = new Defined();
        defined.scan(appRes);
        if (resDirs.contains(out.resolve("res/stubs"))) {
            defined.scan(out.resolve("res/stubs"));
        }
        StringBuilder publicXml = new StringBuilder("<resources>\n");
        StringBuilder idsXml = new StringBuilder("<resources>\n");
        Map<String, String> checked = new LinkedHashMap<>();
        // Each committed resource that the scanned folders define gets a public entry fixing its
        // id, e.g. layout/activity_main = 0x7f0b001c yields <public type="layout"
        // name="activity_main" id="0x7f0b001c"/>.
        for (Map.Entry<String, String> e : committed.entrySet()) {
            String type = e.getKey().split("/")[0];
            String field = e.getKey().split("/")[1];
            // Committed navigation fields are looked up as transition because copyRes moved
            // res/navigation there.
            String aaptType = type.equals("navigation") ? "transition" : type;
            // names turns the R field form back into the name as declared, which public.xml must
            // use, e.g. style/Theme_App gives Theme.App.
            String name = defined.names.get(aaptType + "/" + field);
            // aapt v1 can only put attr first (01), so the kaveh R's attrs at 04 cannot keep their ids.
            if (name == null || aaptType.equals("attr")) {
                continue;
            }
            publicXml.append("  <public type=\"").append(aaptType).append("\" name=\"").append(name)
                    .append("\" id=\"").append(e.getValue()).append("\"/>\n");
            // A pinned id must also be declared as a resource: ids that only appear as @+id in
            // layouts or menus go into ids.xml, while ones from <item type="id">, enum or flag
            // tags are declared already.
            if (aaptType.equals("id") && !defined.declaredIds.contains(name)) {
                idsXml.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
            }
            // The key uses the aapt type so that it matches the type names in the built R.txt.
            checked.put(aaptType + "/" + field, e.getValue());
        }
        // aapt v1 needs attr as the first type (01), where the committed ids put anim, and the kaveh R puts attr at
        // 04: the types that the R classes leave free are pinned past them, by one library resource each, so that
        // attr alone fills 01 and nothing lands at 04.
        Map<String, Integer> freeSlots = new LinkedHashMap<>(Map.of("bool", 0x05, "integer", 0x0b,
                "interpolator", 0x0c, "plurals", 0x11, "anim", 0x15, "animator", 0x17));
        // R.txt lines read 'int type name value'; the first line whose type is still free claims
        // that type's slot, and remove ensures each type is pinned at most once; files are scanned
        // in package order.
        for (Path rTxt : libraryRTxt.values()) {
            for (String line : Files.readAllLines(rTxt)) {
                String[] p = line.split(" ", 4);
                // p.length == 4 skips lines with fewer than four space-separated fields.
                Integer slot = p.length == 4 ? freeSlots.remove(p[1]) : null;
                if (slot != null) {
                    // The slot becomes the id's type byte with entry 0, e.g. bool at slot 0x05
                    // gives 0x7f050000.
                    publicXml.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", p[1], p[2], slot));
                }
            }
        }
        // Both files are written even with no entries, since pinned is always passed to aapt as a
        // -S folder.
        write(pinned.resolve("values/public.xml"), publicXml.append("</resources>\n").toString());
        write(pinned.resolve("values/ids.xml"), idsXml.append("</resources>\n").toString());

        // aapt v1
        Files.createDirectories(gen);
        // -m with -J writes R.java into gen and --output-text-symbols writes R.txt there, which
        // the id check and the library R classes read; --auto-add-overlay lets later -S folders
        // add resources that earlier ones do not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "--no-version-transitions",
                "-M", app.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
                "-F", out.resolve("resources.ap_").toString(), "-J", gen.toString(),
                "--output-text-symbols", gen.toString()));
        for (Path dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir.toString());
        }
        // inheritIO sends aapt's output and errors to this process's console, so only the exit
        // code is checked here.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // This must run after aapt has written resources.ap_, since it rewrites the table inside
        // that file.
        renameNavigationType(out.resolve("resources.ap_"));

        // Every pinned resource must have the committed id.
        Map<String, String> built = readRTxt(gen.resolve("R.txt"));
        List<String> wrong = new ArrayList<>();
        checked.forEach((key, id) -> {
            // Ids are compared as decimal strings, so hex in a different case or with leading
            // zeros still matches; a key absent from the built table decodes to null and is
            // reported. E.g. 0x7f0b001c and 0x7F0B001C both give 2131427356.
            if (!Long.decode(id).toString().equals(decode(built.get(key)))) {
                wrong.add(key + " is " + built.get(key) + ", R.java gives " + id);
            }
        });
        if (!wrong.isEmpty()) {
            throw new IllegalStateException("Resource ids differ from the committed R.java:\n" + String.join("\n", wrong));
        }
        System.out.println("aapt: " + checked.size() + " committed resource ids match the built table");

        // R classes of the library packages, with the values of the built table.
        List<String> merged = Files.readAllLines(gen.resolve("R.txt"));
        Map<String, String> mergedLines = new HashMap<>();
        for (String line : merged) {
            String[] p = line.split(" ", 4);
            mergedLines.put(p[1] + "/" + p[2], line);
        }
        for (Map.Entry<String, Path> lib : libraryRTxt.entrySet()) {
            String pkg = lib.getKey();
            // Packages that already have committed R classes are skipped so the generated sources
            // do not declare them a second time.
            if (pkg.equals("com.zaldaria.pomotimer") || pkg.equals("ir.raldelio.kavehcolorpicker")) {
                continue;
            }
            Map<String, List<String>> byType = new TreeMap<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] p = line.split(" ", 4);
                // A library resource is kept only when the merged table has it under the same type
                // and name; p.length > 2 skips short or blank lines.
                String m = p.length > 2 ? mergedLines.get(p[1] + "/" + p[2]) : null;
                if (m != null) {
                    String[] q = m.split(" ", 4);
                    // Fields are grouped by the merged line's type, the TreeMap orders the nested
                    // classes by name, and fields keep the library R.txt order; e.g. 'int color
                    // primary 0x7f040001' becomes public static int primary = 0x7f040001; inside
                    // class color.
                    byType.computeIfAbsent(q[1], t -> new ArrayList<>())
                            .add("    public static " + q[0] + " " + q[2] + " = " + q[3] + ";");
                }
            }
            StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            byType.forEach((type, fields) -> java.append("  public static final class ").append(type)
                    .append(" {\n").append(String.join("\n", fields)).append("\n  }\n"));
            // The file goes to a folder matching the package, e.g. package a.b is written to
            // generated-sources/r/a/b/R.java.
            write(rSources.resolve(pkg.replace('.', '/') + "/R.java"), java.append("}\n").toString());
        }
    }

    /**
     * Turns a hex or decimal id into its decimal string and passes null through for ids missing
     * from the built table.
     */
    static String decode(String id) {
        return id == null ? null : Long.decode(id).toString();
    }

    /**
     * type follows the latest class header, so each field is filed under its enclosing class;
     * fields of styleable and of the outer class R are skipped, and values are normalised to
     * lowercase hex, e.g. 2131427356 becomes 0x7f0b001c.
     */
    static void readCommittedR(Path file, Map<String, String> into) throws IOException {
        String type = null;
        for (String line : Files.readAllLines(file)) {
            Matcher c = R_CLASS.matcher(line);
            if (c.find()) {
                type = c.group(1);
            }
            Matcher f = R_FIELD.matcher(line);
            if (f.find() && type != null && !type.equals("styleable") && !type.equals("R")) {
                into.put(type + "/" + f.group(1), "0x" + Long.toHexString(Long.decode(f.group(2))));
            }
        }
    }

    /**
     * Keeps only int lines outside styleable, keyed type/name with the value as written; styleable
     * ints are indices into arrays, not resource ids.
     */
    static Map<String, String> readRTxt(Path file) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(file)) {
            String[] p = line.split(" ", 4);
            if (p[0].equals("int") && !p[1].equals("styleable")) {
                ids.put(p[1] + "/" + p[2], p[3]);
            }
        }
        return ids;
    }

    /** The resources a res folder defines, keyed by type and R field name (dots become underscores). */
    static class Defined {
        /**
         * names maps type/field as R.java spells it to the name as declared; declaredIds holds the
         * id names that values files declare.
         */
        final Map<String, String> names = new HashMap<>();
        final Set<String> declaredIds = new HashSet<>();
        /**
         * Matches the opening or self-closing tag of a values entry; group 2 is its attribute
         * text, from which the name and type are read.
         */
        static final Pattern VALUE = Pattern.compile(
                "<(string|color|dimen|style|array|string-array|integer-array|attr|bool|integer|item|plurals|enum|flag)\\s+([^>]*?)/?>");
        static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
        static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");
        static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

        void add(String type, String name) {
            // E.g. type style with name Theme.App gives the key style/Theme_App and the value
            // Theme.App.
            names.put(type + "/" + name.replaceAll("[.:]", "_"), name);
        }

        void scan(Path res) throws IOException {
            for (Path dir : list(res, "")) {
                // The type is the folder name before its first qualifier, so layout-land and
                // values-night give layout and values.
                String type = dir.getFileName().toString().split("-")[0];
                for (Path file : list(dir, "")) {
                    String text = Files.readString(file, StandardCharsets.ISO_8859_1);
                    if (!type.equals("values")) {
                        // File resources are named by the file name up to its first dot, e.g.
                        // ic_logo.9.png gives ic_logo.
                        add(type, file.getFileName().toString().replaceAll("\\..*$", ""));
                    }
                    if (type.equals("values")) {
                        Matcher m = VALUE.matcher(text);
                        while (m.find()) {
                            Matcher n = NAME.matcher(m.group(2));
                            // Entries without a name and framework attrs written with android: are
                            // not resources of this folder and are skipped.
                            if (!n.find() || n.group(1).startsWith("android:")) {
                                continue;
                            }
                            String tag = m.group(1);
                            Matcher t = TYPE.matcher(m.group(2));
                            // string-array and integer-array become array, enum and flag values
                            // count as ids, and <item> takes its type attribute or is skipped when
                            // it has none.
                            String vType = switch (tag) {
                                case "string-array", "integer-array" -> "array";
                                case "enum", "flag" -> "id";
                                case "item" -> t.find() ? t.group(1) : null;
                                default -> tag;
                            };
                            if (vType != null) {
                                add(vType, n.group(1));
                                if (vType.equals("id")) {
                                    declaredIds.add(n.group(1));
                                }
                            }
                        }
                    } else if (file.toString().endsWith(".xml")) {
                        // Because scan runs on sanitised copies, former @id/ references have
                        // become @+id/ and are counted as ids as well.
                        Matcher m = NEW_ID.matcher(text);
                        while (m.find()) {
                            add("id", m.group(1));
                        }
                    }
                }
            }
        }
    }

    /** Unpacks res/, R.txt and the manifest of an AAR, sanitised for aapt v1; returns its package. */
    static String unpackAar(Path aar, Path dir) throws IOException {
        // Only res/, R.txt and the manifest are extracted; the package comes from a regex on the
        // manifest text and stays null when no package attribute is found.
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String name = e.getName();
                if (e.isDirectory() || !(name.startsWith("res/") || name.equals("R.txt") || name.equals("AndroidManifest.xml"))) {
                    continue;
                }
                byte[] bytes = zip.getInputStream(e).readAllBytes();
                if (name.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(bytes, StandardCharsets.UTF_8));
                    pkg = m.find() ? m.group(1) : null;
                }
                Path target = dir.resolve(name);
                Files.createDirectories(target.getParent());
                Files.write(target, bytes);
            }
        }
        // Sanitising runs once every entry is on disk, since it walks the extracted folders.
        if (Files.isDirectory(dir.resolve("res"))) {
            sanitise(dir.resolve("res"));
        }
        return pkg;
    }

    /** Copies a res folder, with res/navigation compiled as transition, and sanitises the copy. */
    static void copyRes(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Only a leading navigation folder is renamed, so navigation and navigation-v21
                // become transition and transition-v21; references in every XML file are rewritten
                // to match.
                String rel = from.relativize(file).toString().replaceFirst("^navigation", "transition");
                Path target = to.resolve(rel);
                Files.createDirectories(target.getParent());
                if (file.toString().endsWith(".xml")) {
                    write(target, Files.readString(file).replace("@navigation/", "@transition/"));
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        sanitise(to);
    }

    /**
     * Groups 1 and 3 are the declare-styleable tags and group 2 its body; DOTALL lets the body
     * span lines.
     */
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Matches one attr, self-closing or with a body up to the next </attr>, with its name in group
     * 1.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    /**
     * Group 1 is the attribute the inline resource stands for and group 2 the inner element.
     */
    static final Pattern INLINE = Pattern.compile("<aapt:attr\\s+name=\"([^\"]+)\"\\s*>\\s*(.*?)\\s*</aapt:attr>", Pattern.DOTALL);

    /** Rewrites what aapt v1 cannot read: see the notes on each step. */
    static void sanitise(Path res) throws IOException {
        for (Path dir : list(res, "")) {
            // values and values-* folders get the values rewrites; every other folder gets the
            // rewrites for layout-like XML.
            boolean values = dir.getFileName().toString().startsWith("values");
            for (Path file : list(dir, ".xml")) {
                String text = Files.readString(file);
                String fixed;
                if (values) {
                    // <id name="x"/> is "Found tag id where item is expected" for aapt v1.
                    fixed = text.replaceAll("<id\\s+name=", "<item type=\"id\" name=").replace("</id>", "</item>");
                    fixed = dedupeStyleables(fixed);
                } else {
                    // Forward references to ids that a later file creates are unknown to aapt v1.
                    fixed = text.replace("\"@id/", "\"@+id/");
                    fixed = extractInline(fixed, res, file.getFileName().toString().replace(".xml", ""));
                }
                // Files are rewritten only when a step changed them.
                if (!fixed.equals(text)) {
                    write(file, fixed);
                }
            }
        }
    }

    /** Drops repeated attrs in one styleable and the format of framework attrs ("has already been defined"). */
    static String dedupeStyleables(String text) {
        Matcher s = STYLEABLE.matcher(text);
        StringBuilder out = new StringBuilder();
        // seen is reset for each styleable, so an attr is dropped only when repeated within the
        // same one; e.g. two <attr name="color"/> there leave one.
        while (s.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(s.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) {
                String attr = a.group();
                if (a.group(1).startsWith("android:")) {
                    attr = attr.replaceAll("\\s+format=\"[^\"]*\"", "");
                }
                // quoteReplacement keeps any $ or backslash in the XML literal.
                a.appendReplacement(body, Matcher.quoteReplacement(seen.add(a.group(1)) ? attr : ""));
            }
            a.appendTail(body);
            s.appendReplacement(out, Matcher.quoteReplacement(s.group(1) + body + s.group(3)));
        }
        s.appendTail(out);
        return out.toString();
    }

    /** Moves each inline <aapt:attr> into a file of its own and points its parent's attribute at it. */
    static String extractInline(String text, Path res, String base) throws IOException {
        int n = 0;
        // Each extraction changes the text, so a fresh matcher searches it from the start, and the
        // loop ends when no inline block is left; n numbers the new files, e.g. base_inline_0,
        // base_inline_1.
        for (Matcher m = INLINE.matcher(text); m.find(); m = INLINE.matcher(text)) {
            String attr = m.group(1);
            // The folder follows the attribute name's ending: android:drawable goes to drawable,
            // one ending in interpolator to interpolator, and any other, such as
            // android:animation, to animator.
            String type = attr.endsWith("drawable") ? "drawable" : attr.endsWith("interpolator") ? "interpolator" : "animator";
            String name = base + "_inline_" + n++;
            // The extracted root element gets the android namespace declaration, which it no
            // longer inherits from its parent file.
            String child = m.group(2).replaceFirst("<([\\w-]+)", "<$1 xmlns:android=\"http://schemas.android.com/apk/res/android\"");
            write(res.resolve(type + "/" + name + ".xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + child + "\n");
            // parentEnd is the last '>' before the block, closing the parent's start tag; the
            // reference is inserted just before it and the block removed, e.g. <target
            // android:name="x"><aapt:attr name="android:animation">…</aapt:attr></target> becomes
            // <target android:name="x" android:animation="@animator/base_inline_0"></target>.
            int parentEnd = text.lastIndexOf('>', m.start());
            text = text.substring(0, parentEnd) + " " + attr + "=\"@" + type + "/" + name + "\""
                    + text.substring(parentEnd, m.start()) + text.substring(m.end());
        }
        return text;
    }

    /** aapt v1 knows no navigation type: the graphs were compiled as transition; rename the type in the table. */
    static void renameNavigationType(Path apk) throws IOException {
        // Every entry is read into memory first because the archive is rewritten at the same path.
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipFile zip = new ZipFile(apk.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                entries.put(e.getName(), zip.getInputStream(e).readAllBytes());
            }
        }
        // Both strings are ten characters, so patching in place keeps every size and offset in the
        // table; both encodings are tried because the pool's encoding is not checked.
        byte[] arsc = entries.get("resources.arsc");
        // A string pool entry starts with its length: 10 chars (UTF-16), or 10 chars and 10 bytes (UTF-8).
        replace(arsc, poolEntry(new byte[] {10, 0}, "transition", StandardCharsets.UTF_16LE),
                poolEntry(new byte[] {10, 0}, "navigation", StandardCharsets.UTF_16LE));
        replace(arsc, poolEntry(new byte[] {10, 10}, "transition", StandardCharsets.UTF_8),
                poolEntry(new byte[] {10, 10}, "navigation", StandardCharsets.UTF_8));
        // The patched table is stored uncompressed, which requires its size and CRC to be set
        // before writing; other entries get ZipOutputStream's default compression.
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                ZipEntry entry = new ZipEntry(e.getKey());
                if (e.getKey().equals("resources.arsc")) {
                    CRC32 crc = new CRC32();
                    crc.update(e.getValue());
                    entry.setMethod(ZipEntry.STORED);
                    entry.setSize(e.getValue().length);
                    entry.setCrc(crc.getValue());
                }
                zip.putNextEntry(entry);
                zip.write(e.getValue());
                zip.closeEntry();
            }
        }
    }

    /**
     * Joins the length prefix and the encoded text, e.g. {10, 10} and the ten UTF-8 bytes of
     * transition give 12 bytes.
     */
    static byte[] poolEntry(byte[] length, String text, java.nio.charset.Charset charset) {
        byte[] chars = text.getBytes(charset);
        byte[] entry = Arrays.copyOf(length, length.length + chars.length);
        System.arraycopy(chars, 0, entry, length.length, chars.length);
        return entry;
    }

    /**
     * Overwrites every occurrence of from with to, scanning left to right; callers pass arrays of
     * equal length, so data keeps its size.
     */
    static void replace(byte[] data, byte[] from, byte[] to) {
        outer:
        for (int i = 0; i + from.length <= data.length; i++) {
            for (int j = 0; j < from.length; j++) {
                if (data[i + j] != from[j]) {
                    continue outer;
                }
            }
            System.arraycopy(to, 0, data, i, to.length);
        }
    }

    // ---- files ----

    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing folder gives an empty list, so optional inputs such as an AAR without res need
        // no check.
        if (!Files.isDirectory(dir)) {
            return List.of();
        }
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting gives the same order on every run, which fixes which AAR wins ties; an empty
            // suffix keeps every entry.
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static void write(Path file, String text) throws IOException {
        // Parent folders are created first; Files.writeString writes UTF-8.
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse order lists children before their folders, so each folder is empty when
                // it is deleted.
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    Files.delete(p);
                }
            }
        }
    }
}
