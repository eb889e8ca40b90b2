/*
 * Maps rows of GEO_SP_PARTITION, area figures per region, partition code and year, for
 * MyBatis-Plus. The JPA Column annotations spell out the Oracle column types, and Lombok generates
 * the accessors.
 */
package cn.syvatec.gtc.landplan.common.entity.examine;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;

import lombok.Data;

/**
 * <p>
 * 国土空间分区面积统计
 * </p>
 */
@TableName("GEO_SP_PARTITION")
@Comment("国土空间规划分区面积统计表")
@Data
public class GeoSpPartition implements Serializable {

    /**
     * Thirty-six characters fit a hyphenated UUID string.
     */
    @TableId
    @Comment(value = "主键")
    @Column(columnDefinition = "VARCHAR2(36)", name = "ID")
    private String id;

    /**
     * At most nine characters, so the column rejects longer region codes.
     */
    @Comment(value = "行政区编码")
    @Column(columnDefinition = "VARCHAR2(9)", name = "REGIONCODE")
    private String regioncode;

    @Comment(value = "分区编码")
    @Column(columnDefinition = "VARCHAR2(3)", name = "PARTITIONCODE")
    private String partitioncode;

    /**
     * NUMBER(16,2) keeps up to 14 integer digits and 2 decimals, and Oracle rounds extra decimals,
     * so 12.345 is stored as 12.35.
     */
    @Comment(value = "面积")
    @Column(columnDefinition = "NUMBER(16,2)", name = "AREA")
    private BigDecimal area;

    @Comment(value = "年份")
    @Column(columnDefinition = "VARCHAR2(20)", name = "NF")
    private String nf;
}
