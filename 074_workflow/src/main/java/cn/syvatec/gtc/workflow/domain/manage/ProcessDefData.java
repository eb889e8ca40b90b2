/*
 * A process definition entry with its category, key, version, sort order and a commonUse Integer.
 * Setters chain.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

@Data
@lombok.experimental.Accessors(chain = true)
public class ProcessDefData implements Serializable {
    private String category;
    private Integer commonUse;
    private String id;
    private String name;
    private String processDefKey;
    private Integer sort;
    private Integer version;
}
