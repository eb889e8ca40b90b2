/*
 * Maps one boundary point of a surveyed land parcel to the XZSP_PNT_COORD table for both JPA and
 * MyBatis-Plus. Lombok's @Data generates the accessors, equals, hashCode and toString. Each row
 * links a point to its survey report, submission and parcel through string keys, and orders it by
 * index within a polygon and ring. It stores planar X/Y values alongside several
 * longitude/latitude pairs. The class holds no behaviour, so callers fill and read the fields.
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

/**
 * @description 勘测定界地块的界址点实体
 */
@Entity(name = "XZSP_PNT_COORD")
@Table(name = "XZSP_PNT_COORD")
@Comment(value = "勘测定界地块界址点")
@Data
public class XzspPntCoord implements Serializable {

    /**
     * IdType.INPUT means MyBatis-Plus generates no key, so the caller must set this value, at most
     * 32 characters, before inserting.
     */
    @Id
    @TableId(value="PCD_ID",type= IdType.INPUT)
    @Column(name = "PCD_ID",length = 32)
    private String pcdId;
    /**
     * These three keys link the point to its survey report, submission and parcel. The submission
     * key allows 100 characters, while the other two allow 32.
     */
    @Comment(value = "勘测定界报告书主键")
    @Column(name = "SB_ID",length = 32)
    private String sbId;
    @Comment(value = "报件id")
    @Column(name = "PB_ID",length = 100)
    private String pbId;
    @Comment(value = "报件地块主键")
    @Column(name = "PL_ID",length = 32)
    private String plId;
    /**
     * Precision 16 with scale 4 allows up to 12 digits before the decimal point and 4 after, for
     * example 123.4567 metres.
     */
    @Comment(value = "边长(M)")
    @Column(name = "BORDER_LENGTH",precision = 16,scale = 4)
    private BigDecimal borderLength;
    /**
     * Sequence number of the point, which together with the polygon and ring numbers below places
     * the point within a parcel outline.
     */
    @Comment(value = "序号")
    @Column(name = "PNT_INDEX")
    private Integer pntIndex;
    @Comment(value = "界址点号")
    @Column(name = "PNT_NO",length = 100)
    private String pntNo;
    @Comment(value = "界标类型")
    @Column(name = "PNT_TYPE",length = 100)
    private String pntType;
    @Comment(value = "多边形号")
    @Column(name = "POLYGON_NO")
    private Integer polygonNo;
    @Comment(value = "备注")
    @Column(name = "REMARK",length = 400)
    private String remark;
    @Comment(value = "环号")
    @Column(name = "ROUND_NO")
    private Integer roundNo;
    /**
     * Planar coordinates in metres with scale 8, finer than the scale-4 X_COORD80/Y_COORD80 pair
     * further down.
     */
    @Comment(value = "X坐标(M)")
    @Column(name = "X_COORD",precision = 20,scale = 8)
    private BigDecimal xCoord;
    @Comment(value = "Y坐标(M)")
    @Column(name = "Y_COORD",precision = 20,scale = 8)
    private BigDecimal yCoord;
    @Comment(value = "区域id")
    @Column(name = "QYID",length = 32)
    private String qyid;
    /**
     * Every longitude/latitude variant from here to BF_WDZB shares precision 20 and scale 8, so
     * the high, low and original precision labels do not change how many digits a column stores.
     */
    @Comment(value = "经度坐标(2000)")
    @Column(name = "JDZB2000",precision = 20,scale = 8)
    private BigDecimal jdzb2000;
    @Comment(value = "维度坐标(2000)")
    @Column(name = "WDZB2000",precision = 20,scale = 8)
    private BigDecimal wdzb2000;
    @Comment(value = "低精度经度坐标(2000)")
    @Column(name = "DJD_JDZB2000",precision = 20,scale = 8)
    private BigDecimal djdJdzb2000;
    @Comment(value = "低精度维度坐标(2000)")
    @Column(name = "DJD_WDZB2000",precision = 20,scale = 8)
    private BigDecimal djdWdzb2000;
    @Comment(value = "原精度经度坐标(2000)")
    @Column(name = "YJD_JDZB2000",precision = 20,scale = 8)
    private BigDecimal yjdJdzb2000;
    @Comment(value = "原精度维度坐标(2000)")
    @Column(name = "YJD_WDZB2000",precision = 20,scale = 8)
    private BigDecimal yjdWdzb2000;
    @Comment(value = "经度坐标(80)")
    @Column(name = "JDZB80",precision = 20,scale = 8)
    private BigDecimal jdzb80;
    @Comment(value = "维度坐标(80)")
    @Column(name = "WDZB80",precision = 20,scale = 8)
    private BigDecimal wdzb80;
    @Comment(value = "经度坐标备份")
    @Column(name = "JDZB_BF",precision = 20,scale = 8)
    private BigDecimal jdzbBf;
    @Comment(value = "维度坐标备份")
    @Column(name = "WDZB_BF",precision = 20,scale = 8)
    private BigDecimal wdzbBf;
    @Comment(value = "高精度经度坐标(2000)")
    @Column(name = "GJD_JDZB2000",precision = 20,scale = 8)
    private BigDecimal gjdJdzb2000;
    @Comment(value = "高精度维度坐标(2000)")
    @Column(name = "GJD_WDZB2000",precision = 20,scale = 8)
    private BigDecimal gjdWdzb2000;
    @Comment(value = "备份经度坐标")
    @Column(name = "BF_JDZB",precision = 20,scale = 8)
    private BigDecimal bfJdzb;
    @Comment(value = "备份维度坐标")
    @Column(name = "BF_WDZB",precision = 20,scale = 8)
    private BigDecimal bfWdzb;
    @Comment(value = "类型：区块范围/区块范围（财政出资）")
    @Column(name = "TYPE",length = 20)
    private String type;
    @Comment(value = "矿区id")
    @Column(name = "KQID",length = 32)
    private String kqid;
    @Comment(value = "SQXH")
    @Column(name = "SQXH",length = 32)
    private String sqxh;
    @Comment(value = "矿体标识")
    @Column(name = "KTBS",length = 50)
    private String ktbs;
    @Comment(value = "性质")
    @Column(name = "XZ",length = 10)
    private String xz;
    /**
     * Holds 1 once a shape has been generated and 0 otherwise. Under JPA the length attribute has
     * no effect on an Integer column.
     */
    @Comment(value = "1表示生成过图形，0表示没生成过")
    @Column(name = "COORD_FALG",length = 100)
    private Integer coordFalg;
    @Comment(value = "多图")
    @Column(name = "SHAPE_GROUP",length = 100)
    private Integer shapeGroup;
    @Comment(value = "X_COORD80")
    @Column(name = "X_COORD80",precision = 20,scale = 4)
    private  BigDecimal xCoord80;
    @Comment(value = "Y_COORD80")
    @Column(name = "Y_COORD80",precision = 20,scale = 4)
    private  BigDecimal yCoord80;
    @Comment(value = "界桩材料")
    @Column(name = "MATERIAL",length = 100)
    private String material;
    /**
     * Older parcel ordering number kept beside PNT_INDEX as a separate column, and nothing in this
     * class keeps the two in step.
     */
    @Comment(value = "地块排序号-old")
    @Column(name = "PNT_SERIAL")
    private Integer pntSerial;

}
