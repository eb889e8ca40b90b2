/*
 * Uploads an in-memory document to the storage service and turns the returned file id into a
 * download URL. getDownloadUrl stages the bytes in a commons-fileupload item and copies its fields
 * into a MultipartDto for storageClient. It deletes the staged item before returning or throwing.
 * The URL base comes from getStorageUri, which picks one discovered storage-app instance at random
 * and passes its URI through getMappingUrl, where serverMapping dictionary entries can rewrite
 * part of it.
 */
package cn.syvatec.gtc.resource.map.web.service.impl;

import cn.syvatec.gtc.gis.core.exception.JSONMessageException;
import cn.syvatec.gtc.gis.support.Document;
import cn.syvatec.gtc.resource.clients.resource.DictClient;
import cn.syvatec.gtc.resource.domain.resource.metadata.Dict;
import cn.syvatec.gtc.resource.map.web.service.CommonService;
import cn.syvatec.gtc.resource.utils.ExcelComInitUtils;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

@Service
public class CommonServiceImpl implements CommonService {

    protected static final Logger logger = LoggerFactory.getLogger(CommonServiceImpl.class);
    @Autowired
    private StorageClient storageClient;
    @Autowired
    private DiscoveryClient discoveryClient;
    @Autowired
    private DictClient dictClient;

    @Override
    public String getDownloadUrl(Document doc, String metadata){
        // Content up to 16 bytes stays in memory and larger content goes to a temporary file; the
        // null repository leaves its location to the factory default.
        FileItemFactory factory = new DiskFileItemFactory(16, null);
        // The field name becomes "file" and the metadata argument becomes the content type, and
        // both reach the MultipartDto below.
        FileItem fileItem = factory.createItem("file", metadata, true, doc.getFileName());

        try (
                InputStream inputStream = new ByteArrayInputStream(doc.getContent());
                OutputStream os = fileItem.getOutputStream())
        {
            IOUtils.copy(inputStream, os);
        } catch (Exception ex) {
            // Removes any partly written temporary file before reporting the copy failure as a
            // JSONMessageException.
            fileItem.delete();
            throw new JSONMessageException(ex.getLocalizedMessage());
        }
        MultipartFile multi = new CommonsMultipartFile(fileItem);

        try {
            MultipartDto multipartDto = new MultipartDto();
            multipartDto.setName(multi.getName());
            multipartDto.setContentType(multi.getContentType());
            // getBytes reads the whole staged content back into memory; its IOException is what
            // the catch below maps to the storage.fail message.
            multipartDto.setData(multi.getBytes());
            multipartDto.setOriginalFilename(multi.getOriginalFilename());
            multipartDto.setSize(multi.getSize());
            StorageDto storage = storageClient.multipartUpload(multipartDto);
            // A null upload response falls through to the JSONMessageException after the finally
            // block has run.
            if (!Objects.isNull(storage)) {
                String id = storage.getId();
                // With id abc123 the result is the mapped storage base followed by
                // /storage/rest/files/download/abc123.
                return getStorageUri() + "/storage/rest/files/download/" + id;
            }
        } catch (IOException ex) {
            throw new RuntimeException(ExcelComInitUtils.getMessage("storage.fail", new Object[0]));
        } finally {
            // Runs on success and on failure, so the staged item is removed before the URL is
            // returned or any exception leaves.
            fileItem.delete();
        }
        throw new JSONMessageException("获取文件下载地址失败！");
    }

    private String getStorageUri() {
        // Looks up the instances by service id on every call; nothing is cached here.
        List<ServiceInstance> lstServiceInstance = discoveryClient.getInstances("storage-app");
        // An empty instance list makes nextInt(0) throw IllegalArgumentException, which this class
        // does not catch.
        String realStorageUri = lstServiceInstance.get(new Random().nextInt(lstServiceInstance.size())).getUri().toString();
        return getMappingUrl(realStorageUri);
    }

    /**
     * Uses the first serverMapping entry whose value, split on '-', has a first part that occurs
     * in the URL, and replaces every occurrence of that part with the second part. For example,
     * the value host1-host2 turns .../host1:8080 into .../host2:8080. If no entry matches, the URL
     * comes back unchanged.
     */
    private String getMappingUrl(String url) {
        Assert.notNull(url, "url不能为空");
        try {
            List<Dict> dicts = dictClient.findDefaultDicts(dictClient.findDictByType("serverMapping").getId());
            if (CollectionUtils.isNotEmpty(dicts)) {
                for (Dict dict : dicts) {
                    // Only the first two parts are used; a value without '-' whose text occurs in
                    // the URL makes strings[1] throw, and the catch then returns the original URL.
                    String[] strings = dict.getValue().split("-");
                    if (url.contains(strings[0])) {
                        return url.replace(strings[0], strings[1]);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a missing serverMapping type or a null value, is logged at info
            // level and the unmapped URL is used.
            logger.info("未正确配置serverMapping字典项！");
            return url;
        }
        return url;
    }
}
