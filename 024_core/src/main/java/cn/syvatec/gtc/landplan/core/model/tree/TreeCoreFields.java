/*
 * Package-private, so only classes in this package can use it; Lombok supplies accessors and both
 * constructors.
 */
package cn.syvatec.gtc.landplan.core.model.tree;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 树形核心字段：编码、排序、ID、父节点（列名或其取值）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
class TreeCoreFields {
    private String code;
    private String sort;
    private String id;
    private String parentId;
}
