/*
 * Helpers for uploaded and stored files: reading a client file name or extension, saving an
 * upload, deleting files, unzipping an archive to find a shapefile's .shp member, and formatting a
 * byte count as a readable size. downMultipartFile writes into a new folder made by creatFolder.
 * Both unzipShp variants run the same search over the extracted folder's top-level entries and
 * throw BusinessException when no .shp turns up.
 */
package cn.syvatec.gtc.dg.dw.mdb.common.util;

import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.CharsetUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.core.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Optional;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description 文件操作封装
 **/
public class FileUtils {
    private static final Logger log = LoggerFactory.getLogger(FileUtils.class);

    /**
     * 获取文件原名
     *
     * @param file 文件
     * @return 原名
     */
    public static final String getMultipartFileName(MultipartFile file) {
        return FilenameUtils.getName(file.getOriginalFilename());
    }

    /**
     * 获取文件拓展名
     *
     * @param file 文件
     * @return 拓展名
     */
    public static final String getMultipartFileSuffix(MultipartFile file) {
        return getFileSuffix(file.getOriginalFilename());
    }

    /**
     * 获取文件拓展名
     *
     * @param fileName 文件名
     * @return 类型
     */
    public static final String getFileSuffix(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }

    /**
     * 创建文件夹
     */
    public static final File creatFolder(String path) {
        // fastSimpleUUID yields a 32-character hex UUID without hyphens, so each call makes a
        // distinct subfolder under path. mkdirs also creates any missing parent directories.
        File folder = FileUtil.file(path, IdUtil.fastSimpleUUID());
        folder.mkdirs();
        return folder;
    }

    /**
     * 删除文件
     */
    public static final boolean deleteFile(File file) {
        return FileUtil.del(file);
    }

    /**
     * 下载文件
     */
    public static final File downMultipartFile(MultipartFile file, String path) throws IOException {
        File folder = creatFolder(path);
        // Saved in a new unique subfolder under the client's name with directories stripped. The
        // folder is fresh, so no earlier file is overwritten.
        return FileUtil.writeBytes(file.getBytes(), FileUtil.file(folder, getMultipartFileName(file)));
    }

    /**
     * 解压文件
     */
    public static final File unzipShp(MultipartFile file, File folder) throws Exception {
        // Only the extracted folder's immediate children are searched, so a .shp nested in a
        // subdirectory of the zip is not found. With several .shp files, findAny may return any
        // one of them.
        File shpFolder = ZipUtil.unzip(file.getInputStream(), folder, null);
        Optional<File> shpFile = Arrays.stream(shpFolder.listFiles())
                .filter(f -> getFileSuffix(f.getName()).equalsIgnoreCase("shp"))
                .findAny();
        if (shpFile.isPresent()) {
            return shpFile.get();
        } else {
            throw new BusinessException("未找到shp文件！");
        }
    }

    /**
     * 解压文件
     */
    public static final File unzipShp(File file) {
        String fileName = FileUtil.mainName(file);
        File parentFile = FileUtil.getParent(file, 1);
        // The extraction folder sits beside the zip, named after its base name plus four random
        // characters, e.g. roads.zip unpacks into a sibling folder such as roadsa7k2.
        File shpFolder = FileUtil.file(parentFile, fileName.concat(RandomUtil.randomString(4)));
        // The first attempt uses ZipUtil's default charset. The log message blames a failure on
        // entry-name encoding, so the archive is unpacked again with GBK, and any error from that
        // retry propagates to the caller.
        try {
            ZipUtil.unzip(file, shpFolder);
        } catch (Exception ex) {
            log.error("unzip file error may causedBy Charset", ex);
            ZipUtil.unzip(file, shpFolder, CharsetUtil.CHARSET_GBK);
        }
        Optional<File> shpFile = Arrays.stream(shpFolder.listFiles())
                .filter(f -> getFileSuffix(f.getName()).equalsIgnoreCase("shp"))
                .findAny();
        if (shpFile.isPresent()) {
            return shpFile.get();
        } else {
            throw new BusinessException("未找到shp文件！");
        }
    }

    /**
     * 获取文件大小
     *
     * @param size 字节数
     * @return 带单位(B、KB、MB、GB)的大小描述
     */
    public static String getNetFileSizeDescription(long size) {
        StringBuffer bytes = new StringBuffer();
        DecimalFormat format = new DecimalFormat("###.0");
        // Thresholds are 1024-based and checked from largest down, and 1024³ still fits in an int.
        // "###.0" keeps one decimal, e.g. 1536 → 1536/1024 = 1.5 → "1.5KB", and 3221225472 → 3.0 →
        // "3.0GB".
        if (size >= 1024 * 1024 * 1024) {
            double i = (size / (1024.0 * 1024.0 * 1024.0));
            bytes.append(format.format(i)).append("GB");
        } else if (size >= 1024 * 1024) {
            double i = (size / (1024.0 * 1024.0));
            bytes.append(format.format(i)).append("MB");
        } else if (size >= 1024) {
            double i = (size / (1024.0));
            bytes.append(format.format(i)).append("KB");
        } else if (size < 1024) {
            // Zero and negative sizes both print "0B". Positive sizes below 1024 print whole bytes
            // with no decimal, e.g. 512 → "512B".
            if (size <= 0) {
                bytes.append("0B");
            } else {
                bytes.append((int) size).append("B");
            }
        }
        return bytes.toString();
    }
}
