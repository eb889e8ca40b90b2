/*
 * Holds a user offered when a task is forwarded. Its setters return this, so one can be built in a
 * chain such as new UserVo().setId(i).setUsername(u).setAlias(a).
 */
package cn.syvatec.gtc.workflow.ui.vo.uac;

/**
 * 转发节点可选人员
 */
public class UserVo {
    private String id;
    private String username;
    private String alias;

    public String getId() {
        return id;
    }

    public UserVo setId(String id) {
        this.id = id;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public UserVo setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public UserVo setAlias(String alias) {
        this.alias = alias;
        return this;
    }
}
