/*
 * Maps one row of the XZSP_SURVEY_AREA table for both JPA and MyBatis-Plus, holding a survey
 * patch's areas, ownership, location and land-use subtotals. Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString from every field below. The clone method gives a
 * field-by-field copy of an instance.
 */
package cn.syvatec.gtc.control.common.entity.surveyBound;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity(name = "XZSP_SURVEY_AREA")
@Table(name = "XZSP_SURVEY_AREA")
@Comment(value = "勘测定界图斑面积表")
public class XzspSurveyArea implements Cloneable,Serializable {

    /**
     * IdType.INPUT means MyBatis-Plus generates no key, so saId must be set by the caller before
     * an insert and must fit in 32 characters.
     */
    @Id
    @TableId(value = "SA_ID", type = IdType.INPUT)
    @Comment(value = "主键")
    @Column(name = "SA_ID", length =32)
    private String saId;

    @Column(name = "PL_ID", length =32)
    @Comment(value = "小地块id")
    private String plId;

    /**
     * Precision 12 with scale 6 leaves 6 digits before the point, so 123456.123456 fits but
     * 1234567 does not; the columns declared with precision 18 allow 12 integer digits.
     */
    @Column(name = "AREA", precision = 12, scale = 6)
    @Comment(value = "图斑面积")
    private BigDecimal area;

    @Lob
    @Basic(fetch = FetchType.EAGER)
    @Column(name = "CERT_NO")
    @Comment(value = "土地证号")
    private String certNo;

    @Column(name = "CHANGE_AREA", precision = 18, scale = 6)
    @Comment(value = "转用面积")
    private BigDecimal changeArea;

    @Column(name = "COUNTYSIDE", length = 200)
    @Comment(value = "所在行政村")
    private String countyside;

    @Column(name = "GROUP_NAME", length = 200)
    @Comment(value = "所在村民小组")
    private String groupName;

    @Column(name = "GY_AREA", precision = 12, scale = 6)
    @Comment(value = "国有面积")
    private BigDecimal gyArea;

    @Column(name = "JT_AREA", precision = 12, scale = 6)
    @Comment(value = "集体面积")
    private BigDecimal jtArea;

    @Column(name = "LAND_OWNER", length = 200)
    @Comment(value = "权利人")
    private String landOwner;

    @Column(name = "LAND_TYPE",length = 50)
    @Comment(value = "地类")
    private String landType;

    /**
     * The code is kept as a string, so the values listed in the annotation are compared as text,
     * not numbers.
     */
    @Column(name = "OWNER_KIND",length = 50)
    @Comment(value = "权属性质，1-国有，4-集体")
    private String ownerKind;

    @Column(name = "RECEIVE_AREA", precision = 18, scale = 6)
    @Comment(value = "收回面积")
    private BigDecimal receiveArea;

    @Column(name = "REMARK", length = 3000)
    @Comment(value = "备注")
    private String remark;

    @Column(name = "REQUISITION_AREA", precision = 18, scale = 6)
    @Comment(value = "征用面积")
    private BigDecimal requisitionArea;

    @Column(name = "SB_ID",length = 32)
    @Comment(value = "地块id")
    private String sbId;

    @Lob
    @Basic(fetch = FetchType.EAGER)
    @Column(name = "TBH")
    @Comment(value = "图斑号")
    private String tbh;

    @Lob
    @Basic(fetch = FetchType.EAGER)
    @Column(name = "TFH")
    @Comment(value = "图幅号")
    private String tfh;

    @Column(name = "VILLAGE", length = 100)
    @Comment(value = "所在乡镇")
    private String village	;

    /**
     * Integer rather than int lets a missing sequence number stay null instead of becoming 0.
     */
    @Column(name = "XH")
    @Comment(value = "序号")
    private Integer xh;
    @Column(name = "REMARK1", length = 400)
    @Comment(value = "产权证号备注")
    private String remark1;
    @Column(name = "RJGD", precision = 18, scale = 6)
    @Comment(value = "人均耕地")
    private BigDecimal rjgd;
    @Column(name = "YYRKS", precision = 18, scale = 6)
    @Comment(value = "农业人口数")
    private BigDecimal yyrks;
    @Column(name = "LDLRS", precision = 18, scale = 6)
    @Comment(value = "农业人口数")
    private BigDecimal ldlrs;
    @Column(name = "JMDJDLGKYDXJ", precision = 18, scale = 6)
    @Comment(value = "居民点及独立工矿用地小计")
    private BigDecimal jmdjdlgkydxj;
    @Column(name = "CS", precision = 18, scale = 6)
    @Comment(value = "城市")
    private BigDecimal cs;
    @Column(name = "JZZ", precision = 18, scale = 6)
    @Comment(value = "建制镇")
    private BigDecimal jzz;
    @Column(name = "NCJMD", precision = 18, scale = 6)
    @Comment(value = "农村居民点")
    private BigDecimal ncjmd;
    @Column(name = "DLGKYD", precision = 18, scale = 6)
    @Comment(value = "独立工矿用地")
    private BigDecimal dlgkyd;
    @Column(name = "YD", precision = 18, scale = 6)
    @Comment(value = "盐田")
    private BigDecimal yd;
    @Column(name = "TSYD", precision = 18, scale = 6)
    @Comment(value = "特殊用地")
    private BigDecimal tsyd;

    /**
     * Object.clone copies each field reference, and String, BigDecimal and Integer are immutable,
     * so the copy shares values without sharing mutable state. Because the class implements
     * Cloneable the catch is not expected to run; if it did, the trace is printed and null is
     * returned.
     */
    @Override
    public XzspSurveyArea clone() {
        XzspSurveyArea o = null;
        try {
            o = (XzspSurveyArea) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }
}
