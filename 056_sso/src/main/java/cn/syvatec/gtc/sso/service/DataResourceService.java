/*
 * Declares creation, paged search, lookup and deletion of data resources identified either by id
 * or by code plus type.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DataResourceService {
    DataResourceDto createDataResource(String code, String name, String url, String type, String description);

    boolean deleteDataResource(String id);

    /**
     * Takes the same code and type pair as getByModuleCodeAndCode.
     */
    boolean checkExisted(String code, String type);

    Page<DataResourceDto> findDatas(Pageable pageable, String name, String code, String url);

    DataResourceDto getDataResource(String id);

    DataResourceDto getByModuleCodeAndCode(String code, String type);
}
