/*
 * Maps one row of OR_DICT_CK_REL as both a JPA entity and a MyBatis-Plus record, linking a dictId,
 * a ciId and a typeId under a single string id. Lombok @Data supplies the accessors, equals,
 * hashCode and toString.
 */
package cn.syvatec.gtc.landplan.index.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "OR_DICT_CK_REL")
@Comment("字典检查项关联")
public class OrDictCkRel implements Serializable {
    @Id
    @TableId(value = "ID")
    @Comment("主键")
    @Column(name = "ID",columnDefinition = "VARCHAR2(32)")
    private String id;

    @Comment("字段")
    @Column(name = "DICT_ID",columnDefinition = "VARCHAR2(32)")
    private String dictId;

    @Comment("字段")
    @Column(name = "CI_ID",columnDefinition = "VARCHAR2(32)")
    private String ciId;

    @Comment("字段")
    @Column(name = "TYPE_ID",columnDefinition = "VARCHAR2(32)")
    private String typeId;
}
