/*
 * Serializable bean that describes a map page template. It holds header and service URLs, a nested
 * Map with base layers, initial layers and options, and lists of widgets, tools and controls.
 * Jackson ignores unknown properties when reading it, so extra JSON keys do not make
 * deserialization fail. Lombok generates the accessors.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.tpl.map;

import cn.syvatec.gtc.resource.domain.core.Title;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceLayer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
@ToString
public class Configuration implements Title, Serializable {
    private String title;
    private String logo;
    /**
     * 面积和长度分析时用来计算面积和长度的工具
     */
    private String geometryService;
    private Boolean isShowHeader;
    private String globalUrl;
    /**
     * 空间图斑 上传的服务
     */
    private String fileImportService;
    /**
     * 检查图斑是否有重叠的服务
     */
    private String examineGeometryUrl;
    /**
     * 导出 excel 表格服务
     */
    private String exportExcelService;
    /**
     * 导出 word 表格服务
     */
    private String exportWordService;

    private String regionIndex;

    /**
     * The nested Map class shadows java.util.Map inside this file, which is why config and options
     * spell out java.util.Map in full.
     */
    private Map map;

    private List<Widget> widgets;
    private List<Widget> tools = new ArrayList<>();

    private String widgetStyle;

    private List<ControlWidget> controls;

    private String templateName;

    // 将是否支持绘制多个绘制的图形选中  支持绘制多个：true，不支持绘制多个： false
    private boolean drawMulti;

    // 其他配置设置
    private java.util.Map config;


    /**
     * widgets and controls are set here and tools at its declaration, so all three lists are
     * non-null on a new instance, while map stays null until set.
     */
    public Configuration() {
        this.widgets = new ArrayList<>();
        this.controls = new ArrayList<>();
    }

    @Getter
    @Setter
    public static final class Map implements Serializable {
        /**
         * Both layer lists start empty, so a Map with no layers configured still returns non-null
         * lists.
         */
        private List<ResourceLayer> baseLayers = new ArrayList<>(); // 底图
        private List<ResourceLayer> layers = new ArrayList<>(); // 初始化时已有的图层
        private java.util.Map options;

    }
}
