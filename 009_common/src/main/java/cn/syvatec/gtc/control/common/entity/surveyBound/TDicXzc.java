/*
 * Maps one row of table T_DIC_XZC for both JPA and MyBatis-Plus: a rights holder's land
 * certificate, with area figures and the district, town, village and group it belongs to. Lombok
 * generates accessors, equals, hashCode and toString over all fields.
 */
package cn.syvatec.gtc.control.common.entity.surveyBound;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity(name = "T_DIC_XZC")
@Table(name = "T_DIC_XZC")
@Comment("行政村信息（图斑编辑中，用于存储权利人的土地证信息）")
@Data
public class TDicXzc implements Serializable {

    /**
     * The rights holder's name is the primary key in both mappings, and IdType.INPUT means the
     * caller must set it before inserting; two holders with the same name cannot both be stored.
     */
    @Id
    @TableId(value = "QLR", type = IdType.INPUT)
    @Comment("权利人")
    @Column(name = "QLR",length = 300)
    private String qlr;
    /**
     * Precision 18 with scale 4 allows 14 integer digits and four decimals, e.g. 12345.6789.
     */
    @Comment("耕地面积")
    @Column(name = "GDMJ", precision = 18, scale = 4)
    private BigDecimal gdmj;
    @Comment("权属类别，镇集体，村集体，组集体")
    @Column(name = "OWNER_KIND",length = 10)
    private String ownerKind;
    @Comment("土地证号")
    @Column(name = "TDZH",length = 200)
    private String tdzh;
    @Comment("村")
    @Column(name = "XZC_CUN",length = 200)
    private String xzcCun;
    @Comment("组")
    @Column(name = "XZC_ZU",length = 200)
    private String xzcZu;
    @Comment("镇")
    @Column(name = "XZQ_ZHEN",length = 200)
    private String xzqZhen;
    @Comment("区（县）")
    @Column(name = "XZQ_QU",length = 200)
    private String xzqQu;
    @Comment("行政区代码")
    @Column(name = "XZQDM",length = 100)
    private String xzqdm;
    @Comment("总面积")
    @Column(name = "ZMJ", precision = 18, scale = 4)
    private BigDecimal zmj;
    @Comment("备注")
    @Column(name = "REMARK1",length = 2000)
    private String remark1;
}
