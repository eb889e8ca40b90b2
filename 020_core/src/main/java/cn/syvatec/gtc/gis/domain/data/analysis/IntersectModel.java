/*
 * Request bean whose layerName and geometry fail bean validation when null, empty or
 * whitespace-only; outFields and dataSource are optional.
 */
package cn.syvatec.gtc.gis.domain.data.analysis;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 相交分析参数
 */
@Data
public class IntersectModel implements Serializable {

    @NotBlank
    private String layerName;

    @NotBlank
    private String geometry;

    private String outFields;

    private String dataSource;
}
