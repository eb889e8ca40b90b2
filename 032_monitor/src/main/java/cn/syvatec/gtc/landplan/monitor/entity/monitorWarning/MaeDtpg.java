/*
 * Maps a row of MEA_DTPG for JPA and MyBatis-Plus, both keyed on DTPG_ID; every value, including
 * ZBZ and counts, is held as a string, and Lombok @Data supplies accessors and value methods.
 */
package cn.syvatec.gtc.landplan.monitor.entity.monitorWarning;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(name = "MEA_DTPG")
@Comment("动态评估")
@Data
public class MaeDtpg implements Serializable {

    @Id
    @TableId(value = "DTPG_ID")
    @Comment(value = "主键")
    @Column(name = "DTPG_ID",columnDefinition = "VARCHAR2(32)")
    private String dtpgID;

    @Comment(value = "指标名称")
    @Column(name = "ZBMC",columnDefinition = "VARCHAR2(200)")
    private String zbmc;

    @Comment(value = "行政区")
    @Column(name = "XZQMC",columnDefinition = "VARCHAR2(200)")
    private String xzqmc;

    @Comment(value = "指标类型")
    @Column(name = "ZBLX1",columnDefinition = "VARCHAR2(200)")
    private String zblx1;

    @Comment(value = "指标类型")
    @Column(name = "ZBLX2",columnDefinition = "VARCHAR2(200)")
    private String zblx2;

    @Comment(value = "指标类型")
    @Column(name = "ZBLX3",columnDefinition = "VARCHAR2(200)")
    private String zblx3;

    /**
     * Numeric values arrive as text of up to 200 characters and must be parsed before any
     * comparison or sum.
     */
    @Comment(value = "指标值")
    @Column(name = "ZBZ",columnDefinition = "VARCHAR2(200)")
    private String zbz;

    @Comment(value = "单位")
    @Column(name = "DW",columnDefinition = "VARCHAR2(200)")
    private String dw;

    @Comment(value = "超载类型/预警等级")
    @Column(name = "CZLX",columnDefinition = "VARCHAR2(200)")
    private String czlx;

    @Comment(value = "总数量")
    private String counts;

}
