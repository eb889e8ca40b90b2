/*
 * Maps a MAE_IDX_MENU row to a tree node keyed by its CODE column. equals and hashCode cover only
 * the fields declared here, not inherited tree state.
 */
package cn.syvatec.gtc.landplan.index.entity;

import cn.syvatec.gtc.landplan.core.model.tree.BaseTreeObj;
import cn.syvatec.gtc.landplan.core.model.tree.TreeCode;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 指标菜单（树：CODE 编码）
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("MAE_IDX_MENU")
@TreeCode(code = "CODE")
public class MaeIdxMenu extends BaseTreeObj<MaeIdxMenu> {
    private static final long serialVersionUID = 1L;
    @TableId
    private String id;
    private String parentId;
    private String menuName;
    private String code;
    private String resourced;
    private Long sort;
}
