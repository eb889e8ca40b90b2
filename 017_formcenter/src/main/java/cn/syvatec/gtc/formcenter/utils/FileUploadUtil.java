/*
 * Saves an uploaded file into a folder under the web application's deployed directory and returns
 * its relative path.
 */
package cn.syvatec.gtc.formcenter.utils;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * 上传文件保存到应用目录下的uploadUrl目录
 */
public class FileUploadUtil {

    private FileUploadUtil() {
    }

    /**
     * @param rename 是否以生成的文件名（保留扩展名）保存
     * @return 保存后的相对路径
     */
    public static String uploadFile(MultipartFile multipartFile, HttpServletRequest request, String uploadUrl, boolean rename) throws IOException {
        // getRealPath maps uploadUrl into the deployed web app, and mkdirs creates any missing
        // folders.
        File dir = new File(request.getServletContext().getRealPath(uploadUrl));
        dir.mkdirs();
        String fileName = multipartFile.getOriginalFilename();
        if (fileName != null) {
            // Backslashes become slashes, so only the last segment survives: "C:\docs\a.txt"
            // becomes "a.txt".
            fileName = new File(fileName.replace('\\', '/')).getName();
        }
        if (rename) {
            // For "a.tar.gz" this gives "gz"; with no dot it gives "", and the name is a bare
            // UUID.
            String extension = StringUtils.substringAfterLast(fileName, ".");
            fileName = UUIDGenerator.generate() + (StringUtils.isEmpty(extension) ? "" : "." + extension);
        }
        multipartFile.transferTo(new File(dir, fileName));
        // For example, "/upload" with "x.png" gives "/upload/x.png".
        return uploadUrl + "/" + fileName;
    }
}
