/*
 * Maps one row of the XZSP_BUILDLANDITEM table, a construction-land application record for a plot
 * under internal review, onto a plain Java bean. Both JPA annotations (Entity, Table, Column, Id)
 * and MyBatis-Plus annotations (TableId, TableField) describe the same columns, so either
 * persistence layer can read and write it. Lombok generates the accessors, equals, hashCode and
 * toString. The createTime field uses FieldStrategy.IGNORED for updates, so MyBatis-Plus writes it
 * on every update even when it is null. An update built from a fresh object therefore clears the
 * stored creation time unless the caller copies it over first.
 */
package cn.syvatec.gtc.control.common.entity.surveyBound;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * Lombok's Data annotation produces a getter and setter for every field, plus equals and hashCode
 * over all fields. Two instances with the same proId but different areas are therefore not equal.
 * Code that relies on these methods, such as collections keyed by the entity, sees every column
 * change.
 */
@Data
@Entity(name = "XZSP_BUILDLANDITEM")
@Table(name = "XZSP_BUILDLANDITEM")
@Comment("地块内部审查__建设用地申请表")
public class XzspBuildlanditem implements Serializable {

    /**
     * The key uses IdType.INPUT, so MyBatis-Plus does not generate it. The caller must set proId
     * before inserting, at most 32 characters, and it must be unique in the table.
     */
    @Id
    @TableId(value = "PRO_ID", type = IdType.INPUT)
    @Column(name = "PRO_ID", length = 32)
    @Comment("主键")
    private String proId;

    /**
     * 报批类型
     */
    @Column(name = "BP_TYPE", length = 50)
    @Comment("报批类型")
    private String bpType;

    /**
     * 创建时间
     */
    @TableField(updateStrategy= FieldStrategy.IGNORED)
    @Column(name = "CREATE_TIME", columnDefinition = "date")
    @Comment("创建时间")
    private Date createTime;

    /**
     * 档案id
     */
    @Column(name = "DA_ID", length = 32)
    @Comment("档案id")
    private String daId;

    /**
     * 流程类型
     */
    @Column(name = "FLOW_TYPE", length = 32)
    @Comment("流程类型")
    private String flowType;

    /**
     * 归档状态（0:未归档;1:已归档）
     */
    @Column(name = "GDZT", length = 2)
    @Comment("归档状态（0:未归档;1:已归档）")
    private String gdzt;

    /**
     * 规划用途
     */
    @Column(name = "GHYT", length = 50)
    @Comment("规划用途")
    private String ghyt;

    /**
     * 计划类型
     */
    @Column(name = "JHLX", length = 50)
    @Comment("计划类型")
    private String jhlx;

    /**
     * The plot number is stored as a string of up to 50 characters rather than a number. Any
     * leading zeros are kept, and sorting or comparing it is lexicographic, not numeric.
     */
    @Column(name = "LAND_NUM", length = 50)
    @Comment("项目名称")
    private String landNum;

    /**
     * 地块类型
     */
    @Column(name = "LAND_TYPE", length = 50)
    @Comment("地块类型")
    private String landType;

    /**
     * Precision 12 and scale 4 allow eight integer digits and four decimal places, so the largest
     * value is 99999999.9999. The other area fields (landarea11, totalarea, xzjsydmj, gdmj,
     * qtnydmj, wlydmj, zmj) use the same bounds. BigDecimal keeps decimal fractions exact, so
     * summing parts such as 0.1 and 0.2 gives exactly 0.3, which double would not.
     */
    @Column(name = "LANDAREA1", precision = 12, scale = 4)
    @Comment("农用地面积")
    private BigDecimal landarea1;

    /**
     * This total for occupied cultivated land has the same 12,4 bounds as landarea1. It is a
     * separate column, and nothing in this class derives it from or checks it against the other
     * area fields.
     */
    @Column(name = "LANDAREA11", precision = 12, scale = 4)
    @Comment("建设用地初审占用耕地总面积")
    private BigDecimal landarea11;

    /**
     * 拟安排项目
     */
    @Column(name = "PLAN_PROJ", length = 100)
    @Comment("拟安排项目")
    private String planProj;

    /**
     * 地块编号
     */
    @Column(name = "PRO_CODE", length = 100)
    @Comment("地块编号")
    private String proCode;

    /**
     * 申请单位
     */
    @Column(name = "PRO_LANDUSEUNIT", length = 100)
    @Comment("申请单位")
    private String proLanduseunit;

    /**
     * 地块名称
     */
    @Column(name = "PRO_NAME", length = 100)
    @Comment("地块名称")
    private String proName;

    /**
     * 项目地点
     */
    @Column(name = "PRO_SPACE", length = 100)
    @Comment("项目地点")
    private String proSpace;

    /**
     * 项目类型
     */
    @Column(name = "PRO_TYPE", length = 1)
    @Comment("项目类型")
    private String proType;

    /**
     * 行政区
     */
    @Column(name = "REGION_CODE", length = 20)
    @Comment("行政区")
    private String regionCode;

    /**
     * 备注
     */
    @Column(name = "REMARK", length = 400)
    @Comment("备注")
    private String remark;

    /**
     * 是否是储备中心项目
     */
    @Column(name = "SF_CB", precision = 1)
    @Comment("是否是储备中心项目")
    private BigDecimal sfCb;

    /**
     * 存放区码，用于区分市中不同地区的项目或报件
     */
    @Column(name = "SUB_CODE", length = 20)
    @Comment("存放区码，用于区分市中不同地区的项目或报件")
    private String subCode;

    /**
     * 补充耕地方式
     */
    @Column(name = "SUPPLY_TYPE", length = 50)
    @Comment("补充耕地方式")
    private String supplyType;

    /**
     * 用地总面积
     */
    @Column(name = "TOTALAREA", precision = 12, scale = 4)
    @Comment("建设用地初审总面积")
    private BigDecimal totalarea;

    /**
     * 条形码
     */
    @Column(name = "TXM", length = 50)
    @Comment("条形码")
    private String txm;

    /**
     * The version is free text of up to 10 characters, such as "7.0". Comparisons are string
     * comparisons: "10.0" sorts before "7.0" because '1' precedes '7'. Any ordering by version
     * therefore has to parse the value first.
     */
    @Column(name = "VERSION", length = 10)
    @Comment("版本号(7.0)")
    private String version;

    /**
     * 项目编号
     */
    @Column(name = "XMBH", length = 255)
    @Comment("项目编号")
    private String xmbh;

    /**
     * 项目层级
     */
    @Column(name = "XMCJ", length = 255)
    @Comment("项目层级（0、国家重大项目；1、省重大项目；2、其他项目）")
    private String xmcj;

    /**
     * 项目类别
     */
    @Column(name = "XMLB", length = 255)
    @Comment("项目类别（0、能源；1、交通；2、水利；3、军事设施；4、产业项目；5、其他）")
    private String xmlb;

    /**
     * 项目名称
     */
    @Column(name = "XMMC", length = 255)
    @Comment("项目名称")
    private String xmmc;

    /**
     * 新增建设用地面积
     */
    @Column(name = "XZJSYDMJ", precision = 12, scale = 4)
    @Comment("新增建设用地面积")
    private BigDecimal xzjsydmj;

    /**
     * 是否重大项目
     */
    @Column(name = "ZDXM")
    @Comment("是否重大项目（0:否;1:是）")
    private Integer zdxm;

    /**
     * 征收目的
     */
    @Column(name = "ZSMD", length = 500)
    @Comment("征收目的")
    private String zsmd;

    /**
     * 报批勘测定界办结状态,0代表未办结（默认），1代表已办结（可以被报批流程中选择）
     */
    @Column(name = "BPKJ_BJ_STATE", length = 10)
    @Comment("报批勘测定界办结状态,0代表未办结（默认），1代表已办结（可以被报批流程中选择）")
    private String bpkjBjState;

    /**
     * 缴费单位
     */
    @Column(name = "JFDW", length = 100)
    @Comment("缴费单位")
    private String jfdw;

    /**
     * 耕地面积
     */
    @Column(name = "GDMJ", precision = 12, scale = 4)
    @Comment("耕地面积")
    private BigDecimal gdmj;

    /**
     * 其它农用地面积
     */
    @Column(name = "QTNYDMJ", precision = 12, scale = 4)
    @Comment("其它农用地面积")
    private BigDecimal qtnydmj;

    /**
     * 未利用地面积
     */
    @Column(name = "WLYDMJ", precision = 12, scale = 4)
    @Comment("未利用地面积")
    private BigDecimal wlydmj;

    /**
     * 备注
     */
    @Column(name = "BZ", length = 500)
    @Comment("备注")
    private String bz;

    /**
     * 总面积
     */
    @Column(name = "ZMJ", precision = 12, scale = 4)
    @Comment("总面积")
    private BigDecimal zmj;

    /**
     * 空间核销项目编码
     */
    @Column(name = "KJHX_XMBH", length = 100)
    @Comment("空间核销项目编码")
    private String kjhxXmbh;
}
