package cn.syvatec.gtc.util.modules.crontab.service;

import cn.syvatec.gtc.util.modules.crontab.bean.PfJob;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Manages PfJob records. In the implementation, insert, update and delete also add, modify or
 * remove the matching Quartz job. Writing through the repository directly would leave the
 * scheduler out of step with the table.
 */
public interface PfJobService {

    /**
     * description:查询全部的PfJob（condition为空）
     * @return
     */
    List<PfJob> findAll();

    /**
     * description:分页查询PfJob
     * @param pfJobName
     * @param pageable
     * @return
     */
    Page<PfJob> queryPageList(String pfJobName, Pageable pageable);

    /**
     *通过jobId修改单个任务状态，jobId为空时修改全部任务状态
     * @param jobId
     * @param status
     */
    void changeStatus(String jobId,String status);

    /**
     *根据Id查询PfJob
     * @param id 表的主键
     * @return
     */
    PfJob findById(String id);

    /**
     * 保存PfJob
     * @param pfJob
     */
    void insert(PfJob pfJob);

    /**
     * 保存PfJob
     * @param pfJob
     */
    void save(PfJob pfJob);

    /**
     * 更新PfJob
     * @param pfJob
     */
    void update(PfJob pfJob);

    /**
     * 删除PfJob
     * @param pfJob
     */
    void delete(PfJob pfJob);

    /**
     * 删除PfJob
     * @param id
     */
    void deleteById(String id);

    /**
     * 删除PfJob
     * @param ids 逗号分隔的主键
     */
    void deleteByIds(String ids);
}
