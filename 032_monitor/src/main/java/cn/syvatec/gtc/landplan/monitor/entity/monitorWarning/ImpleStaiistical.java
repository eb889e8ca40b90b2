/*
 * Maps a row of IMPLE_STAIISTICAL through JPA, giving each column an explicit Oracle VARCHAR2 type
 * that is used when the schema is generated; Lombok @Data adds accessors and value methods, and no
 * @TableId is declared.
 */
package cn.syvatec.gtc.landplan.monitor.entity.monitorWarning;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(name="IMPLE_STAIISTICAL")
@Data
public class ImpleStaiistical implements Serializable {

    @Id
    @Column(name = "ID",columnDefinition = "VARCHAR2(36)")
    private String id;

    /**
     * Sized to 36 characters, the same width as ID.
     */
    @Comment(value="指标项id")
    @Column(name = "ITEM_ID",columnDefinition = "VARCHAR2(36)")
    private String itemId;

    @Comment(value="指标名称")
    @Column(name = "NAME",columnDefinition = "VARCHAR2(255)")
    private String name;

    @Comment(value="代码")
    @Column(name = "DM",columnDefinition = "VARCHAR2(100)")
    private String dm;

    @Comment(value="计量单位")
    @Column(name = "JLDW",columnDefinition = "VARCHAR2(100)")
    private String jldw;

    /**
     * The amount is text, so callers must parse it before arithmetic; compared as strings, "10"
     * sorts before "9".
     */
    @Comment(value="数量")
    @Column(name = "SL",columnDefinition = "VARCHAR2(500)")
    private String sl;

    @Comment(value="行政区名称")
    @Column(name = "XZQMC",columnDefinition = "VARCHAR2(500)")
    private String xzqmc;

    @Comment(value="年份")
    @Column(name = "NF",columnDefinition = "VARCHAR2(100)")
    private String nf;
}
