/*
 * MyBatis-Plus entity for table GEO_LB_PARTITION with Lombok accessors and no extra fields; every
 * field maps to a column, with area as an exact BigDecimal.
 */
package cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 绿色发展分区面积统计：行政区、分区、分类编码、面积、年份
 */
@Data
@TableName("GEO_LB_PARTITION")
public class GeoLbPartition implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Primary key used by MyBatis-Plus by-id operations.
     */
    @TableId
    private String id;
    private String regioncode;
    private String fqdm;
    private String code;
    private BigDecimal area;
    private String nf;
}
