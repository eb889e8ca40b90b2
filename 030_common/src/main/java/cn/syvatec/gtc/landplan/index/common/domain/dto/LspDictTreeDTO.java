/*
 * Adds a child list to the dictionary node so a tree can nest to any depth; equality also compares
 * the inherited fields.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * 字典树节点
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LspDictTreeDTO extends LspDictDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 子节点 */
    private List<LspDictTreeDTO> childrenList;
}
