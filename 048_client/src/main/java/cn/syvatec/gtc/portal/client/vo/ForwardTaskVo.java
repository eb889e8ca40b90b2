/*
 * Extends ForwardTaskDto with a list of untyped maps and a string-keyed map. Both are plain fields
 * whose setters store the reference they are given.
 */
package cn.syvatec.gtc.portal.client.vo;

import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;

import java.util.List;
import java.util.Map;

public class ForwardTaskVo extends ForwardTaskDto {
    List<Map> roleUserList;
    Map<String, Object> sendMsgUserNameMap;

    public List<Map> getRoleUserList() {
        return roleUserList;
    }

    public Map<String, Object> getSendMsgUserNameMap() {
        return sendMsgUserNameMap;
    }

    public void setRoleUserList(List<Map> roleUserList) {
        this.roleUserList = roleUserList;
    }

    public void setSendMsgUserNameMap(Map<String, Object> sendMsgUserNameMap) {
        this.sendMsgUserNameMap = sendMsgUserNameMap;
    }
}
