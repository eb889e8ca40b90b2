/*
 * Describes a warning land parcel row of MAE_LAND_Monitor. JPA annotations map the table and
 * columns, and MyBatis-Plus finds the key through @TableId. Lombok generates the accessors, and
 * Serializable lets instances be serialized.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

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
 * 预警地块
 *
 */
@Entity
@Table(name = "MAE_LAND_Monitor")
@Comment("预警地块")
@Data
public class MaeLandMonitor implements Serializable {


    @Id
    @TableId("ID")
    @Comment("主键")
    @Column(name = "ID",columnDefinition = "VARCHAR2(36)")
    private String id;
    @Comment("地块名称")
    @Column(name = "LANDNAME",columnDefinition = "VARCHAR2(400)")
    private String landname;
    @Comment("行政区代码")
    @Column(name = "REGION",columnDefinition = "VARCHAR2(200)")
    private String region;
    /**
     * NUMBER(14,6) allows eight integer digits and six decimals, and BigDecimal keeps that scale
     * without binary rounding.
     */
    @Comment("占用面积")
    @Column(name = "USEAREA",columnDefinition = "NUMBER(14,6)")
    private BigDecimal usearea;
    /**
     * Type codes are stored as the strings "1" to "4", so comparisons must use the string form,
     * not an integer.
     */
    @Comment("类型，1：批而未供  2：供而未用  3：突破生态红线  4：突破基本农田红线")
    @Column(name = "TYPE",columnDefinition = "VARCHAR2(200)")
    private String type;
    @Comment("创建时间")
    @Column(name = "CREATEAT",columnDefinition = "DATE")
    private Date createat;


}
