package cn.syvatec.gtc.workflow.domain.define;

import lombok.Data;

import java.io.Serializable;

/**
 * Link of a process definition key to a form.
 */
@Data
public class ProcessFormRelDto implements Serializable {
    private String id;
    private String processDefKey;
    private String formKey;
    private String formName;
}
