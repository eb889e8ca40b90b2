package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import lombok.Data;

/**
 * Display settings of a process model key (deprecated extension table).
 */
@Data
public class ProcessDefinedExtendDto implements Serializable {
    private String modelKey;
    private String abbreviation;
    private String bgColor;
    private Integer sort;
}
