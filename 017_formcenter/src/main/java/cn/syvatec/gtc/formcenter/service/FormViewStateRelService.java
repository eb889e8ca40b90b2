package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormViewStateRel;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * Relations are looked up by view ID only, with no lookup by state.
 */
public interface FormViewStateRelService extends IService<FormViewStateRel> {

    /**
     * 根据ID获取视图状态配置
     * @param formViewId
     */
    List<FormViewStateRel> listByFormViewId(String formViewId);
}
