/*
 * Holds one filter condition as four strings: attribute name, attribute value, predicate and
 * conjunction.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import lombok.Data;

@Data
public class WhereConfig {
    private String attrName;
    private String attrValue;
    private String predicate;
    private String conjunction;
}
