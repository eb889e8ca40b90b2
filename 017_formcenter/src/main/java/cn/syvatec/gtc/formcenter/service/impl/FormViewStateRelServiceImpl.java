/*
 * Reads and writes view-to-state relation rows through the MyBatis-Plus base service. Queries by
 * menu, or for rows with no menu, sort by rel_order and are turned into DTOs that also carry the
 * linked state's name and description.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.entity.FormViewStateRel;
import cn.syvatec.gtc.formcenter.mapper.FormStateMapper;
import cn.syvatec.gtc.formcenter.mapper.FormViewStateRelMapper;
import cn.syvatec.gtc.formcenter.service.FormViewStateRelService;
import cn.syvatec.gtc.formcenter.utils.BeanUtils;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.dto.FormViewStateRelDTO;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Description: 表单视图与状态关系业务处理
 *
 */
@Service
public class FormViewStateRelServiceImpl extends ServiceImpl<FormViewStateRelMapper, FormViewStateRel> implements FormViewStateRelService {

    @Autowired
    private FormStateMapper formStateMapper;

    @Override
    public List<FormViewStateRel> listByFormViewId(String formViewId) {
        FormViewStateRel queryFormViewStateRel = new FormViewStateRel();
        queryFormViewStateRel.setFormViewId(formViewId);
        // The example entity's only set field, formViewId, becomes the equality condition.
        return selectList(new EntityWrapper<>(queryFormViewStateRel));
    }

    @Override
    public List<FormViewStateRelDTO> getByFormMenuId(String formMenuId) {
        // Results are sorted by rel_order, ascending by default in this wrapper.
        return toDTOList(selectList(new EntityWrapper<FormViewStateRel>().eq("form_menu_id", formMenuId).orderBy("rel_order")));
    }

    @Override
    public List<FormViewStateRelDTO> getByFormMenuIdList(List<String> formMenuIdList, String formViewId) {
        return toDTOList(selectList(new EntityWrapper<FormViewStateRel>().eq("form_view_id", formViewId)
                .in("form_menu_id", formMenuIdList).orderBy("rel_order")));
    }

    @Override
    public List<FormViewStateRelDTO> getNullMenuIdByFormViewId(String formViewId) {
        // Returns only the view's relations whose form_menu_id is null.
        return toDTOList(selectList(new EntityWrapper<FormViewStateRel>().eq("form_view_id", formViewId)
                .isNull("form_menu_id").orderBy("rel_order")));
    }

    @Override
    public void delById(String id) {
        deleteById(id);
    }

    @Override
    public FormViewStateRelDTO save(FormViewStateRelDTO formViewStateRelDTO) {
        FormViewStateRel formViewStateRel = new FormViewStateRel();
        BeanUtils.copyProperties(formViewStateRelDTO, formViewStateRel);
        // A caller-supplied id is kept; only a blank one gets a fresh UUID.
        if (StringUtils.isBlank(formViewStateRel.getId())) {
            formViewStateRel.setId(UUIDGenerator.generate());
        }
        insert(formViewStateRel);
        // The id is written back into the DTO that was passed in, and that same object is
        // returned.
        formViewStateRelDTO.setId(formViewStateRel.getId());
        return formViewStateRelDTO;
    }

    /**
     * 关系转DTO，并带上所指表单状态的名称与描述
     */
    private List<FormViewStateRelDTO> toDTOList(List<FormViewStateRel> formViewStateRelList) {
        return formViewStateRelList.stream().map(formViewStateRel -> {
            FormViewStateRelDTO formViewStateRelDTO = new FormViewStateRelDTO();
            BeanUtils.copyProperties(formViewStateRel, formViewStateRelDTO);
            // Each relation costs one state lookup. If no state is found, the name and description
            // stay unset instead of failing.
            FormState formState = formStateMapper.selectById(formViewStateRel.getFormStateId());
            if (formState != null) {
                formViewStateRelDTO.setFormStateName(formState.getFormStateName());
                formViewStateRelDTO.setFormStateDesc(formState.getFormStateDesc());
            }
            return formViewStateRelDTO;
        }).collect(Collectors.toList());
    }
}
