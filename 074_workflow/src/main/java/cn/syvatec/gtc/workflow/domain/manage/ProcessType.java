package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

/**
 * A process type (category) as listed.
 */
@Data
public class ProcessType implements Serializable {
    private String id;
    private String name;
    private String code;
}
