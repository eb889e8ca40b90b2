/*
 * Converts between SmsTemplate entities and SmsTemplateDto in both directions by copying
 * same-named properties.
 */
package cn.syvatec.gtc.message.model.builder;

import cn.syvatec.gtc.message.model.entity.SmsTemplate;
import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

public class SmsTemplateDtoBuilder {

    public static SmsTemplateDto buildSample(SmsTemplate smsTemplate) {
        // Null input gives null here and in convert, so buildList puts a null entry in place of
        // each null element.
        if (null == smsTemplate) {
            return null;
        }
        SmsTemplateDto smsTemplateDto = new SmsTemplateDto();
        BeanUtils.copyProperties(smsTemplate, smsTemplateDto);
        return smsTemplateDto;
    }

    public static List<SmsTemplateDto> buildList(List<SmsTemplate> smsTemplateList) {
        // Null or empty input gives an unmodifiable empty list rather than a new one, so callers
        // must not add to it.
        if (CollectionUtils.isEmpty(smsTemplateList)) {
            return Collections.emptyList();
        }

        List<SmsTemplateDto> smsTemplateDtoList = new ArrayList<>();
        smsTemplateList.forEach(smsTemplate -> smsTemplateDtoList.add(SmsTemplateDtoBuilder.buildSample(smsTemplate)));

        return smsTemplateDtoList;
    }

    public static SmsTemplate convert(SmsTemplateDto smsTemplateDto) {
        if (null == smsTemplateDto) {
            return null;
        }
        SmsTemplate smsTemplate = new SmsTemplate();
        // Only properties that are readable on the DTO and writable on the entity under the same
        // name are copied; all others keep their defaults.
        BeanUtils.copyProperties(smsTemplateDto, smsTemplate);
        return smsTemplate;
    }
}
