/*
 * MyBatis-Plus entity for OR_SPACE, one row per plot recorded by a spatial consistency check item
 * under a check result. Area, geometry and the pass flag are all stored as strings, so numeric use
 * needs parsing.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;

@Data
@TableName("OR_SPACE")
@Comment("空间一致性检查明细")
public class OrSpace implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    @Comment("主键")
    private String id;

    @Comment("检查结果id")
    private String crId;

    @Comment("检查项id")
    private String itemId;

    @Comment("名称")
    private String name;

    @Comment("地块编号")
    private String plotNumber;

    @Comment("面积")
    private String area;

    @Comment("图形")
    private String geometry;

    @Comment("说明")
    private String instruction;

    @Comment("是否通过")
    private String isPass;
}
