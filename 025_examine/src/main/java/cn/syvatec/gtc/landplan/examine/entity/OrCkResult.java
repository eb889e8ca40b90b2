/*
 * Check result record that carries two sets of mappings for OR_CK_RESULT: the JPA annotations give
 * column names and types, and @TableId("ID") gives MyBatis-Plus its key column.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Data
@Entity
@Table(name = "OR_CK_RESULT")
@Comment("检查结果")
public class OrCkResult implements Serializable {
    @Id
    @TableId("ID")
    @Comment("主键")
    @Column(name = "ID", columnDefinition = "VARCHAR2(32)")
    private String id;
    @Comment("是否通过（0：未检查；1：通过；2：未通过）")
    @Column(name = "ISPASS", columnDefinition = "VARCHAR2(32)")
    private Integer ispass;
    /**
     * ciId names the check item and proId the project that this result is recorded for.
     */
    @Comment("检查项编号")
    @Column(name = "CI_ID", columnDefinition = "VARCHAR2(32)")
    private String ciId;
    @Comment("项目编号")
    @Column(name = "PRO_ID", columnDefinition = "VARCHAR2(32)")
    private String proId;
    @Comment("检查时间")
    @Column(name = "CHECKAT", columnDefinition = "VARCHAR2(32)")
    private Date checkat;
    @Comment("说明")
    @Column(name = "DESCRIPTION", columnDefinition = "VARCHAR2(32)")
    private String description;

    /**
     * opinion is declared as VARCHAR2(1000), much wider than the VARCHAR2(32) used by every other
     * column here, so review text can run long.
     */
    @Comment("审查意见")
    @Column(name = "OPINION", columnDefinition = "VARCHAR2(1000)")
    private String opinion;

}
