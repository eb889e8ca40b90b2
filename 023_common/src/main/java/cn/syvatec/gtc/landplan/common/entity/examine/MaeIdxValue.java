/*
 * Maps a row of table MAE_IDX_VALUE keyed by id, with Lombok-generated accessors, equals, hashCode
 * and toString.
 */
package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 指标值
 */
@Data
@TableName("MAE_IDX_VALUE")
public class MaeIdxValue implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    private String idxId;

    private Double planvalue;

    private Double plannearvalue;

    private String formula;

    private String description;

    private Double calcuvalue;

    private String nd;

    private String xzqdm;

    private Double mildvalue;

    private Double severevalue;

    /**
     * The only BigDecimal here, holding an exact decimal; the other numeric fields are Double and
     * hold binary floating-point values.
     */
    private BigDecimal annualPlanValue;

    private Double weights;
}
