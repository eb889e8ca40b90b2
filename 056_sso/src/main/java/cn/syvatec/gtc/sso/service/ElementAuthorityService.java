/*
 * Declares listing, saving, deleting and lookup of element configurations, with listings searched
 * by code, type and title.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.ElementConfDto;

import java.util.List;
import java.util.Map;

public interface ElementAuthorityService {
    List<ElementConfDto> list(String code,String type,String title);

    ElementConfDto save(ElementConfDto elementConfDto);

    void delete(String id);

    /**
     * Returns string-to-string pairs for a code and type, the same pair that findByModuleCode
     * uses.
     */
    Map<String,String> getAuthorities(String code,String type);

    ElementConfDto findById(String id);

    /**
     *  moduleCode+type 等同于 moduleId
     * @param moduleCode
     * @param type
     * @return
     */
    ElementConfDto findByModuleCode(String moduleCode,String type);
}
