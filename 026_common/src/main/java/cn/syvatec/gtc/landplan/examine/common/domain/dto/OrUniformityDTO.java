/*
 * Carries one uniformity check result: area and proportion as recorded in a table versus as
 * measured from graphics, their difference and a pass flag, plus an mbn-prefixed copy of every
 * value for a second comparison. Fields inherited from MaeIdxSystemRelDTO travel alongside. Lombok
 * @Data generates accessors, toString, equals and hashCode, and the last two use only the fields
 * declared here.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.dto;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description: 统一性检查结果dto
 */
@Data
public class OrUniformityDTO extends MaeIdxSystemRelDTO implements Serializable {
    /**
     * Fixed so that serialized instances stay compatible; changing it makes previously serialized
     * data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1148066729144649771L;

    //主键id
    private String id;
    //表内面积
    private BigDecimal tableArea;
    //图形面积
    private BigDecimal graphArea;
    //表内占比
    private BigDecimal tableProportion;
    //图形占比
    private BigDecimal graphProportion;
    //规划类型id
    private String typeId;
    //规划类型规则关联表id
    private String relId;
    //是否通过[1通过0不通过]
    private String ispass;
    //规划审查结果id
    private String crId;
    //规划类型
    private String type;
    //面积差
    private BigDecimal difference;
    //判断报告值
    private String passVal;
    //发改委id
    private String mbnId;
    //发改委表内面积
    private BigDecimal mbnTableArea;
    //发改委图形面积
    private BigDecimal mbnGraphArea;
    //发改委表内占比
    private BigDecimal mbnTableProportion;
    //发改委图形占比
    private BigDecimal mbnGraphProportion;
    //发改委规划类型id
    private String mbnTypeId;
    //发改委规划类型规则关联表id
    private String mbnRelId;
    //发改委是否通过[1通过0不通过]
    private String mbnIspass;
    //发改委规划审查结果id
    private String mbnCrId;
    //发改委规划类型
    private String mbnType;
    //发改委面积差
    private BigDecimal mbnDifference;
    //发改委判断报告值
    private String mbnPassVal;

}
