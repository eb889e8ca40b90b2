/*
 * Maps one MAE_IDXITEM_SYSTEM_REL row pairing an index item id (idxId) with an index system id
 * (sysId).
 */
package cn.syvatec.gtc.landplan.index.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 指标项与指标体系的关联
 */
@Data
@TableName("MAE_IDXITEM_SYSTEM_REL")
public class MaeIdxitemSystemRel implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId
    private String id;
    private String sysId;
    private String idxId;
}
