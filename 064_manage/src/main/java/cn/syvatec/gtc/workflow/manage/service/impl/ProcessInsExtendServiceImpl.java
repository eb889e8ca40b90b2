/*
 * Keeps the single extend record of a process instance in the ProcessInsExtendDao table, copying
 * between ProcessInsExtendDto and ProcessInsExtendBean with BeanUtil. The add methods look up rows
 * by procInsId and either update the first match or insert a new row under a random UUID.
 * saveProcessInsExtends routes each DTO by whether it has an id. Every method runs in a
 * transaction that rolls back on any Exception, checked exceptions included.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.manage.ProcessInsExtendDto;
import cn.syvatec.gtc.workflow.manage.dao.ProcessInsExtendDao;
import cn.syvatec.gtc.workflow.manage.entity.ProcessInsExtendBean;
import cn.syvatec.gtc.workflow.manage.service.ProcessInsExtendService;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程实例附加属性service实现类
 *
 * @deprecated
 */
@Service
@Transactional(rollbackFor = {java.lang.Exception.class})
@Deprecated
public class ProcessInsExtendServiceImpl implements ProcessInsExtendService {
    @Autowired
    private ProcessInsExtendDao processInsExtendDao;

    /**
     * 查询流程实例附加属性
     *
     * @param processInsId
     * @return
     */
    @Override
    public List<ProcessInsExtendDto> getProcessInsExtendList(String processInsId) {
        ProcessInsExtendBean processInsExtendBean = new ProcessInsExtendBean();
        processInsExtendBean.setProcInsId(processInsId);
        // The bean works as a query example; only procInsId is set, so every row for that instance
        // is returned.
        List<ProcessInsExtendBean> processInsExtendBeanList = processInsExtendDao.select(processInsExtendBean);
        return BeanUtil.copyBeanList(processInsExtendBeanList, ProcessInsExtendDto.class);
    }

    /**
     * 新增流程实例附加属性
     *
     * @param processInsExtendDto
     * @return
     */
    @Override
    public boolean addProcessInsExtend(ProcessInsExtendDto processInsExtendDto) {
        // An empty procInsId returns false without touching the table.
        if (StringUtils.isNotEmpty(processInsExtendDto.getProcInsId())) {
            //先检查是否已存在，存在就是更新
            ProcessInsExtendBean selectExtendBean = new ProcessInsExtendBean();
            selectExtendBean.setProcInsId(processInsExtendDto.getProcInsId());
            List<ProcessInsExtendBean> processInsExtendBeanList = processInsExtendDao.select(selectExtendBean);
            // When several rows share the instance id, only the first is updated. It is updated
            // through updateByPrimaryKey, with "id" passed as the extra argument to copyBean.
            if (CollectionUtils.isNotEmpty(processInsExtendBeanList)) {
                ProcessInsExtendBean extendBean = processInsExtendBeanList.get(0);
                BeanUtil.copyBean(processInsExtendDto, extendBean, new String[]{"id"});
                processInsExtendDao.updateByPrimaryKey(extendBean);
            } else {
                ProcessInsExtendBean processInsExtendBean = new ProcessInsExtendBean();
                // The UUID is assigned before copying, and "id" is passed to copyBean.
                processInsExtendBean.setId(UUID.randomUUID().toString());
                BeanUtil.copyBean(processInsExtendDto, processInsExtendBean, new String[]{"id"});
                processInsExtendDao.insertSelective(processInsExtendBean);
            }
            return true;
        }
        return false;
    }

    /**
     * 新增流程实例部分附加属性(更新没有的附加属性)
     *
     * @param processInsExtendDto
     * @return
     */
    @Override
    public boolean addPartProcessInsExtend(ProcessInsExtendDto processInsExtendDto) {
        // Same lookup-then-update-or-insert flow as addProcessInsExtend; the only difference is
        // that an existing row goes through updateByPrimaryKeySelective.
        if (StringUtils.isNotEmpty(processInsExtendDto.getProcInsId())) {
            //先通过流程实例ID获取，获取不到则新增
            ProcessInsExtendBean selectExtendBean = new ProcessInsExtendBean();
            selectExtendBean.setProcInsId(processInsExtendDto.getProcInsId());
            List<ProcessInsExtendBean> processInsExtendBeanList = processInsExtendDao.select(selectExtendBean);
            if (CollectionUtils.isNotEmpty(processInsExtendBeanList)) {
                ProcessInsExtendBean extendBean = processInsExtendBeanList.get(0);
                BeanUtil.copyBean(processInsExtendDto, extendBean, new String[]{"id"});
                processInsExtendDao.updateByPrimaryKeySelective(extendBean);
            } else {
                ProcessInsExtendBean processInsExtendBean = new ProcessInsExtendBean();
                processInsExtendBean.setId(UUID.randomUUID().toString());
                BeanUtil.copyBean(processInsExtendDto, processInsExtendBean, new String[]{"id"});
                processInsExtendDao.insertSelective(processInsExtendBean);
            }
            return true;
        }
        return false;
    }

    /**
     * 批量删除流程实例附加属性
     *
     * @param processInsId
     * @return
     */
    @Override
    public boolean deleteProcessInsExtend(String processInsId) {
        ProcessInsExtendBean processTaskBean = new ProcessInsExtendBean();
        processTaskBean.setProcInsId(processInsId);
        List<ProcessInsExtendBean> processInsExtendBeanList = processInsExtendDao.select(processTaskBean);
        // Rows are deleted one at a time; the method returns true even when none were found.
        if (CollectionUtils.isNotEmpty(processInsExtendBeanList)) {
            for (ProcessInsExtendBean bean : processInsExtendBeanList) {
                processInsExtendDao.delete(bean);
            }
        }
        return true;
    }

    /**
     * 批量保存,有ID的直接更新,无ID的新增
     *
     * @param processInsExtendDtos
     * @return
     */
    @Override
    public boolean saveProcessInsExtends(List<ProcessInsExtendDto> processInsExtendDtos) {
        for (ProcessInsExtendDto processInsExtendDto : processInsExtendDtos) {
            // A DTO with an id is copied whole into a new bean and updated by primary key without
            // any existence check.
            if (StringUtils.isNotBlank(processInsExtendDto.getId())) {
                ProcessInsExtendBean extendBean = new ProcessInsExtendBean();
                BeanUtil.copyBean(processInsExtendDto, extendBean);
                processInsExtendDao.updateByPrimaryKey(extendBean);
            } else {
                // Without an id, the upsert by procInsId applies, so this may still update an
                // existing row. Its false result for an empty procInsId is ignored, and the method
                // always returns true.
                addProcessInsExtend(processInsExtendDto);
            }
        }
        return true;
    }
}
