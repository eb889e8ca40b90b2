/*
 * Maps one land ownership and land-class area review record to the XZSP_LAND_OWNER_CENSOR table
 * for both JPA and MyBatis-Plus. For each of the city, county and province cadastral levels it
 * holds a review date, an opinion, a principal and a transactor, plus a project number, a batch id
 * and a remark.
 */
package cn.syvatec.gtc.control.common.entity.surveyBound;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
@Entity(name = "XZSP_LAND_OWNER_CENSOR")
@Table(name = "XZSP_LAND_OWNER_CENSOR")
@Comment(value = "土地权属地类面积审查表")
public class XzspLandOwnerCensor implements Serializable {

    /**
     * With IdType.INPUT MyBatis-Plus generates no key, so the caller sets this id, at most 32
     * characters, before insert.
     */
    @Id
    @TableId(value = "LOC_ID", type = IdType.INPUT)
    @Column(name = "LOC_ID", length = 32)
    @Comment(value = "主键")
    private String locId;

    /**
     * The IGNORED update strategy makes MyBatis-Plus updates write this column even when the value
     * is null, so clearing a date is persisted; the date column type keeps no time of day.
     */
    @Comment(value = "市级地级部门审查日期")
    @Column(name = "CITY_DJ_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date cityDjDate;

    @Comment(value = "市级地籍部门审查意见")
    @Column(name = "CITY_DJ_OPINION", length = 1024)
    private String cityDjOpinion;

    @Comment(value = "市级地籍部门审查负责人")
    @Column(name = "CITY_DJ_PRINCIPAL_SIGN", length = 32)
    private String cityDjPrincipalSign;

    @Comment(value = "市级地籍部门审查经办人")
    @Column(name = "CITY_DJ_TRANSACTOR_SIGN", length = 32)
    private String cityDjTransactorSign;

    /**
     * Follows the same null-writing update rule as the city date.
     */
    @Comment(value = "县级地籍部门审查日期")
    @Column(name = "COUNTY_DJ_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date countyDjDate;

    @Comment(value = "县级地籍部门审查意见")
    @Column(name = "COUNTY_DJ_OPTION", length = 1024)
    private String countyDjOption;

    @Comment(value = "县级地籍部门审查负责人")
    @Column(name = "COUNTY_DJ_PRINCIPAL_SIGN", length = 32)
    private String countyDjPrincipalSign;

    @Comment(value = "县级地籍部门审查经办人")
    @Column(name = "COUNTY_DJ_TRANSACTOR_SIGN", length = 32)
    private String countyDjTransactorSign;

    @Comment(value = "补充耕地项目编号")
    @Column(name = "LAND_PRO_NO", length = 100)
    private String landProNo;

    @Comment(value = "批次id")
    @Column(name = "PRO_ID", length = 32)
    private String proId;

    /**
     * Follows the same null-writing update rule as the city and county dates.
     */
    @Comment(value = "省级地级部门审查日期")
    @Column(name = "PROV_DJ_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date provDjDate;

    @Comment(value = "省级地籍部门审查意见")
    @Column(name = "PROV_DJ_OPINION", length = 1024)
    private String provDjOpinion;

    @Comment(value = "省级地籍部门审查负责人")
    @Column(name = "PROV_DJ_PRINCIPAL_SIGN", length = 32)
    private String provDjPrincipalSign;

    @Comment(value = "省级地籍部门审查经办人")
    @Column(name = "PROV_DJ_TRANSACTOR_SIGN", length = 32)
    private String provDjTransactorSign;

    @Comment(value = "备注")
    @Column(name = "REMARK", length = 400)
    private String remark;

}
