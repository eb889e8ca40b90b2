/*
 * Serves files from the configured image cache directory at /rest/cache/{name}.{type}. The
 * requested name is resolved against the directory and rejected with 404 unless it stays inside
 * it. The file is then read whole into memory, and its content type is chosen from the bytes
 * through FileTypeUtil.
 */
package cn.syvatec.gtc.resource.aggregate.web.rest;

import cn.syvatec.gtc.resource.aggregate.config.ImageCacheConfig;
import cn.syvatec.gtc.resource.aggregate.utils.FileTypeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description CacheController
 */
@RestController
@CrossOrigin
@RequestMapping("/rest/cache")
public class CacheController extends BaseController {

    @Autowired
    private ImageCacheConfig imageCacheConfig;

    @GetMapping("/{fileName}.{fileType}")
    public ResponseEntity getFile(@PathVariable("fileName") String fileName,
                                  @PathVariable("fileType") String fileType) {
        Path basePath = Paths.get(imageCacheConfig.getPath()).toAbsolutePath().normalize();
        // Normalizing removes . and .. segments, so a name that climbs out of the cache directory
        // fails the startsWith check. A name that resolves to the directory itself is refused as
        // well.
        Path resolvedPath = basePath.resolve(fileName + "." + fileType).normalize();
        if (!resolvedPath.startsWith(basePath) || resolvedPath.equals(basePath)) {
            return ResponseEntity.notFound().build();
        }
        String filePath = resolvedPath.toString();
        File file = new File(filePath);
        if (!file.exists()) {
            return ResponseEntity.notFound().build();
        }
        byte[] data = null;
        // The buffer is sized from the file length cast to int, and one read call is made; the
        // debug log shows the size against the count that read returned.
        int fileSize = (int) file.length();
        try (FileInputStream inputStream = new FileInputStream(file)) {
            data = new byte[fileSize];
            int len = inputStream.read(data);
            if (logger.isDebugEnabled()) {
                logger.debug("文件大小{}字节，实际读取{}字节", fileSize, len);
            }
        } catch (FileNotFoundException e) {
            logger.error("文件不存在", e);
            return ResponseEntity.notFound().build();
        } catch (IOException e) {
            logger.error("文件不存在", e);
            return ResponseEntity.badRequest().build();
        }
        // The content type follows the bytes, not the extension in the URL.
        return new ResponseEntity(data, getHeaders(FileTypeUtil.getType(data).name()), HttpStatus.OK);
    }

}
