/*
 * Adds a display name and a checked flag to a process definition config, for the tree that links a
 * process to its forms.
 */
package cn.syvatec.gtc.portal.build.vo;

import cn.syvatec.gtc.workflow.domain.define.ProcessDefineConfigDto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 流程与表单关联树节点
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ProcessFormRelVO extends ProcessDefineConfigDto {
    private String name;
    private Boolean checked;
}
