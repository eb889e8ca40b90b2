/*
 * Maps a row of table GEO_LAND keyed by id. mj is the only numeric field, a BigDecimal, and nf and
 * xzqdm are strings. Lombok @Data generates the accessors.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 国土调整图斑
 */
@Data
@TableName("GEO_LAND")
public class GeoLand implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    private String nf;

    private String xzqdm;

    private String xzmc;

    private String tbbh;

    private String czmc;

    private String dlbm;

    private BigDecimal mj;
}
