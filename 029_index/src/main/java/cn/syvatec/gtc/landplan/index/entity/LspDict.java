/*
 * Maps a LSP_DICT row to a node of a dictionary tree through BaseTreeObj. Lombok's equals and
 * hashCode compare only the fields declared here, not inherited tree state, since callSuper is
 * false.
 */
package cn.syvatec.gtc.landplan.index.entity;

import cn.syvatec.gtc.landplan.core.model.tree.BaseTreeObj;
import cn.syvatec.gtc.landplan.core.model.tree.TreeCode;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * 字典（树：DIC_KEY 编码，PARENT_ID 父节点）
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("LSP_DICT")
@TreeCode
public class LspDict extends BaseTreeObj<LspDict> {
    private static final long serialVersionUID = 1L;
    @TableId
    private String id;
    private String parentId;
    private String dicKey;
    private String title;
    private String description;
    /**
     * Boxed, so a row without a sort value reads as null rather than 0.
     */
    private Long sort;
    private String warnLevel;
    private Date createat;
    private Date updateat;
}
