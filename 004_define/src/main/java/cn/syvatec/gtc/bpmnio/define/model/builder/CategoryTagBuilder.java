/*
 * Converts category tags between the CategoryTag entity and CategoryTagDto, one at a time or as
 * lists, by copying bean properties with matching names. Unlike the other builders, nothing nested
 * is converted here.
 */
package cn.syvatec.gtc.bpmnio.define.model.builder;

import cn.syvatec.gtc.bpmnio.common.domain.CategoryTagDto;
import cn.syvatec.gtc.bpmnio.define.model.entity.CategoryTag;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * @description: 标签转换类
 **/
public class CategoryTagBuilder {

    /**
     * Spring's copyProperties copies each readable source property to a writable target property
     * with the same name and an assignable type. Unmatched properties stay at the DTO's defaults,
     * and a null tag makes the copy fail.
     */
    public static CategoryTagDto build(CategoryTag categoryTag) {
        CategoryTagDto categoryTagDto = new CategoryTagDto();
        BeanUtils.copyProperties(categoryTag, categoryTagDto);
        return categoryTagDto;
    }

    /**
     * Order is kept and the result is a new list. A null input list throws from forEach.
     */
    public static List<CategoryTagDto> buildList(List<CategoryTag> categoryTags) {
        List<CategoryTagDto> resultList = new ArrayList<>();
        categoryTags.forEach(categoryTag -> resultList.add(build(categoryTag)));
        return resultList;
    }

    /**
     * The inverse copy produces a new, detached entity filled only from the DTO's same-named
     * properties.
     */
    public static CategoryTag reverse(CategoryTagDto categoryTagDto) {
        CategoryTag categoryTag = new CategoryTag();
        BeanUtils.copyProperties(categoryTagDto, categoryTag);
        return categoryTag;
    }

    public static List<CategoryTag> reverseList(List<CategoryTagDto> categoryTagDtos) {
        List<CategoryTag> resultList = new ArrayList<>();
        categoryTagDtos.forEach(categoryTagDto -> resultList.add(reverse(categoryTagDto)));
        return resultList;
    }
}
