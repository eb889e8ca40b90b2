/*
 * Serializable map-application settings, read from JSON by Jackson with unknown properties
 * skipped, with Lombok @Data generating accessors, equals, hashCode and toString. Service
 * endpoints and display flags sit beside a nested Map of base layers, layers and options, and
 * lists of widgets, tools and controls.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.tpl.map;

import cn.syvatec.gtc.resource.domain.core.Title;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceLayer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.collect.Lists;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * 地图应用配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class Configuration implements Title, Serializable {
    private String title; // 标题
    private String logo; // Logo
    private String geometryService; // 空间计算服务
    /**
     * Boxed, so it can be null when absent; Lombok names the getter getIsShowHeader.
     */
    private Boolean isShowHeader; // 是否显示头部
    private String fileImportService; // 文件导入服务
    private String examineGeometryUrl; // 几何校验服务
    private String exportExcelService; // 导出服务
    private String globalUrl;
    private String exportWordService; // 导出 word 表格服务
    private boolean drawMulti; // 是否支持绘制多个图形
    /**
     * Fully qualified raw map, since the nested Map class shadows the simple name.
     */
    private java.util.Map config; // 其他配置设置
    private String regionIndex; // 默认区域
    /**
     * Not pre-created, so it stays null unless set or supplied.
     */
    private Map map; // 地图
    /**
     * Start empty so callers can add without null checks; incoming JSON may replace them.
     */
    private List<Widget> widgets = Lists.newArrayList(); // 右侧控件
    private List<Widget> tools = Lists.newArrayList(); // 工具条控件
    private String widgetStyle; // 右侧控件风格
    private List<ControlWidget> controls = Lists.newArrayList(); // 控件
    private String templateName; // 模板名称

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * 地图配置
     */
    @Getter
    @Setter
    public static final class Map implements Serializable {
        public Map() {
            this.baseLayers = Lists.newArrayList();
            this.layers = Lists.newArrayList();
        }

        private List<ResourceLayer> baseLayers; // 底图图层列表
        private List<ResourceLayer> layers; // 图层列表
        private java.util.Map options; // 地图配置
    }
}
