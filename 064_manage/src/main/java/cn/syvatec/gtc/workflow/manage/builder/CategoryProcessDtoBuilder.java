/*
 * Builds a category tree of process definitions for display. Categories are matched to definitions
 * by category name through processMap and processed recursively through their child categories. A
 * category is kept when definitions are filed under its name or when it has child categories. Each
 * kept category's list of definitions is sorted by name.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.workflow.domain.manage.CategoryProcessDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.springframework.util.CollectionUtils;

public class CategoryProcessDtoBuilder {

    /**
     * dataList is sorted in place by name, so the caller's list is reordered; definitions without a
     * name come last. A null or empty list leaves processList unset.
     */
    public static CategoryProcessDto build(DomainCategory category, List<ProcessDefData> dataList){
        CategoryProcessDto categoryProcessDto = new CategoryProcessDto();
        categoryProcessDto.setId(category.getId());
        categoryProcessDto.setName(category.getName());
        categoryProcessDto.setDescription(category.getDescription());
        if(!CollectionUtils.isEmpty(dataList)) {
            Collections.sort(dataList, new Comparator<ProcessDefData>() {
                @Override
                public int compare(ProcessDefData o1, ProcessDefData o2) {
                    return Comparator.nullsLast(Comparator.<String>naturalOrder()).compare(o1.getName(), o2.getName());
                }
            });
            categoryProcessDto.setProcessList(dataList);
        }
        return categoryProcessDto;
    }

    /**
     * @param processMap  CategoryName为key,processDefData的集合为value的map
     * @param categories 分类数集合
     * @return
     */
    public static List<CategoryProcessDto> buildList(Map<String, List<ProcessDefData>> processMap, Collection<DomainCategory> categories){
        // Either input empty ends the recursion, which is also how leaf categories with no
        // children stop.
        if(CollectionUtils.isEmpty(processMap) || CollectionUtils.isEmpty(categories)){
            return Collections.emptyList();
        } else {
            List<CategoryProcessDto> processDtos = Lists.newArrayList();
            categories.stream().forEach(domainCategory -> {
                CategoryProcessDto dto = null;
                // Lookup is by category name, so two categories with the same name receive the
                // same definition list.
                if(!CollectionUtils.isEmpty(processMap.get(domainCategory.getName()))){
                    dto = build(domainCategory, processMap.get(domainCategory.getName()));
                }
                // A category without its own definitions is still kept as a grouping node if it
                // has children, even if none of them end up with definitions.
                if(dto == null && !CollectionUtils.isEmpty(domainCategory.getChildCategories())){
                    dto = build(domainCategory, null);
                }
                if(dto != null){
                    // Recurses into the children; the result may be an empty list when no child
                    // qualifies.
                    dto.setChildren(buildList(processMap, domainCategory.getChildCategories()));
                    processDtos.add(dto);
                }
            });
            return processDtos;
        }
    }
}
