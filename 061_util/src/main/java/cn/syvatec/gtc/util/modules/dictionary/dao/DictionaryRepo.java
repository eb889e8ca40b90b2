/*
 * Spring Data derives each finder's query from its method name; one explicit JPQL query lists the
 * distinct client ids in use.
 */
package cn.syvatec.gtc.util.modules.dictionary.dao;

import cn.syvatec.gtc.util.modules.dictionary.bean.Dictionary;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface DictionaryRepo<R extends Dictionary> extends JpaRepository<Dictionary, String>, JpaSpecificationExecutor<Dictionary> {

    Dictionary findByCode(String code);

    Dictionary findByCodeAndClientId(String code, String clientId);

    List<Dictionary> findByParentIdOrderByWeight(String parentId);

    /**
     * Like passes the argument unchanged, so the caller supplies the % wildcards.
     */
    List<Dictionary> findByPathLikeOrderByWeight(String path);

    @Query("select distinct d.clientId from Dictionary d")
    List<String> listAllClientId();
}
