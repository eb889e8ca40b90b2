/*
 * A history task id paired with its variables as a name-to-value map.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Map;
import lombok.Data;

@Data
public class HiTaskInstDetail implements Serializable {
    private String id;
    private Map<String, Object> vars;
}
