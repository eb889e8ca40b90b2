/*
 * Helpers that list the schema files of one folder and read a whole file into memory.
 */
package cn.syvatec.gtc.chain.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 文件夹下的 .xsd 文件；文件夹不存在时为空
     */
    public static List<File> getXSDFiles(String dir) {
        List<File> files = new ArrayList<>();
        // A null path, a missing folder or a plain file all give null here, and so an empty list.
        File[] fs = dir == null ? null : new File(dir).listFiles();
        if (fs != null) {
            for (File f : fs) {
                // The extension is matched regardless of case (a.XSD counts), subfolders are not
                // searched, and the order is whatever listFiles returns.
                if (f.isFile() && f.getName().toLowerCase().endsWith(".xsd")) {
                    files.add(f);
                }
            }
        }
        return files;
    }

    public static byte[] getBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            // Read failures become unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
