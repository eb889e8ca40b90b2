/*
 * Thin static wrappers over java.nio Files and Base64: they read a whole file into memory, encode
 * bytes as standard Base64 text, and write a stream to a file.
 */
package cn.syvatec.gtc.resource.map.web.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

/**
 * 文件与字节、Base64 之间的转换
 */
public class FileCreateUtil {

    public static byte[] changeFile2Bytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    public static byte[] convertToBytes(String path) throws IOException {
        return Files.readAllBytes(Paths.get(path));
    }

    public static String convertByteArrayToBase64String(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static void copyInputStreamToFile(InputStream inputStream, File file) throws IOException {
        // REPLACE_EXISTING overwrites a file already at the path; the stream is read to its end
        // but is not closed here.
        Files.copy(inputStream, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
