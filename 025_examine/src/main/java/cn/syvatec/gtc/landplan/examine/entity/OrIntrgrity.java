/*
 * Completeness check entry for OR_INTRGRITY, with JPA column definitions and a MyBatis-Plus key
 * through @TableId("ID"); each row ties a type id and a dictionary id to a check result through
 * crId, and adds a pass flag and an order number.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Data
@Entity
@Table(name = "OR_INTRGRITY")
@Comment("成果完整性")
public class OrIntrgrity implements Serializable {
    @Id
    @TableId("ID")
    @Comment("主键")
    @Column(name = "ID", columnDefinition = "VARCHAR2(32)")
    private String id;
    @Comment("类型编号")
    @Column(name = "TYPE_ID", columnDefinition = "VARCHAR2(32)")
    private String typeId;
    @Comment("字典关联编号")
    @Column(name = "REL_ID", columnDefinition = "VARCHAR2(32)")
    private String relId;
    /**
     * Uses the same 0/1/2 coding as OrCkResult.ispass: 0 not yet checked, 1 passed, 2 failed.
     */
    @Comment("是否通过（0：未检查；1：通过；2：未通过）")
    @Column(name = "ISPASS", columnDefinition = "VARCHAR2(32)")
    private Integer ispass;
    @Comment("检查结果编号")
    @Column(name = "CR_ID", columnDefinition = "VARCHAR2(32)")
    private String crId;
    /**
     * The column is NUMBER(8), so sort values stay within eight digits, at most 99999999.
     */
    @Comment("序号")
    @Column(name = "SORT", columnDefinition = "NUMBER(8)")
    private Integer sort;
}
