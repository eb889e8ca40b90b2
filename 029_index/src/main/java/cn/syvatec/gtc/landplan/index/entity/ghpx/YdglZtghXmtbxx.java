/*
 * Maps one row of the YDGL_ZTGH_XMTBXX table for both JPA and MyBatis-Plus. The row records a
 * master-plan project filing: the project and its tender status, the filing office and contact
 * person, region and year codes, a serial number and the review outcome. Lombok @Data generates
 * accessors, equals, hashCode and toString over every field, so two instances are equal only when
 * all column values match, not just the id.
 */
package cn.syvatec.gtc.landplan.index.entity.ghpx;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "YDGL_ZTGH_XMTBXX")
@Comment("总体规划项目填报信息表")
public class YdglZtghXmtbxx implements Serializable {
    @Id
    @TableId("ID")
    @Comment("主键")
    @Column(name = "ID", columnDefinition = "VARCHAR2(36)")
    private String id;
    @Comment("总体规划项目名称")
    @Column(name = "ZTGH_XMMC", columnDefinition = "NVARCHAR2(200)")
    private String ztghXmmc;
    /**
     * Stored as text of up to 10 characters rather than a boolean, so Lombok names the accessors
     * getIsYkzztb and setIsYkzztb.
     */
    @Comment("是否已开展招投标")
    @Column(name = "IS_YKZZTB", columnDefinition = "NVARCHAR2(10)")
    private String isYkzztb;
    @Comment("项目合同编号")
    @Column(name = "XMHTBH", columnDefinition = "NVARCHAR2(100)")
    private String xmhtbh;
    @Comment("市、县局名称")
    @Column(name = "SXJ_MC", columnDefinition = "NVARCHAR2(200)")
    private String sxjMc;
    @Comment("填报人员姓名")
    @Column(name = "TBRY_XM", columnDefinition = "NVARCHAR2(200)")
    private String tbryXm;
    @Comment("职务")
    @Column(name = "POSITION", columnDefinition = "NVARCHAR2(100)")
    private String position;
    @Comment("所在科室")
    @Column(name = "DEPARTMENT", columnDefinition = "NVARCHAR2(100)")
    private String department;
    @Comment("联系电话")
    @Column(name = "PHONE", columnDefinition = "NVARCHAR2(100)")
    private String phone;
    @Comment("规划项目类型")
    @Column(name = "GHXMLX", columnDefinition = "NVARCHAR2(10)")
    private String ghxmlx;
    @Comment("行政区代码")
    @Column(name = "XZQDM", columnDefinition = "NVARCHAR2(10)")
    private String xzqdm;
    @Comment("年份")
    @Column(name = "YEAR", columnDefinition = "NVARCHAR2(10)")
    private String year;
    /**
     * A boxed Integer, so an unset serial number is stored as null instead of 0.
     */
    @Comment("流水号")
    @Column(name = "LSH", columnDefinition = "NUMBER")
    private Integer lsh;
    @Comment("系统项目编码")
    @Column(name = "XTXMBM", columnDefinition = "NVARCHAR2(200)")
    private String xtxmbm;
    @Comment("审核时间")
    @Column(name = "SHSJ", columnDefinition = "DATE")
    private Date shsj;
    @Comment("审核人员")
    @Column(name = "SHRY", columnDefinition = "NVARCHAR2(200)")
    private String shry;
    @Comment("审核状态")
    @Column(name = "SHZT", columnDefinition = "NVARCHAR2(10)")
    private String shzt;
    @Comment("退回意见")
    @Column(name = "OPINION", columnDefinition = "NVARCHAR2(500)")
    private String opinion;
}
