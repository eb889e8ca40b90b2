/*
 * Declares storage for the domain Collection entity, not java.util.Collection, and its
 * CollectionRef links. It covers lookups by code and by code plus type, saving, and deletion.
 */
package cn.syvatec.gtc.sso.manager;

import cn.syvatec.gtc.sso.dao.spec.CollectionRefSpecification;
import cn.syvatec.gtc.sso.model.entity.Collection;
import cn.syvatec.gtc.sso.model.entity.CollectionRef;

import java.util.List;

public interface CollectionManager {

    Collection findByCode(String code);

    Collection findByCodeAndType(String code, String type);

    List<CollectionRef> findRefAll(CollectionRefSpecification spec);

    Collection save(Collection collection);

    /**
     * Relations are removed either for one user and collection pair, or for every link of a
     * collection through deleteRelationByCollection.
     */
    void deleteRelation(String userId, String collectionId);

    void delete(Collection collection);

    void deleteRelationByCollection(String collectionId);

    CollectionRef saveRelation(CollectionRef collectionRef);

}
