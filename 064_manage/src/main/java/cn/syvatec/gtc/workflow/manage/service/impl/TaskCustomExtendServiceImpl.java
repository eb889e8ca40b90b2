package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.MessagesNumDto;
import cn.syvatec.gtc.workflow.manage.dao.TaskExtendDao;
import cn.syvatec.gtc.workflow.manage.service.TaskCustomExtendService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Pageable;

/**
 * Every listing and count method here returns null rather than an empty list or a DTO, so callers
 * must handle null. The class carries no stereotype annotation.
 */
public class TaskCustomExtendServiceImpl implements TaskCustomExtendService {

    @Autowired
    private TaskExtendDao taskExtendDao;

    @Override
    public List<Map<String, Object>> todoTaskExtendList(List<RequestCondition> requestConditions, Pageable pageable) {
        return null;
    }

    @Override
    public List<Map<String, Object>> completeTaskExtendList(List<RequestCondition> requestConditions, Pageable pageable) {
        return null;
    }

    @Override
    public MessagesNumDto getTaskNoticeNum(String useName) {
        return null;
    }

    @Override
    public List<Map<String, Object>> claimTaskExtendList(String username, List<RequestCondition> requestConditions, Pageable page) {
        return null;
    }

    @Override
    public List<Map<String, Object>> queryProcessInsWithProject(List<RequestCondition> requestConditions, Pageable pageable) {
        return null;
    }

    @Override
    public List<Map<String, Object>> queryTaskFinishProcessIns(List<RequestCondition> requestConditions, Pageable page) {
        return null;
    }

    @Override
    public List<Map<String, Object>> allReceiptExtend(List<RequestCondition> requestConditions, Pageable page) {
        return null;
    }

}
