/*
 * Extends the forward-task DTO with two extra fields, a list of untyped maps named roleUserList
 * and a string-keyed map named sendMsgUserNameMap, both set and returned by reference through
 * plain accessors.
 */
package cn.syvatec.gtc.workflow.ui.vo.handle;

import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;

import java.util.List;
import java.util.Map;

public class ForwardTaskVo extends ForwardTaskDto {
    List<Map> roleUserList;
    Map<String,Object> sendMsgUserNameMap;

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
