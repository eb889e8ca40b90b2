/*
 * Maps a MAE_IDX_ITEM row to a tree node whose code column is DM. The item belongs to a system
 * through sysId, and equality ignores inherited tree state.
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
 * 指标项（树：DM 编码）
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("MAE_IDX_ITEM")
@TreeCode(code = "DM")
public class MaeIdxItem extends BaseTreeObj<MaeIdxItem> {
    private static final long serialVersionUID = 1L;
    @TableId
    private String id;
    private String parentId;
    private String sysId;
    private String name;
    private String dm;
    private String unit;
    private String attribute;
    private String checkrule;
    private String scope;
    private String description;
    private String resourced;
    private String datascoure;
    /**
     * A primitive long, so it starts at 0 and can never hold null, unlike the boxed sort below.
     */
    private long count;
    private Long sort;
    private Date createat;
    private Date updateat;
}
