/*
 * Declares DataResource lookups by module and code, by id, or by a DataResourceDto. It also
 * declares save, delete by id, and listing through DataRecSpecification, paged or unpaged.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.dao.spec.DataRecSpecification;
import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.model.entity.DataResource;
import cn.syvatec.gtc.sso.model.entity.Module;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DataResourceManager {

    DataResource findModuleAndCode(Module module, String code);

    DataResource save(DataResource resource);

    void delete(String id);

    /**
     * The paged form takes the Pageable before the specification.
     */
    Page<DataResource> findAll(Pageable pageable,DataRecSpecification sepcification);

    DataResource findById(String id);

    DataResource findByDto(DataResourceDto dto);

    List<DataResource> findAll(DataRecSpecification sepcification);
}
