/*
 * Adds the parent's name to a dictionary entry, and equals and hashCode include the superclass
 * fields.
 */
package cn.syvatec.gtc.portal.build.vo;

import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 字典节点：字典加上父节点名称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DictionaryVO extends DictionaryDTO {
    private String parentName;
}
