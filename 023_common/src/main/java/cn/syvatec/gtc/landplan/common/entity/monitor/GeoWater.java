/*
 * Maps a row of table GEO_WATER, where @TableId("ID") names the primary-key column explicitly.
 * xzmj and kkmj are BigDecimal, and the rest are strings.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 水域资源：年度、行政区、水域利用类型及面积
 */
@Data
@TableName("GEO_WATER")
public class GeoWater implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId("ID")
    private String id;
    private String nd;
    private String xzqdm;
    private String yslx;
    private BigDecimal xzmj;
    private BigDecimal kkmj;
}
