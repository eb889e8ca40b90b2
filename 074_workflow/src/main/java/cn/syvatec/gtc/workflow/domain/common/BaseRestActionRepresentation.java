package cn.syvatec.gtc.workflow.domain.common;

import java.io.Serializable;
import lombok.Data;

/**
 * An action asked of a model history entry (e.g. "useAsNewVersion") and its comment.
 */
@Data
public class BaseRestActionRepresentation implements Serializable {
    private String action;
    private String comment;
}
