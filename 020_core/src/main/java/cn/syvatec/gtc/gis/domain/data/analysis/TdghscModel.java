/*
 * Request bean in which only geometry must be non-blank under bean validation; layerType,
 * outFields, dataSource and unit may be null.
 */
package cn.syvatec.gtc.gis.domain.data.analysis;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 土地规划审查分析参数
 */
@Data
public class TdghscModel implements Serializable {

    private String layerType;

    @NotBlank
    private String geometry;

    private String outFields;

    private String dataSource;

    private String unit;
}
