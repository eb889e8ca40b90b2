/*
 * Shared base for the capability services. It holds the injected CapableService, RestTemplate,
 * executor and image cache settings, plus parameter-name constants used by subclasses. The usual
 * flow has three steps. A subclass submits RestCallable tasks to the executor. getFutureResult
 * waits for them in order and collects the byte arrays. aggregateImage or splitImage then turns
 * those bytes into a FileBean. savePic writes the final bytes into the cache directory that
 * DeleteCacheJob periodically empties, and returns a /rest/cache/ path for the caller.
 */
package cn.syvatec.gtc.resource.aggregate.service.impl;

import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.aggregate.config.ImageCacheConfig;
import cn.syvatec.gtc.resource.aggregate.service.intf.CapableService;
import cn.syvatec.gtc.resource.aggregate.utils.FileType;
import cn.syvatec.gtc.resource.aggregate.utils.FileTypeUtil;
import cn.syvatec.gtc.resource.aggregate.utils.ImageUtil;
import cn.syvatec.gtc.resource.aggregate.utils.UrlUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.client.RestTemplate;

public class BaseServiceImpl {
    /**
     * The logger is keyed by getClass, so messages carry the concrete subclass name.
     */
    final Logger logger = LoggerFactory.getLogger(getClass().getName());
    @Autowired
    private ImageCacheConfig imageCacheConfig;
    @Autowired
    CapableService capableService;
    @Autowired
    RestTemplate restTemplate;
    @Autowired
    ExecutorService executorService;
    static final String ESRI_FIELD_TYPE_STRING = "esriFieldTypeString";
    /**
     * esri服务信息json
     */
    static final String AGS_MAPSERVER_F_JSON = "?f=json";
    static final String SPM_MAPSERVER_R_JSON=".rjson";
    /**
     * esri服务
     */
    static final String AGS_MAPSERVER_EXPORT = "/export";
    /**
     * 上图/服务标识
     */
    static final String SPM_ISERVER_IMAGE = "/image.png";
    //公共服务获取切图
    static final String SPM_ISERVER_TILEIMAGE = "/tileImage.png";
    static final String AGS_MAPSERVER_EXPORT_LAYERS = "layers";
    static final String AGS_MAPSERVER_EXPORT_LAYERDEFS = "layerDefs";
    static final String AGS_MAPSERVER_EXPORT_FORMAT = "format";
    static final String AGS_MAPSERVER_INFO_WKID = "wkid";
    static final String AGS_MAPSERVER_INFO_SPATIAL_REFERENCE = "spatialReference";
    static final String AGS_MAPSERVER_INFO_TILE_INFO = "tileInfo";
    static final String AGS_MAPSERVER_INFO_TILE_LODS = "lods";
    static final String AGS_MAPSERVER_INFO_RESOLUTION = "resolution";
    static final String AGS_MAPSERVER_INFO_DPI = "dpi";
    static final String AGS_MAPSERVER_INFO_ORIGIN = "origin";
    static final String AGS_MAPSERVER_INFO_ROWS = "rows";
    static final String AGS_MAPSERVER_INFO_COLS = "cols";
    static final String AGS_MAPSERVER_INFO_BBOX = "bbox";
    static final String AGS_MAPSERVER_INFO_SIZE = "size";
    static final String AGS_MAPSERVER_INFO_IMAGESR = "imageSR";
    static final String AGS_MAPSERVER_INFO_BBOXSR = "bboxSR";
    static final String KEY_PARAMS = "params";
    static final String IMG_TRANSPARENT = "transparent";
    static final String CAPABLE_ID = "capableId";

    /**
     * An inner, non-static class, so each task uses the enclosing service's RestTemplate and
     * logger from a pool thread.
     */
    class RestCallable implements Callable<byte[]> {
        private String url;
        /**
         * 替换url的参数
         */
        private Map<String, String> params = new HashMap<>(5);

        public RestCallable(String url) {
            this.url = url;
        }

        /**
         * 设置url参数
         *
         * @param params
         */
        public RestCallable setParams(Map<String, String> params) {
            // A null or empty map leaves the URL untouched; the method returns this either way, so
            // it can be chained after the constructor.
            if (MapUtils.isEmpty(params)) {
                return this;
            }
            Map<String, String> urlParams = UrlUtil.getUrlParams(this.url);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                this.params.put(entry.getKey(), entry.getValue());
                urlParams.put(entry.getKey(), "{" + entry.getKey() + "}");
            }
            this.url = UrlUtil.getUrlPath(this.url) + "?" + UrlUtil.mapToQueryString(urlParams);
            return this;
        }

        @Override
        public byte[] call() throws Exception {
            // With no stored values the URL is used as is; otherwise the placeholders are expanded
            // from this.params.
            if (MapUtils.isEmpty(this.params)) {
                try {
                    return restTemplate.getForObject(this.url, byte[].class);
                } catch (Exception e) {
                    // Any request failure, such as a timeout, a non-2xx status or a refused
                    // connection, is logged here and falls through to the empty array below, so
                    // the future completes normally.
                    logger.error("请求数据时发生错误", e);
                }
            } else {
                try {
                    return restTemplate.getForObject(this.url, byte[].class, this.params);
                } catch (Exception e) {
                    logger.error("请求数据时发生错误", e);
                }
            }
            // An empty array marks a failed component; aggregateImage later discards empty arrays.
            return new byte[0];
        }

        @Override
        public String toString() {
            // The readable form substitutes raw, unencoded values back into the placeholders.
            if (MapUtils.isEmpty(this.params)) {
                return this.url;
            }
            String result = this.url;
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                result = result.replace("{" + entry.getKey() + "}", entry.getValue());
            }
            return result;
        }
    }

    /**
     * 多线程获取数据
     *
     * @param futureList
     * @return
     */
    List<byte[]> getFutureResult(List<Future> futureList) {
        // Futures are awaited one by one in list order, so the result keeps submission order and
        // the call blocks until the slowest task is done. A null body, which getForObject returns
        // for an empty response, is skipped. A task that threw is logged and skipped, so the list
        // can be shorter than futureList.
        List<byte[]> list = new ArrayList<>();
        for (Future future : futureList) {
            try {
                byte[] bytes = (byte[]) future.get();
                if (bytes != null) {
                    list.add(bytes);
                }
            } catch (InterruptedException e) {
                logger.error("executorService执行中发生错误", e);
                // The interrupt flag is set again. Any later future that is not yet done then
                // fails at once on get and is skipped too.
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                logger.error("executorService执行中发生错误", e);
            }
        }
        return list;
    }

    /**
     * byte[]集合转FileBean
     *
     * @param list List<byte[]>
     * @return FileBean
     */
    FileBean aggregateImage(List<byte[]> list) {
        // The caller's list is changed in place: the empty arrays from failed requests are removed
        // before overlaying.
        list.removeIf(bytes -> bytes.length == 0);
        if (CollectionUtils.isNotEmpty(list)) {
            try {
                // The output format is taken from the first surviving image alone.
                FileType fileType = FileTypeUtil.getType(list.get(0));
                // The images are passed to ImageUtil.overlayImage in list order with offsets 0, 0,
                // opacity 1f and the detected type's name.
                return new FileBean(fileType, ImageUtil.overlayImage(list, 0, 0, 1f, fileType.name()));
            } catch (IOException e) {
                logger.error("图片叠加时发生错误", e);
                return null;
            }
        }
        // Null is returned when no non-empty image remains, for example when every component
        // request failed.
        return null;
    }

    /**
     * byte[]集合转FileBean
     *
     * @param list List<byte[]>
     * @return FileBean
     */
    FileBean splitImage(List<byte[]> list) {
        // The output is always labelled PNG. Callers must pass at least one element: a single
        // image is returned unchanged, and otherwise only the first two are combined by
        // ImageUtil.splitImage.
        try {
            FileType fileType = FileType.PNG;
            if (list.size() == 1) {
                return new FileBean(fileType, list.get(0));
            }
            byte[] fileContent = ImageUtil.splitImage(list.get(0), list.get(1), 1f, fileType.name());
            return new FileBean(fileType, fileContent);
        } catch (IOException e) {
            logger.error("图片叠加时发生错误", e);
            return null;
        }
    }

    /**
     * 保存图片到服务器本地
     *
     * @param fileContent 图片二进制
     * @param fileName    图片名称
     * @return
     */
    String savePic(byte[] fileContent, String fileName) {
        // Stays empty if writing fails, so callers get "" instead of a cache path.
        String uri = "";
        // A relative cache path is resolved against the working directory, the same way
        // DeleteCacheJob resolves it.
        String path = Paths.get(this.imageCacheConfig.getPath()).toAbsolutePath().toString();
        File tempFile = new File(path);
        // mkdirs also creates any missing parent directories.
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        // An existing file with the same name is overwritten; the callers shown build names from
        // UUIDGenerator, so collisions are not expected.
        try (OutputStream os = new FileOutputStream(tempFile.getPath() + File.separator + fileName)) {
            os.write(fileContent, 0, fileContent.length);
            // The path is set only after the whole array has been written.
            uri = "/rest/cache/" + fileName;
        } catch (Exception e) {
            logger.error("生成图片缓存文件时发生错误", e);
        }
        return uri;
    }

    /**
     * HashMap克隆
     *
     * @param map
     * @return
     */
    Map<String, String> cloneMap(Map<String, String> map) {
        // Null in gives null out. Otherwise the result is a shallow copy in a new HashMap, so
        // later puts do not affect the original map.
        if (map == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return params;
    }
}
