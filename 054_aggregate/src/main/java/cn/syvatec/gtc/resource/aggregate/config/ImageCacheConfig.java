/*
 * Binds imagecache.path to a string through its setter; it stays null when the property is absent.
 */
package cn.syvatec.gtc.resource.aggregate.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 图片缓存目录
 */
@ConfigurationProperties(prefix = "imagecache")
public class ImageCacheConfig {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
