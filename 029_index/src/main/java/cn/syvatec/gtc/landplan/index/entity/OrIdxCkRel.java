/*
 * Maps OR_IDX_CK_REL rows, each pairing an idxId with a ciId, through MyBatis-Plus, since the
 * class has no @Entity. Extending Model lets an instance insert, update or delete itself, and
 * pkVal supplies the key for those calls.
 */
package cn.syvatec.gtc.landplan.index.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.extension.activerecord.Model;

import java.io.Serializable;

import javax.persistence.Column;

import lombok.Data;

@Data
@TableName("OR_IDX_CK_REL")
@Comment("字典指标项关联")
public class OrIdxCkRel extends Model<OrIdxCkRel> implements Serializable{
    /**
     * 编号
     */
    @TableId(value = "ID")
    @Comment("编号")
    @Column(name = "ID", columnDefinition = "NVARCHAR2(36)")
    private String id;

    /**
     * 指标项ID
     */
    @Comment("指标项编号")
    @Column(name = "IDX_ID", columnDefinition = "NVARCHAR2(36)")
    private String idxId;


    @Comment("检查规则编号")
    @Column(name = "CI_ID",columnDefinition = "NVARCHAR2(36)")
    private String ciId;

    /**
     * Model's by-id operations read this value, so id must be set before an instance calls them.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
