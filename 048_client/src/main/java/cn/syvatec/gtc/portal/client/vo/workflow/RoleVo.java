/*
 * A role offered as a target when forwarding a task.
 */
package cn.syvatec.gtc.portal.client.vo.workflow;

import lombok.Data;

/**
 * 转发节点可选角色
 */
@Data
public class RoleVo {
    private String id;
    private String alias;
    private String name;
}
