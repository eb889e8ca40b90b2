package cn.syvatec.gtc.util.modules.crontab.service;

import cn.syvatec.gtc.util.modules.crontab.bean.PfJobLog;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Access to the run log of scheduled jobs. In the implementation, queryPageList takes a one-based
 * page number, and deletes with blank or unknown ids change nothing.
 */
public interface PfJobLogService {

    /**
     * description:分页查询PfJobLog
     * @param jobId
     * @param beginTime
     * @param endTime
     * @param pageable
     * @return
     */
    Page<PfJobLog> queryPageList(String jobId,String beginTime,String endTime, Pageable pageable);

    /**
     *根据Id查询PfJobLog
     * @param id 表的主键
     * @return
     */
    PfJobLog findById(String id);

    /**
     * 保存PfJobLog
     * @param pfJobLog
     */
    void insert(PfJobLog pfJobLog);

    /**
     * 保存PfJobLog
     * @param pfJobLog
     */
    void save(PfJobLog pfJobLog);

    /**
     * 更新PfJobLog
     * @param pfJobLog
     */
    void update(PfJobLog pfJobLog);

    /**
     * 删除PfJobLog
     * @param pfJobLog
     */
    void delete(PfJobLog pfJobLog);

    /**
     * 删除PfJobLog
     * @param id
     */
    void deleteById(String id);

    /**
     * 删除PfJobLog
     * @param ids 逗号分隔的主键
     */
    void deleteByIds(String ids);
}
