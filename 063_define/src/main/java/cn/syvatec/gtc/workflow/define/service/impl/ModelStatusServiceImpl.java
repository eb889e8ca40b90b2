/*
 * Reads, deletes and saves per-model status rows through ModelStatusMapper, keyed by model id,
 * with a save that first reads the row to choose between update and insert, and a helper that
 * gives a model its initial status.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.ModelStatusMapper;
import cn.syvatec.gtc.workflow.define.entity.ModelStatusBean;
import cn.syvatec.gtc.workflow.define.service.ModelStatusService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @descrip 模型状态服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ModelStatusServiceImpl implements ModelStatusService {

    private static String MODEL_STATUS_ACTIVITY_KEY = "activity";

    private static String MODEL_STATUS_ACTIVITY_NAME = "编辑";

    @Autowired
    private ModelStatusMapper modelStatusMapper;


    @Override
    public ModelStatusBean findById(String Id) {
        return modelStatusMapper.selectByPrimaryKey(Id);
    }

    @Override
    public void deleteModelStatus(String Id) {
        modelStatusMapper.deleteByPrimaryKey(Id);
    }

    @Override
    public void saveModelStatus(ModelStatusBean modelStatusBean) {
        // A null bean or null id does nothing; otherwise the existing row decides between update
        // and insert, both within this service's transaction.
        if (modelStatusBean != null && modelStatusBean.getId() != null) {
            ModelStatusBean result = modelStatusMapper.selectByPrimaryKey(modelStatusBean.getId());
            if (result != null) {
                modelStatusMapper.updateByPrimaryKeySelective(modelStatusBean);
            } else  {
                modelStatusMapper.insertSelective(modelStatusBean);
            }
        }
    }

    @Override
    public void saveModelInitStatus(String Id) {
        // Goes through the same save path, so an existing row for this id is reset to the initial
        // key and name rather than duplicated.
        ModelStatusBean modelStatusBean = new ModelStatusBean();
        modelStatusBean.setId(Id);
        modelStatusBean.setModelStatusKey(MODEL_STATUS_ACTIVITY_KEY);
        modelStatusBean.setModelStatusName(MODEL_STATUS_ACTIVITY_NAME);
        saveModelStatus(modelStatusBean);
    }
}
