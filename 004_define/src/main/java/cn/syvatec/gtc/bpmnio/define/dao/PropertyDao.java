/*
 * Repository for Property entities, each listed by sort order.
 */
package cn.syvatec.gtc.bpmnio.define.dao;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepository;
import cn.syvatec.gtc.bpmnio.define.model.entity.Elements;
import cn.syvatec.gtc.bpmnio.define.model.entity.Property;

import java.util.List;

import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface PropertyDao extends BaseRepository<Property,String>, JpaSpecificationExecutor<Property> {
    List<Property> findAllByOrderBySort();

    /**
     * Returns one element's properties, ordered by sort ascending.
     */
    List<Property> findAllByElementsOrderBySort(Elements elements);

    /**
     * The argument is compared against the mappingType column, not any variable name.
     */
    List<Property> findAllByMappingTypeOrderBySort(String variables);
}
