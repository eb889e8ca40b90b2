/*
 * Converts URL access configuration entities into DTOs and adds a readable name for the access
 * type and for the ref value, both taken from UrlAccessEnum lookups.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.UrlAccessConfigDto;
import cn.syvatec.gtc.sso.domain.enums.UrlAccessEnum;
import cn.syvatec.gtc.sso.model.entity.UrlAccessConfig;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * @Description URL菜单访问权限
 **/
public class UrlAccessCfgViewBuilder {

    public static List<UrlAccessConfigDto> buildList(Collection<UrlAccessConfig> urlAccessConfigs){
        List<UrlAccessConfigDto> dtos = Lists.newLinkedList();
        // Null or empty input gives an empty linked list, and each element otherwise maps through
        // build.
        if(!CollectionUtils.isEmpty(urlAccessConfigs)){
            urlAccessConfigs.stream().forEach((urlAccessConfig -> dtos.add(build(urlAccessConfig))));
        }
        return dtos;
    }

    public static UrlAccessConfigDto build(UrlAccessConfig urlAccessConfig){
        UrlAccessConfigDto dto = new UrlAccessConfigDto();
        BeanUtils.copyProperties(urlAccessConfig,dto);
        // The codes are read from the DTO after the copy, so the copy must come first. Each name
        // is the remark of the enum constant that matches the code.
        dto.setAcccessTypeName(UrlAccessEnum.AccessType.enumValue(dto.getAccessType()).getRemark());
        dto.setRefName(UrlAccessEnum.Ref.enumValue(dto.getOptRef()).getRemark());
        return dto;
    }
}
