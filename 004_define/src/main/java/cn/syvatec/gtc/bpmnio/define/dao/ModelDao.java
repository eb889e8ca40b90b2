/*
 * Repository for Model entities, with name search and lookup by model key.
 */
package cn.syvatec.gtc.bpmnio.define.dao;

import cn.syvatec.gtc.bpmnio.define.jpa.BaseRepository;
import cn.syvatec.gtc.bpmnio.define.model.entity.Model;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ModelDao extends BaseRepository<Model,String>, JpaSpecificationExecutor<Model> {
    /**
     * Paged variant: the pageable's page applies after sorting newest first; name needs
     * caller-supplied wildcards.
     */
    Page findByNameLikeOrderByCreateAtDesc(String name, Pageable pageable);

    List findByNameLikeOrderByCreateAtDesc(String name);

    /**
     * Returns a list because the key is not treated as unique.
     */
    List findByModelKey(String key);
}
