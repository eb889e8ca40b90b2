package cn.syvatec.gtc.workflow.domain.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * Result of a workflow check: a BaseResultCode value and its message.
 */
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class BaseResult implements Serializable {
    private int code;
    private String msg;
}
