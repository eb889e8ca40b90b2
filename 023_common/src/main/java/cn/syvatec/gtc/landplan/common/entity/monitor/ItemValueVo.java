/*
 * Holds one indicator value record together with its plan value, formula, computed value, region,
 * year and warning bases. Lombok @Data generates accessors, equals, hashCode and toString over
 * every field. The @Column metadata records the Oracle column types, and the MyBatis-Plus
 * annotations map the key and the indicator id.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.Data;

@Data
public class ItemValueVo implements Serializable {

    /**
     * Id is the MyBatis-Plus primary key, bound to column id, and fits the 36-character column.
     */
    @Comment("主键")
    @Column(name = "ID", columnDefinition = "VARCHAR2(36)")
    @TableId(value = "id")
    private String id;

    @Comment("指标项编号")
    @Column(name = "IDX_ID", columnDefinition = "NVARCHAR2(36)")
    @TableField(value = "idx_id")
    private String idxId;

    @Comment("规划值")
    @Column(name = "PLANVALUE", columnDefinition = "NUMBER(20,4)")
    private Double planvalue;

    @Comment("计算公式(计算额SQL语句)")
    @Column(name = "FORMULA", columnDefinition = "NVARCHAR2(1000)")
    private String formula;

    @Comment("计算值")
    @Column(name = "CALCUVALUE", columnDefinition = "NUMBER(20,4)")
    private Double calcuvalue;

    /**
     * The field is named nf but its column is ND, so queries must use ND.
     */
    @Comment("年度")
    @Column(name = "ND", columnDefinition = "NVARCHAR2(36)")
    private String nf;

    @Comment("行政区代码")
    @Column(name = "XZQDM", columnDefinition = "NVARCHAR2(36)")
    private String xzqdm;

    @Comment("轻度预警基数")
    @Column(name = "MILDVALUE", columnDefinition = "NUMBER(20,4)")
    private Double mildvalue;

    @Comment("重度预警基数")
    @Column(name = "SEVEREVALUE", columnDefinition = "NUMBER(20,4)")
    private Double severevalue;

    @Comment("名称")
    @Column(name = "NAME", columnDefinition = "VARCHAR2(500)")
    private String name;

    @Comment("单位")
    @Column(name = "UNIT", columnDefinition = "VARCHAR2(20)")
    private String unit;

    @Comment("属性")
    @Column(name = "ATTRIBUTE", columnDefinition = "VARCHAR2(20)")
    private String attribute;

    @Comment("审查原则(字典)")
    @Column(name = "CHECKRULE", columnDefinition = "VARCHAR2(36)")
    private String checkrule;

    /**
     * Has no column annotation, unlike every other field here.
     */
    private String warnLevel;
}
