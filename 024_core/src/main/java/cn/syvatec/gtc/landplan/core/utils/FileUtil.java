/*
 * File helpers for reading spreadsheet cells, storing uploads under the system temp directory,
 * checking and deleting directories, copying streams and extracting zips. getFileByMvc and isInDir
 * use the same temp/dirKey location. Their IO failures are rethrown as UncheckedIOException,
 * except in isInDir, which throws IOException.
 */
package cn.syvatec.gtc.landplan.core.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 按单元格类型取值：数值去掉多余的 0，日期为 yyyy-MM-dd，公式取计算结果，空单元格为 ""
     */
    public static Object handleExcleType(Cell cell) {
        if (cell == null) {
            return "";
        }
        // A formula cell is read by its cached result type, so the value is the last computed
        // result, not the formula.
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (type) {
            case NUMERIC:
                if (DateUtil.isCellDateFormatted(cell)) {
                    return CalendarUtil.format(cell.getDateCellValue(), CalendarUtil.SDF);
                }
                // Example: 3.0 gives "3", 1.50 gives "1.5", and 1e10 gives "10000000000", because
                // toPlainString avoids scientific notation after the zeros are stripped.
                return BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
            case STRING:
                return cell.getStringCellValue();
            case BOOLEAN:
                return String.valueOf(cell.getBooleanCellValue());
            // Blank, error and any other types become an empty string.
            default:
                return "";
        }
    }

    /**
     * 把上传文件存到临时目录下以 dirKey 命名的子目录，返回存好的文件
     */
    public static File getFileByMvc(MultipartFile file, HttpServletRequest request, String dirKey) {
        File dir = new File(System.getProperty("java.io.tmpdir"), dirKey);
        dir.mkdirs();
        // Only the last path segment of the client's file name is used, so the file lands directly
        // in the dirKey directory.
        File target = new File(dir, new File(file.getOriginalFilename()).getName());
        try {
            file.transferTo(target);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return target;
    }

    /**
     * 文件是否在临时目录下以 dirKey 命名的子目录（getFileByMvc 存放上传文件处）内
     */
    public static boolean isInDir(File file, String dirKey) throws IOException {
        // Both paths are made canonical first, so ".." segments and links are resolved.
        // Path.startsWith compares whole name segments, so temp/ab does not count as inside
        // temp/a.
        return file.getCanonicalFile().toPath().startsWith(new File(System.getProperty("java.io.tmpdir"), dirKey).getCanonicalPath());
    }

    /**
     * 删除目录及其下所有文件
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return false;
        }
        try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted. Failed deletes are ignored and show only as a false result.
            paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Returns false when the path did not exist, and otherwise whether the directory is gone.
        return !dir.exists();
    }

    /**
     * 把流写入文件
     */
    public static void inputStreamToFile(InputStream inputStream, File file) {
        try (InputStream in = inputStream) {
            // The try closes the given stream too, and an existing file is replaced.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 解压 zip 到 destDir，返回压缩包内第一层目录名（没有目录时为空串）
     */
    public static String unzip(File zip, String destDir) {
        String dirName = "";
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            File root = new File(destDir).getCanonicalFile();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Each entry is resolved against the canonical destination and must stay under it;
                // otherwise extraction stops with an exception, and files already written stay on
                // disk.
                File target = new File(root, entry.getName()).getCanonicalFile();
                if (!target.toPath().startsWith(root.toPath())) {
                    throw new IOException("压缩包路径越界: " + entry.getName());
                }
                // Returns the part before the first slash of the first entry that has one;
                // "tpl/doc.docx" gives "tpl", and later entries never change it.
                if (dirName.isEmpty() && entry.getName().contains("/")) {
                    dirName = entry.getName().substring(0, entry.getName().indexOf('/'));
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parents are created because a zip need not list directory entries before
                    // their files.
                    target.getParentFile().mkdirs();
                    try (InputStream in = zipFile.getInputStream(entry)) {
                        Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dirName;
    }
}
