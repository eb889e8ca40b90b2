package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * @description: 使用Elasticsearch自定义首页我的任务查询扩展接口
 */
public interface TaskCustomExtendUseEsService {
    /**
     * 返回查询结果
     *
     * @param requestConditions 参数
     * @param pageable          分页
     * @return 分页查询结果
     */
    Page<Map<String, Object>> listComplteteTask(List<RequestCondition> requestConditions, Pageable pageable);


    /**
     * 返回查询结果
     *
     * @param requestConditions 参数
     * @param pageable          分页
     * @return 分页查询结果
     */
    Page<Map<String, Object>> queryProcessInsWithProject(List<RequestCondition> requestConditions, Pageable pageable);
}
