/*
 * Converts ElementAuthority entities into ElementConfDto views. buildSample copies code,
 * description and id. buildDetail builds on it and adds four role sets parsed from comma-separated
 * strings, plus the module code. buildSampleList maps a list through buildSample.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.ElementConfDto;
import cn.syvatec.gtc.sso.model.entity.ElementAuthority;

import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @description 页面元素配置视图构造
 */
public class ElementConfViewBuilder {

    /**
     *
     * @description  页面元素简单数据转换
     * @param ele elementAuthority
     * @return cn.syvatec.gtc.sso.domain.dto.ElementConfDto
     */
    public static ElementConfDto buildSample(ElementAuthority ele){
        // Returns null for null input, which buildDetail uses to skip the role parsing.
        if(ele != null){
            ElementConfDto dto = new ElementConfDto();
            dto.setCode(ele.getCode());
            dto.setDescription(ele.getDescription());
            dto.setId(ele.getId());
            return  dto;
        }
        return null;
    }

    /**
     *
     * @description  页面元素详细数据转换（包含 角色）
     * @param ele
     * @return cn.syvatec.gtc.sso.domain.dto.ElementConfDto
     */
    public static ElementConfDto buildDetail(ElementAuthority ele){
        ElementConfDto result = buildSample(ele);
        if(result != null){
            // Each comma-separated role string becomes a set, so "admin,user" gives {admin, user}
            // and duplicate names collapse.
            result.setHiddenRoles(StringUtils.commaDelimitedListToSet(ele.getHiddenRoles()));
            result.setReadonlyRoles(StringUtils.commaDelimitedListToSet(ele.getReadonlyRoles()));
            result.setRequiredRoles(StringUtils.commaDelimitedListToSet(ele.getRequiredRoles()));
            result.setAvailableRoles(StringUtils.commaDelimitedListToSet(ele.getAvailableRoles()));
            // Only the module's code is copied. When there is no module, moduleCode stays unset.
            if (ele.getModule() != null) {
                result.setModuleCode(ele.getModule().getCode());
            }
        }
        return  result;
    }

    /**
     *
     * @description  构造页面元素转换列表
     * @param elementAuthorities
     * @return java.util.List<cn.syvatec.gtc.sso.domain.dto.ElementConfDto>
     */
    public static List<ElementConfDto> buildSampleList(List<ElementAuthority> elementAuthorities){
        // The result is always a new, modifiable LinkedList, even for null or empty input. A null
        // element becomes a null entry.
        List<ElementConfDto> result = Lists.newLinkedList();
        if (!CollectionUtils.isEmpty(elementAuthorities)) {
            elementAuthorities.stream().forEach(element -> result.add(buildSample(element)));
        }
        return  result;
    }
}
