/*
 * A user offered as a target when forwarding a task.
 */
package cn.syvatec.gtc.portal.client.vo.workflow;

import lombok.Data;

/**
 * 转发节点可选人员
 */
@Data
public class UserVo {
    private String id;
    private String username;
    private String alias;
}
