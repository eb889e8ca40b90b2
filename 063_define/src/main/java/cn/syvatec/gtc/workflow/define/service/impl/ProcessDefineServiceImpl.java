/*
 * Serves process-definition data from the Flowable repository and a local config table. It lists
 * definitions by name and a picker list that leaves out keys already bound to a start key. It
 * pages definition versions and suspends or activates definitions. It deletes every deployment of
 * a key. Pageable's zero-based page index becomes PageHelper's one-based page number, or a
 * first-result offset for Flowable's listPage.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.ProcessDefineConfigMapper;
import cn.syvatec.gtc.workflow.define.dao.StartKeyMapper;
import cn.syvatec.gtc.workflow.define.dao.StartSettingMapper;
import cn.syvatec.gtc.workflow.define.entity.StartKeyBean;
import cn.syvatec.gtc.workflow.define.service.ProcessDefineService;
import cn.syvatec.gtc.workflow.domain.common.BaseResult;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;
import cn.syvatec.gtc.workflow.enums.BaseResultCode;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.repository.ProcessDefinition;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程定义服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProcessDefineServiceImpl implements ProcessDefineService {
    /**
     * Flowable repository used for definition queries, suspension, activation and deployment
     * deletion.
     */
    @Autowired
    private RepositoryService repositoryService;

    /**
     * Supplies the business keys that getProcessDefineListForSelect removes from its result.
     */
    @Autowired
    private StartKeyMapper startKeyMapper;

    @Autowired
    private StartSettingMapper startSettingMapper;

    /**
     * Source of the paged listing in getProcessDefines.
     */
    @Autowired
    private ProcessDefineConfigMapper processDefineConfigMapper;

    /**
     * 获取流程定义信息
     * @param name 流程名称
     * @return 流程定义信息
     */
    @Override
    public List<ProcessDefinedDto> getProcessDefineList(String name) {
        // A blank name becomes an empty string, so the pattern is "%%" and the name filter matches
        // any name. latestVersion keeps one definition per key, the highest version, and results
        // are ordered by id descending.
        if (StringUtils.isBlank(name)) {
            name = "";
        }
        List<ProcessDefinition> processDefinitionds = repositoryService.createProcessDefinitionQuery().processDefinitionNameLike("%" + name + "%")
                .latestVersion()
                .orderByProcessDefinitionId().desc().list();
        return BeanUtil.copyBeanList(processDefinitionds, ProcessDefinedDto.class);
    }

    /**
     * Returns the latest version of each definition, ordered by id descending, except those whose
     * key equals the business key of any StartKeyBean row. The inner loop keeps scanning after a
     * match, but one match is enough to exclude the definition.
     */
    @Override
    public List<ProcessDefinedDto> getProcessDefineListForSelect() {
        List<ProcessDefinition> resultList = new ArrayList<>();
        List<ProcessDefinition> processDefinitionds = repositoryService.createProcessDefinitionQuery()
                .latestVersion()
                .orderByProcessDefinitionId().desc().list();
        List<StartKeyBean> StartKeyBeans = startKeyMapper.selectAll();
        for (ProcessDefinition processDefinition : processDefinitionds) {
            boolean falg = false;
            for (StartKeyBean startKeyBean : StartKeyBeans) {
                if (processDefinition.getKey().equals(startKeyBean.getBusinessKey())) {
                    falg = true;
                }
            }
            if (!falg) {
                resultList.add(processDefinition);
            }
        }
        return BeanUtil.copyBeanList(resultList, ProcessDefinedDto.class);
    }

    /**
     * PageHelper pages only the next MyBatis query on this thread, so startPage must directly
     * precede listProcessDefinedDto. For example, Pageable page 0, size 10 becomes startPage(1,
     * 10), and PageInfo reads the total row count from the returned list.
     */
    @Override
    public Page<ProcessDefinedDto> getProcessDefines(String name, Pageable pageable) {
        // PageHelper分页
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<ProcessDefinedDto> processDefinedDtos = processDefineConfigMapper.listProcessDefinedDto(name, null);
        PageInfo<ProcessDefinedDto> pageInfo = new PageInfo<ProcessDefinedDto>(processDefinedDtos);
        return new PageImpl<ProcessDefinedDto>(processDefinedDtos, pageable, pageInfo.getTotal());
    }

    /**
     * 根据key分页获取流程定义的各版本记录
     * @param key 流程定义key
     * @param pageable 分页参数
     * @return 流程定义分页数据
     */
    @Override
    public Page<ProcessDefinedDto> getHistoryProcess(String key, Pageable pageable) {
        Page<ProcessDefinedDto> reProcdefPage;
        // The offset is page times size. For example, page 2 with size 10 asks Flowable for up to
        // 10 rows starting at row 20.
        int startNum = pageable.getPageNumber() * pageable.getPageSize();
        int maxMum = pageable.getPageSize();
        List<ProcessDefinition> processDefinitions = repositoryService.createProcessDefinitionQuery().processDefinitionKey(key).listPage(startNum, maxMum);
        // listPage returns only one page, so a separate count query over the same key supplies the
        // total for PageImpl.
        long total = repositoryService.createProcessDefinitionQuery().processDefinitionKey(key).count();
        List<ProcessDefinedDto> processDefinedDtoBeans = BeanUtil.copyBeanList(processDefinitions, ProcessDefinedDto.class);
        reProcdefPage = new PageImpl(processDefinedDtoBeans, pageable, total);
        return reProcdefPage;
    }

    /**
     * The null date argument makes the suspension take effect immediately. isProcessIns says
     * whether running instances of the definition are suspended too.
     */
    @Override
    public void suspendProcessDefinitionById(String processDefineId, boolean isProcessIns) {
        repositoryService.suspendProcessDefinitionById(processDefineId, isProcessIns, null);
    }

    /**
     * Mirrors suspendProcessDefinitionById: the null date activates at once, and isProcessIns also
     * reactivates the definition's instances.
     */
    @Override
    public void activateProcessDefinitionById(String processDefineId, boolean isProcessIns) {
        repositoryService.activateProcessDefinitionById(processDefineId, isProcessIns, null);
    }

    @Override
    public BaseResult deleteDefineByKey(String processDefineKey) {
        BaseResult baseResult = new BaseResult();
        // The result starts as a failure and becomes a success only if no deletion throws.
        baseResult.setCode(BaseResultCode.FAILURE.intValue()).setMsg("关联工作流实例，不允许删除！");

        //获取流程定义列表
        List<ProcessDefinition> processDefinitionds = repositoryService.createProcessDefinitionQuery()
                .processDefinitionKey(processDefineKey)
                .list();

        //删除工作流部署
        boolean isOK = true;
        // An exception on one deployment is caught and recorded, and the loop still tries the
        // remaining ones. A key with no definitions skips the loop and reports success.
        if (CollectionUtils.isNotEmpty(processDefinitionds)) {
            for (ProcessDefinition definition : processDefinitionds) {
                try {
                    repositoryService.deleteDeployment(definition.getDeploymentId());
                } catch (Exception e) {
                    isOK = false;
                }
            }
        }
        // On success the preset failure message is cleared to null.
        if (isOK) {
            // 删除成功
            baseResult.setCode(BaseResultCode.SECUCCESS.intValue()).setMsg(null);
        }
        return baseResult;
    }
}
