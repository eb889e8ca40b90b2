/*
 * Converts models between Model and ModelDto, together with their category tags through
 * CategoryTagBuilder. Both list methods return a new ArrayList for non-empty input. For null or
 * empty input they return Collections.EMPTY_LIST, which is immutable, so callers must not add to
 * an empty result.
 */
package cn.syvatec.gtc.bpmnio.define.model.builder;

import cn.syvatec.gtc.bpmnio.common.domain.ModelDto;
import cn.syvatec.gtc.bpmnio.define.model.entity.Model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;

/**
 * @description: 模型
 **/
public class ModelBulider {

    /**
     * Tags are converted only when present. Without tags, the DTO keeps ModelDto's default for
     * that list.
     */
    public static ModelDto bulidToModelDto(Model model){
        ModelDto modelDto = new ModelDto();
        BeanUtils.copyProperties(model, modelDto);
        if(CollectionUtils.isNotEmpty(model.getCategoryTags())){
            modelDto.setCategoryTagDtos(CategoryTagBuilder.buildList(model.getCategoryTags()));
        }
        return modelDto;
    }

    /**
     * Example: a list of two models yields a mutable two-element list, while an empty list yields
     * the shared immutable EMPTY_LIST.
     */
    public static List<ModelDto> bulidToModelDtoList(List<Model> modelList){
        List<ModelDto> modelDtoList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(modelList)){
            modelList.forEach(model -> {
                modelDtoList.add(bulidToModelDto(model));
            });
            return modelDtoList;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * The reverse mirrors bulidToModelDto: same-named properties first, then tags only when the
     * DTO holds any.
     */
    public static Model bulidToModel(ModelDto modelDto){
        Model model = new Model();
        BeanUtils.copyProperties(modelDto, model);
        if(CollectionUtils.isNotEmpty(modelDto.getCategoryTagDtos())){
            model.setCategoryTags(CategoryTagBuilder.reverseList(modelDto.getCategoryTagDtos()));
        }
        return model;
    }

    /**
     * Same contract as bulidToModelDtoList: a mutable list for non-empty input, otherwise
     * immutable EMPTY_LIST.
     */
    public static List<Model> bulidToModelList(List<ModelDto> modelDtoList){
        List<Model> modelList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(modelDtoList)){
            modelDtoList.forEach(modelDto -> {
                modelList.add(bulidToModel(modelDto));
            });
            return modelList;
        }
        return Collections.EMPTY_LIST;
    }
}
