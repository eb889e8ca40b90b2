/*
 * Properties of the form split.config, then a wkid key, then a level key, bind into nested maps of
 * SplitRegion beans, and each bean is filled through its four setters.
 */
package cn.syvatec.gtc.resource.aggregate.config;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 行政区切图设置：坐标系 wkid -> 行政区级别（CITY、AREA、TOWNSHIP）-> 行政区图层服务
 */
@ConfigurationProperties(prefix = "split")
public class SplitConfig {

    /**
     * Starts as an empty map, so when no split properties are bound the getter returns an empty
     * map instead of null.
     */
    private Map<String, Map<String, SplitRegion>> config = new HashMap<>();

    public Map<String, Map<String, SplitRegion>> getConfig() {
        return config;
    }

    public void setConfig(Map<String, Map<String, SplitRegion>> config) {
        this.config = config;
    }

    /**
     * 行政区图层服务：地址、图层、代码字段与字段类型
     */
    public static class SplitRegion {

        private String url;

        private String layer;

        private String field;

        /**
         * Kept as a raw string; its allowed values are not checked in this class.
         */
        private String type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLayer() {
            return layer;
        }

        public void setLayer(String layer) {
            this.layer = layer;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
