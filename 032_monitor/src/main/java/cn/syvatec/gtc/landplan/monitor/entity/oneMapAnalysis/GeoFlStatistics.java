/*
 * MyBatis-Plus entity for table GEO_FL_STATISTICS with Lombok accessors; area is a BigDecimal, so
 * stored decimals keep their exact value.
 */
package cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 明细面积统计：行政区、类型、年份、面积；title 为类型名称（查询时带出）
 */
@Data
@TableName("GEO_FL_STATISTICS")
public class GeoFlStatistics implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId
    private String id;
    private String regioncode;
    private String typecode;
    private String type;
    private String nf;
    private BigDecimal area;
    /**
     * Not a column: exist = false leaves title out of generated SQL, so only a custom query can
     * fill it.
     */
    @TableField(exist = false)
    private String title;
}
