/*
 * Converts between Module entities and ModuleDto objects for list and tree views. The entity
 * direction copies properties, defaults the sequence number to 0, and creates a parent Module that
 * carries only an id. The dto direction copies everything except children, parent and sequence
 * number, then sets those by hand. The list helpers build on buildModuleDto: one keeps input
 * order, one sorts ascending by sequence number, and one marks every item as not checkable and
 * disabled.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;
import cn.syvatec.gtc.sso.model.entity.Module;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @description 应用数据转换工具类
 */
public class ModuleViewBuilder {

    /**
     *
     * @description 将应用 moduleDto 转换成应用实体类
     * @param module
     * @return cn.syvatec.gtc.sso.model.entity.Module
     */
    public static Module buildModuleEntity(ModuleDto module) {
        if (module == null) {
            return null;
        }
        Module moduleTemp = new Module();
        BeanUtils.copyProperties(module, moduleTemp);
        // A missing sequence number is stored as 0.
        if (moduleTemp.getSequenceNumber() == null) {
            moduleTemp.setSequenceNumber(0);
        }
        // A blank or null parentId leaves the parent null. Otherwise the parent is a new Module
        // that holds only the id.
        if (!StringUtils.isEmpty(module.getParentId())) {
            Module parent = new Module();
            parent.setId(module.getParentId());
            moduleTemp.setParent(parent);
        }
        return moduleTemp;
    }

    /**
     *
     * @description  将应用实体类转换成 应用实体Dto
     * @param module
     * @return cn.syvatec.gtc.sso.domain.dto.ModuleDto
     */
    public static ModuleDto buildModuleDto(Module module) {
        if (module == null) {
            return null;
        }
        ModuleDto moduleDto = new ModuleDto();
        // The three excluded properties are set by hand below. The sequence number gets a default
        // of 0, the parent is reduced to its id and name, and the children are reduced to an
        // isParent flag.
        BeanUtils.copyProperties(module, moduleDto, new String[]{"children", "parent", "sequenceNumber"});
        if (module.getSequenceNumber() != null) {
            moduleDto.setSequenceNumber(module.getSequenceNumber());
        } else {
            moduleDto.setSequenceNumber(0);
        }

        if (module.getParent() != null) {
            moduleDto.setParentId(module.getParent().getId());
            moduleDto.setParentName(module.getParent().getName());
        }

        List<Module> children = module.getChildren();
        // isParent is only ever set to true. A module with no children keeps whatever default the
        // dto has.
        if (children != null && !children.isEmpty()) {
            moduleDto.setIsParent(true);
        }
        return moduleDto;
    }

    /**
     *
     * @description  将module 转换成 应用Dto
     * @param modules Iterable<Module>
     * @return java.util.List<cn.syvatec.gtc.sso.domain.dto.ModuleDto>
     */
    public static List<ModuleDto> buildModuleDtos(Iterable<Module> modules) {
        // Always returns a new, modifiable list. A null iterable gives an empty one.
        List<ModuleDto> moduleDtos = new ArrayList<>();
        if (modules != null) {
            modules.forEach(module -> moduleDtos.add(buildModuleDto(module)));
        }
        return moduleDtos;
    }

    /**
     *
     * @description 按照排序号升序排列后 列出所有的module 信息
     * @param modules
     * @return java.util.List<cn.syvatec.gtc.sso.domain.dto.ModuleDto>
     */
    public static List<ModuleDto> buildSortModuleDtos(Iterable<Module> modules) {
        List<ModuleDto> moduleDtos = buildModuleDtos(modules);
        if (!CollectionUtils.isEmpty(moduleDtos)) {
            Collections.sort(moduleDtos, new Comparator<ModuleDto>() {
                @Override
                public int compare(ModuleDto o1, ModuleDto o2) {
                    // Subtraction orders items ascending. For example, sequence numbers 3 and 1
                    // give 2, which is positive, so 1 sorts first. Neither value is null, because
                    // buildModuleDto defaults it to 0. Collections.sort is stable, so modules with
                    // equal numbers keep their input order.
                    return o1.getSequenceNumber() - o2.getSequenceNumber();
                }
            });
        }
        return moduleDtos;
    }

    /**
     *
     * @description 将module 转换成不可勾选、未启用的应用Dto
     * @param modules
     * @return java.util.List<cn.syvatec.gtc.sso.domain.dto.ModuleDto>
     */
    public static List<ModuleDto> buildDisClickModuleDtos(Iterable<Module> modules) {
        List<ModuleDto> moduleDtos = new ArrayList<>();
        if (modules != null) {
            modules.forEach(module -> {
                ModuleDto moduleDto = buildModuleDto(module);
                // Every dto in this list is marked as not checkable and has enabled set to 0,
                // whatever the entity held.
                moduleDto.setChkDisabled(true);
                moduleDto.setEnabled(0);
                moduleDtos.add(moduleDto);
            });
        }
        return moduleDtos;
    }
}
