/*
 * Filesystem helpers: createDir builds a directory along with any missing ancestors, and commonZip
 * passes either a directory's entries or a single file to ZipUtil and returns the zip path.
 */
package cn.syvatec.gtc.chain.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Recurses up to the first existing ancestor, then creates each level on the way back down; a
     * path that already exists returns at once.
     */
    public static void createDir(Path path) throws IOException {
        if (path.toFile().exists()) {
            return;
        } else {
            if (path.getParent() != null) {
                createDir(path.getParent());
            }
            Files.createDirectory(path);
        }
    }

    /**
     * 文件动态压缩
     *
     * @param zipFilePath
     * @param zipName
     * @return
     */
    public static String commonZip(String zipFilePath, String zipName) throws IOException {
        String zipPath = null;
        File zipFile = new File(zipFilePath);
        if (zipFile.isDirectory()) {
            //待压缩文件列表
            File[] fileArray = zipFile.listFiles();
            zipPath = zipFilePath + File.separator + zipName + Constant.SUFFIX_ZIP;
            List<File> files = new ArrayList<>();
            if (fileArray != null && fileArray.length != 0) {
                for (File file : fileArray) {
                    files.add(file);
                }
                ZipUtil.zipFile(zipPath, files);
                return zipPath;
            } else {
                return null;
            }
        } else {
            // A path that is not a directory is zipped on its own, and zipName.zip is written
            // beside it in its parent directory.
            File parentFile = zipFile.getParentFile();
            List<File> files = new ArrayList<>();
            files.add(zipFile);
            zipPath = parentFile.getAbsolutePath().concat(File.separator).concat(zipName).concat(Constant.SUFFIX_ZIP);
            ZipUtil.zipFile(zipPath, files);
            return zipPath;
        }
    }

}
