/*
 * Saves and reads display extensions of a model, keyed by the model key, which is the table's
 * primary key. Saving copies the DTO into a bean, then inserts when no row has that key and
 * otherwise updates only the fields given.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.ProcessDefineExtendMapper;
import cn.syvatec.gtc.workflow.define.entity.ProcessDefineExtendBean;
import cn.syvatec.gtc.workflow.define.service.ProcessDefineExtendService;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedExtendDto;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 流程定义扩展（按模型key）：不存在时新增，排序号取当前最大值加一；存在时只改传入的值
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProcessDefineExtendServiceImpl implements ProcessDefineExtendService {

    @Autowired
    private ProcessDefineExtendMapper processDefineExtendMapper;

    @Override
    public int saveProcessDefineExtend(ProcessDefinedExtendDto processDefinedExtendDto) {
        ProcessDefineExtendBean bean = new ProcessDefineExtendBean();
        BeanUtils.copyProperties(processDefinedExtendDto, bean);
        if (processDefineExtendMapper.selectByPrimaryKey(bean.getModelKey()) == null) {
            if (bean.getSort() == null) {
                // Example: with a highest sort of 5 the new row gets 6; when the mapper finds no
                // maximum it gets 1.
                bean.setSort(getProcessDefineMax() + 1);
            }
            return processDefineExtendMapper.insertSelective(bean);
        }
        // A return of 0 tells the caller that no row changed.
        if (bean.getAbbreviation() == null && bean.getBgColor() == null && bean.getSort() == null) {
            // only the key came (a model deployed again): nothing to change
            return 0;
        }
        return processDefineExtendMapper.updateByPrimaryKeySelective(bean);
    }

    @Override
    public int getProcessDefineMax() {
        Integer max = processDefineExtendMapper.selectProcessDefineExtendMax();
        // A null from the mapper is read as 0.
        return max == null ? 0 : max;
    }

    @Override
    public ProcessDefineExtendBean getProcessDefineExtend(String definitionKey) {
        return processDefineExtendMapper.selectByPrimaryKey(definitionKey);
    }
}
