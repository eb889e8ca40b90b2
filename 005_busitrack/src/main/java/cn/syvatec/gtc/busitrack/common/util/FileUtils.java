/*
 * Static helpers for uploads and shapefile archives. They read client file names and extensions,
 * write an upload into a freshly named folder, unzip an archive and return a .shp file found at
 * its top level, and turn byte counts into readable sizes.
 */
package cn.syvatec.gtc.busitrack.common.util;

import cn.syvatec.gtc.busitrack.common.Constant;
import cn.syvatec.gtc.busitrack.common.exception.JSONMessageException;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;
import cn.hutool.core.util.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Optional;

import org.apache.commons.io.FilenameUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 文件操作工具类
 * </p>
 *
 */
public class FileUtils {

    public static final String getMultipartFileName(MultipartFile file){
        // getName strips any directory part sent by the client, handling both slash styles, so
        // "C:\data\a.zip" gives "a.zip".
        return FilenameUtils.getName(file.getOriginalFilename());
    }

    public static final String getMultipartFileSuffix(MultipartFile file){
        return getFileSuffix(file.getOriginalFilename());
    }

    public static final String getFileSuffix(String fileName){
        // Returns the extension without its dot, for example "roads.shp" gives "shp". A name with
        // no dot gives an empty string.
        return FilenameUtils.getExtension(fileName);
    }


    public static final File creatFolder(String path){
        // The folder name is a 32-character dashless UUID, so concurrent uploads under the same
        // path land in separate folders. mkdirs also creates missing parents.
        File folder = FileUtil.file(path, IdUtil.fastSimpleUUID());
        folder.mkdirs();
        return folder;
    }

    public static final boolean deleteFile(File file){
        return FileUtil.del(file);
    }

    /**
     * 写入上传文件
     * @param file
     * @param path
     * @return
     * @throws IOException
     */
    public static final File downMultipartFile(MultipartFile file,String path) throws IOException {
        // The file is written with the client's base name into a new folder under path.
        File folder = creatFolder(path);
        // The target folder is brand new, so the written file cannot clash with an earlier upload.
        return FileUtil.writeBytes(file.getBytes(),FileUtil.file(folder, getMultipartFileName(file)));
    }

    /**
     * 返回解压后的shp文件
     * @param zipFile
     * @param folder
     * @return
     */
    public static final File unzipShp(MultipartFile zipFile,File folder) throws Exception {
        File shpFolder = ZipUtil.unzip(zipFile.getInputStream(),folder,null);
        // Only direct children of the extracted folder are checked, so a .shp file inside a
        // subdirectory is not found. If several match, findAny may return any one of them.
        Optional<File> shpFile = Arrays.stream(shpFolder.listFiles()).filter(f -> getFileSuffix(f.getName()).equalsIgnoreCase(Constant.SUFFIX_SHP)).findAny();
        if(shpFile.isPresent()){
            return shpFile.get();
        } else {
            throw new JSONMessageException("未找到shp文件！");
        }
    }

    /**
     * 返回解压后的shp文件
     * @param zipFile
     * @return
     */
    public static final File unzipShp(File zipFile){
        String fileName = FileUtil.mainName(zipFile);
        File parentFile = FileUtil.getParent(zipFile,1);
        // Extracts next to the zip into its base name plus four random characters; for example,
        // "roads.zip" might unpack into "roadsk3x9".
        File shpFolder = FileUtil.file(parentFile,fileName.concat(RandomUtil.randomString(4)));
        ZipUtil.unzip(zipFile,shpFolder);
        // The suffix comparison ignores case, so "ROADS.SHP" also matches.
        Optional<File> shpFile = Arrays.stream(shpFolder.listFiles()).filter(f -> getFileSuffix(f.getName()).equalsIgnoreCase(Constant.SUFFIX_SHP)).findAny();
        if(shpFile.isPresent()){
            return shpFile.get();
        } else {
            throw new JSONMessageException("未找到shp文件！");
        }
    }

    /**
     * 返回文件大小
     * @param size
     * @return
     */
    public static String getNetFileSizeDescription(long size) {
        StringBuffer bytes = new StringBuffer();
        // The pattern always prints one decimal place. For example, 1536 bytes is 1536/1024.0 =
        // 1.5, giving "1.5KB", and 1048576 bytes gives "1.0MB".
        DecimalFormat format = new DecimalFormat("###.0");
        // The int threshold 1024*1024*1024 is 1073741824, which still fits in an int before being
        // compared with the long size.
        if (size >= 1024 * 1024 * 1024) { double i = (size / (1024.0 * 1024.0 * 1024.0));bytes.append(format.format(i)).append("GB"); }
        else if (size >= 1024 * 1024) { double i = (size / (1024.0 * 1024.0)); bytes.append(format.format(i)).append("MB"); }
        else if (size >= 1024) { double i = (size / 1024.0); bytes.append(format.format(i)).append("KB"); }
        else if (size < 1024) {
            // Zero and negative sizes both print "0B". Positive sizes under 1024 print as whole
            // bytes, for example 500 gives "500B".
            if (size <= 0) { bytes.append("0B"); }
            else { bytes.append((int) size).append("B"); }
        }
        return bytes.toString();
    }
}
