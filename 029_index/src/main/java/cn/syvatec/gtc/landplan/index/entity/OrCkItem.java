/*
 * Maps one OR_CK_ITEM row: a named check item with its system, ctype, planType and an optional
 * ordering number.
 */
package cn.syvatec.gtc.landplan.index.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 审查依据
 */
@Data
@TableName("OR_CK_ITEM")
public class OrCkItem implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId
    private String id;
    private String name;
    private String sysId;
    private String ctype;
    private String planType;
    /**
     * Boxed Integer, so an item without an order reads as null rather than 0.
     */
    private Integer sort;
}
