package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormViewStateRel;
import cn.syvatec.gtc.formcenter.mapper.FormViewStateRelMapper;
import cn.syvatec.gtc.formcenter.service.FormViewStateRelService;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * Description: 表单视图与状态关系业务处理
 *
 */
@Service
public class FormViewStateRelServiceImpl extends ServiceImpl<FormViewStateRelMapper, FormViewStateRel> implements FormViewStateRelService {

    /**
     * Builds an equality filter from the entity, so only rows whose formViewId matches are
     * returned.
     */
    @Override
    public List<FormViewStateRel> listByFormViewId(String formViewId) {
        FormViewStateRel queryFormViewStateRel = new FormViewStateRel();
        queryFormViewStateRel.setFormViewId(formViewId);
        return selectList(new EntityWrapper<>(queryFormViewStateRel));
    }
}
