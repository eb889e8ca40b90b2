/*
 * Describes how an entity's rows form a tree: which field holds each row's key, which points to
 * its parent and which receives its children.
 */
package cn.syvatec.gtc.model.domain.dto;

import com.google.common.base.Strings;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EntityTreeMeta {
    String entityName;
    String keyField;
    String parentField;
    String childrenField;

    /**
     * Null or empty names fall back to key, parent and children, so these getters never return a
     * blank.
     */
    public String getKeyField() {
        return Strings.isNullOrEmpty(keyField) ? "key" : keyField;
    }

    public String getParentField() {
        return Strings.isNullOrEmpty(parentField) ? "parent" : parentField;
    }

    public String getChildrenField() {
        return Strings.isNullOrEmpty(childrenField) ? "children" : childrenField;
    }
}
