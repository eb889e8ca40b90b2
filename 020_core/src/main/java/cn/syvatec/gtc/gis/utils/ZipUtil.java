/*
 * Writes a flat zip archive from a list of files and rethrows I/O failures as
 * UncheckedIOException.
 */
package cn.syvatec.gtc.gis.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩工具
 */
public class ZipUtil {

    /**
     * 将文件压缩为 zipPath（各文件以文件名存于压缩包根目录）
     */
    public static void zipFile(String zipPath, List<File> files) {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath))) {
            for (File file : files) {
                // Entries use the bare file name, so two files with the same name cause a
                // duplicate-entry ZipException.
                zip.putNextEntry(new ZipEntry(file.getName()));
                // Streams the file's content into the entry that is currently open.
                Files.copy(file.toPath(), zip);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
