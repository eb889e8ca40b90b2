/*
 * Request bean requiring a non-blank geometry under bean validation; dataSource, regionCode and
 * year stay optional strings.
 */
package cn.syvatec.gtc.gis.domain.data.analysis;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 土地利用现状分析参数
 */
@Data
public class TdlyxzModel implements Serializable {

    @NotBlank
    private String geometry;

    private String dataSource;

    private String regionCode;

    private String year;
}
