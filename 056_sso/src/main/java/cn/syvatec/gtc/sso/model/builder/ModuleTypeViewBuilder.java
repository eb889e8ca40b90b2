/*
 * Converts between ModuleType entities and ModuleTypeDto objects in both directions with by-name
 * bean-property copies. Each list method maps element by element through its single-object method.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.ModuleTypeDto;
import cn.syvatec.gtc.sso.model.entity.ModuleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

/**
 * 应用类型数据转换工具类
 */
public class ModuleTypeViewBuilder {

    public static ModuleType buildModuleTypeEntity(ModuleTypeDto type) {
        // A null input returns null.
        if (null == type) {
            return null;
        }
        ModuleType moduleType = new ModuleType();
        BeanUtils.copyProperties(type, moduleType);
        return moduleType;

    }

    public static List<ModuleType> buildModuleTypeEntities(List<ModuleTypeDto> types) {
        // An empty or null input returns Collections.emptyList(), which cannot be modified. Null
        // elements become null entries.
        if (CollectionUtils.isEmpty(types)) {
            return Collections.emptyList();
        }
        List<ModuleType> moduleTypes = new ArrayList<>();
        types.stream().forEach(obj -> moduleTypes.add(buildModuleTypeEntity(obj)));
        return moduleTypes;
    }

    public static ModuleTypeDto buildModuleTypeDto(ModuleType type) {
        if (null == type) {
            return null;
        }
        ModuleTypeDto moduleType = new ModuleTypeDto();
        BeanUtils.copyProperties(type, moduleType);
        return moduleType;
    }


    public static List<ModuleTypeDto> buildModuleTypeDtos(List<ModuleType> types) {
        // Unlike the entity list method, this returns a new, modifiable ArrayList for empty or
        // null input.
        if (CollectionUtils.isEmpty(types)) {
            return new ArrayList<>();
        }
        List<ModuleTypeDto> moduleTypes = new ArrayList<>();
        types.stream().forEach(obj -> {
            ModuleTypeDto moduleType = buildModuleTypeDto(obj);
            moduleTypes.add(moduleType);
        });
        return moduleTypes;
    }
}
