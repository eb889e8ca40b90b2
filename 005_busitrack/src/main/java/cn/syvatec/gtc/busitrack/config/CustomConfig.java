package cn.syvatec.gtc.busitrack.config;

import java.util.Map;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * <p>
 * 自定义配置
 * </p>
 *
 */
@Data
@ConfigurationProperties(prefix = "custom")
public class CustomConfig {

    /**
     * 空间数据库配置，包含上传的字段等信息
     */
    public Map<String, Map<String, String>> spatialDbConfig;

    /**
     * 空间数据取数接口，用于从条件中获取空间数据
     */
    public Map<String, String> spatialDataFetchUrl;

    /**
     * 摄像头配置
     */
    public Map<String,Object> camera;
}
