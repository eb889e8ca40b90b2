/*
 * Maps a MAE_IDX_SYSTEM row to a tree node whose code is the system name. Lombok equality leaves
 * out the inherited tree fields, since callSuper is false.
 */
package cn.syvatec.gtc.landplan.index.entity;

import cn.syvatec.gtc.landplan.core.model.tree.BaseTreeObj;
import cn.syvatec.gtc.landplan.core.model.tree.TreeCode;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 指标体系（树：SYSTEM_NAME 作编码，拼接全路径用）
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("MAE_IDX_SYSTEM")
@TreeCode(code = "SYSTEM_NAME")
public class MaeIdxSystem extends BaseTreeObj<MaeIdxSystem> {
    private static final long serialVersionUID = 1L;
    @TableId
    private String id;
    /**
     * Links this system to its parent node by id; the tree code itself is taken from systemName.
     */
    private String parentId;
    private String systemName;
    private String attribute;
    private String description;
    private String resourced;
    private Long sort;
}
