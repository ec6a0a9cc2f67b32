/*
 * Unpacks every AAR found under the target's aars/main and aars/test folders, merges the compiled
 * classes from each AAR's classes.jar into the class output folders, and then runs aapt to link
 * the app's resources with the main AARs' resources. The target folder and the framework APK come
 * from the two command-line arguments, and aapt writes R sources to generated-sources/r and a
 * packaged resource file to resources.ap_. All the unpacking finishes before aapt runs, because
 * aapt needs the res folders that unpacking produces.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build helper (JDK only): unpacks the AARs that maven-dependency-plugin copied into
 * target/aars/{main,test}, puts each one's classes.jar content into target/classes
 * (test AARs: target/test-classes) and links the app's resources with aapt into
 * target/generated-sources/r and target/resources.ap_.
 * Usage: java tools/AarLink.java <target dir> <framework-res.apk>
 */
public class AarLink {

    /**
     * Colon-separated package names given to aapt's --extra-packages, so that an R class is also
     * generated under each of these packages.
     */
    static final String EXTRA_PACKAGES = "android.support.v7.appcompat:android.support.v7.recyclerview"
            + ":android.support.compat:android.support.coordinatorlayout:com.prolificinteractive.materialcalendarview";

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        List<Path> resDirs = new ArrayList<>();
        resDirs.addAll(unpack(target.resolve("aars/main"), target.resolve("aars/unpacked"), target.resolve("classes")));
        // Test AARs share the unpacked folder with the main AARs, but their returned res folders
        // are discarded, so only main AAR resources reach aapt.
        unpack(target.resolve("aars/test"), target.resolve("aars/unpacked"), target.resolve("test-classes"));

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // -m together with -J makes aapt write R.java sources, and -I links against the framework
        // APK; the app's own res folder is listed before any library res folder.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-I", args[1], "-S", "src/main/res"));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(Paths.get("src/main/assets"))) {
            cmd.addAll(Arrays.asList("-A", "src/main/assets"));
        }
        cmd.addAll(Arrays.asList("--extra-packages", EXTRA_PACKAGES, "-J", rDir.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The build blocks until aapt exits, and any non-zero exit aborts it with the full command
        // in the message.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }
        // the checked-in Manifest.java stays the only one
        Files.deleteIfExists(rDir.resolve("com/garronix/haohehealth/Manifest.java"));
    }

    /** Unpacks every AAR in from; returns the res folders that exist. */
    static List<Path> unpack(Path from, Path unpacked, Path classes) throws IOException {
        List<Path> resDirs = new ArrayList<>();
        if (!Files.isDirectory(from)) {
            return resDirs;
        }
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(from, "*.aar")) {
            for (Path aar : aars) {
                // For example, appcompat-v7.aar becomes appcompat-v7, so each AAR gets its own
                // folder under unpacked.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = unpacked.resolve(name);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        if (e.isDirectory()) continue;
                        if (e.getName().equals("classes.jar")) {
                            // The nested classes.jar is read as a stream, and its class entries
                            // are written straight into the classes folder instead of being saved
                            // as a jar.
                            extract(new ZipInputStream(zip.getInputStream(e)), classes);
                        } else {
                            Path out = dir.resolve(e.getName()).normalize();
                            Files.createDirectories(out.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
                // Only AARs that actually contained res entries add a -S folder to the aapt
                // command.
                if (Files.isDirectory(dir.resolve("res"))) {
                    resDirs.add(dir.resolve("res"));
                }
            }
        }
        return resDirs;
    }

    static void extract(ZipInputStream in, Path to) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            // Non-class entries inside classes.jar are skipped.
            if (e.isDirectory() || !e.getName().endsWith(".class")) continue;
            Path out = to.resolve(e.getName()).normalize();
            Files.createDirectories(out.getParent());
            // Files.copy reads only up to the end of the current entry. When two AARs contain the
            // same class, the one unpacked later overwrites the earlier copy.
            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
