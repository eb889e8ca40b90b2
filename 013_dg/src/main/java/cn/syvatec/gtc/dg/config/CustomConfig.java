/*
 * Binds properties under the "custom" prefix into nested groups for GIS file parsing, map search
 * behaviour, graph database access, index settings and Elasticsearch, plus a temporary path.
 * Lombok's @Data generates the getters and setters used for binding, and each nested class holds
 * one sub-key's settings.
 */
package cn.syvatec.gtc.dg.config;

import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "custom")
@Data
public class CustomConfig {
    /**
     * gis 数据解析，等工具服务地址
     */
    private GisDataAnalysis gisDataAnalysis;
    private SmartSearch smartSearch;
    private Janusgraph janusgraph;
    private String tempPath;
    private Index index;
    private Elasticsearch elasticsearch;

    @Data
    public static class GisDataAnalysis {
        /**
         * 解析gis文件服务
         */
        private String parseGeoFileUrl;
    }

    @Data
    public static class SmartSearch{
        /**
         * 地图当前视图下搜索
         */
        private String searchInView;
        /**
         * 移动后搜索
         */
        private String searchOnMove;
        /**
         * 暂停时清除图层
         */
        private String clearOnPause;
    }

    @Data
    public static class Janusgraph{
        /**
         * Bound as text rather than a boolean, so the value is kept exactly as configured.
         */
        private String enable;
        /**
         * 默认查询
         */
        private String initQuery;
        /**
         * 图数据库访问地址
         */
        private String baseUrl;
        /**
         * 访问用户名
         */
        private String user;
        /**
         * 访问密码
         */
        private String password;
        /**
         * 模糊查询路径
         */
        private String fuzzyQueryByNameUrl;
        private String filter;
    }

    @Data
    public static class Index{
        private String default_year;
        /**
         * A raw Map, so every entry under this key binds as a key-value pair with no declared
         * value type.
         */
        private Map threedinstanceid;
    }

    @Data
    public static class Elasticsearch{
        public String versioninstanceid;
    }
}
