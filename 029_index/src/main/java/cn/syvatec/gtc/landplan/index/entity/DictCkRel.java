/*
 * Maps one OR_DICT_CK_REL row that links a dictionary entry (dictId) to a check item (ciId) under
 * a type (typeId), with its own id as key.
 */
package cn.syvatec.gtc.landplan.index.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 字典与审查依据的关联（OR_DICT_CK_REL）
 */
@Data
@TableName("OR_DICT_CK_REL")
public class DictCkRel implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId
    private String id;
    private String dictId;
    private String ciId;
    private String typeId;
}
