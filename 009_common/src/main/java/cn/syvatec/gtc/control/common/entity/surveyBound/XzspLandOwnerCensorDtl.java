/*
 * Maps one detail row of the XZSP_LAND_OWNER_CENSOR_DTL table for both JPA and MyBatis-Plus, with
 * Lombok generating accessors, equals and hashCode; each row gives an area by parcel, land type
 * and rights holder, and links to its parent review record through LOC_ID.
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

/**
 * @description: 项目拟占用土地权属地类面积详细
 */
@Entity(name = "XZSP_LAND_OWNER_CENSOR_DTL")
@Table(name = "XZSP_LAND_OWNER_CENSOR_DTL")
@Comment("项目拟占用土地权属地类面积详细情况")
@Data
public class XzspLandOwnerCensorDtl implements Serializable {

    /**
     * With IdType.INPUT, MyBatis-Plus does not generate this key, so the caller must set a value
     * of up to 32 characters before inserting.
     */
    @Id
    @TableId(value = "LOCD_ID", type = IdType.INPUT)
    @Comment(value = "主键")
    @Column(name = "LOCD_ID", length = 32)
    private String locdId;

    /**
     * Precision 16 with scale 4 allows up to 12 integer digits and 4 decimal places.
     */
    @Comment(value = "面积")
    @Column(name = "AREA", precision = 16, scale = 4)
    private BigDecimal area;

    /**
     * Stored as a large object but fetched eagerly, so loading a row also reads the certificate
     * text.
     */
    @Comment(value = "土地证号")
    @Lob
    @Basic(fetch= FetchType.EAGER)
    @Column(name = "CERT_NO")
    private String certNo;

    @Comment(value = "地块编号")
    @Column(name = "DKBH", length = 255)
    private String dkbh;

    @Comment(value = "地类")
    @Column(name = "LAND_TYPE", length = 50)
    private String landType;

    /**
     * Holds the parent key as a plain string rather than a JPA relation, so no join or cascade is
     * managed here.
     */
    @Comment(value = "土地权属地类面积审查表主键")
    @Column(name = "LOC_ID", length = 32)
    private String locId;

    @Comment(value = "图斑号")
    @Lob
    @Basic(fetch=FetchType.EAGER)
    @Column(name = "MAP_BLOCK_NO")
    private String mapBlockNo;

    @Comment(value = "图幅号")
    @Column(name = "MAP_NO", length = 200)
    private String mapNo;

    @Comment(value = "权利人")
    @Column(name = "OBLIGEE", length = 255)
    private String obligee;

    /**
     * Declared as Integer, so it can be null when no sequence number is set.
     */
    @Comment(value = "序号")
    @Column(name = "XH")
    private Integer xh;

    @Comment(value = "备注")
    @Column(name = "REMARK1")
    private String remark1;

}
