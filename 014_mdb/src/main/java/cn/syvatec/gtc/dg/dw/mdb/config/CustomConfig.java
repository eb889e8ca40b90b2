/*
 * Holds settings bound from properties under the "custom" prefix; Lombok's @Data supplies the
 * getters and setters that Spring Boot's binder uses, and each nested class groups one
 * sub-section, so custom.gs-config.base-url fills GsConfig.baseUrl.
 */
package cn.syvatec.gtc.dg.dw.mdb.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 自定义配置项
 *
 */
@ConfigurationProperties(prefix = "custom")
@Data
public class CustomConfig {
    private String tempPath;
    private GsConfig gsConfig;
    private AtlasConfig atlasConfig;
    private DatabaseConfig databaseConfig;
    private DefaultThumbnailPath defaultThumbnailPath;
    private DefaultPathAnalysisConfig defaultPathAnalysisConfig;
    private PoiSearch poiSearch;

    private String importerDir;
    /**
     * Primitive boolean, so it reads false when the property is absent, unlike the Boolean isinit
     * field, which stays null.
     */
    private boolean enableImporter;

    private String esCopyInstance;


    @Data
    public static class GsConfig {
        private String baseUrl;
        private String user;
        private String password;

        private String defaultWorkspace;
        private String defaultDataStore;
        private String tempWorkspace;
    }

    @Data
    public static class AtlasConfig {
        private String baseUrl;
        private String user;
        private String password;
    }

    @Data
    public static class DatabaseConfig {
        private String fxjgId;
        private String rmId;
        private String bpmId;
    }

    @Data
    public static class DefaultThumbnailPath {
        private String thumbnailUiUrl;
    }

    @Data
    public static class DefaultPathAnalysisConfig {
        private String instanceId;
        private String roaddataName;
        /**
         * Boxed Boolean, so an unset property leaves it null rather than false, and readers must
         * handle that third state.
         */
        private Boolean isinit;
    }

    @Data
    public static class PoiSearch {
        private String instanceId;
        private String nameField;
        private String typeField;
        private String addNameField;
    }
}
