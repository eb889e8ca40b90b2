package cn.syvatec.gtc.workflow.bean;

import lombok.Data;

import java.io.Serializable;

/**
 * Outcome of a document write: success and, on failure, the message.
 */
@Data
public class ResultBean implements Serializable {
    private boolean success;
    private String message;
}
