/*
 * Copies id, name, type and variable from BPMN form properties into FormPropertyDto objects,
 * singly or as a list.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.workflow.domain.manage.FormPropertyDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.flowable.bpmn.model.FormProperty;

public class FormPropertyDtoBuilder {
    /**
     * Unlike the other builders, null input gives an empty DTO rather than null, so callers always
     * get an object back.
     */
    public static FormPropertyDto bulidToFormPropertyDto(FormProperty formProperty){
        FormPropertyDto formPropertyDto = new FormPropertyDto();
        if(formProperty!=null){
            formPropertyDto.setId(formProperty.getId());
            formPropertyDto.setName(formProperty.getName());
            formPropertyDto.setType(formProperty.getType());
            formPropertyDto.setVariable(formProperty.getVariable());
        }
        return formPropertyDto;
    }

    public static List<FormPropertyDto> buildListByFormProperty (Collection<FormProperty> formPropertys){
        // A null or empty collection returns an immutable empty list.
        if (CollectionUtils.isNotEmpty(formPropertys)) {
            List<FormPropertyDto> formPropertyDtos = new ArrayList<>();
            formPropertys.stream().forEach(formProperty -> {
                formPropertyDtos.add(bulidToFormPropertyDto(formProperty));
            });
            return formPropertyDtos;
        } else {
            return Collections.emptyList();
        }

    }
}
