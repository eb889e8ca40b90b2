/*
 * Packs files and folder trees into one zip archive, one entry per regular file, each named
 * relative to its listed File's parent so the top folder's name leads the entry.
 */
package cn.syvatec.gtc.chain.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩工具
 */
public class ZipUtil {

    /**
     * 把文件(文件夹连同其下内容)压缩到 zipPath；压缩包自身不计入
     */
    public static void zipFile(String zipPath, List<File> files) throws IOException {
        File zip = new File(zipPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                Path base = file.toPath().getParent();
                try (Stream<Path> paths = Files.walk(file.toPath())) {
                    for (Path p : (Iterable<Path>) paths::iterator) {
                        // Skips the archive being written, which may lie inside a walked folder;
                        // folders get no entries of their own, so empty ones are dropped.
                        if (Files.isRegularFile(p) && !p.toFile().equals(zip)) {
                            // Example: /data/cc/a.go under listed /data/cc becomes entry cc/a.go.
                            out.putNextEntry(new ZipEntry((base == null ? p : base.relativize(p)).toString()));
                            Files.copy(p, out);
                            out.closeEntry();
                        }
                    }
                }
            }
        }
    }
}
