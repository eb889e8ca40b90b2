/*
 * Stores named collections, looked up by code or by code and type, together with the CollectionRef
 * records that attach them, through CollectionRepo and CollectionRefRepo. Deleting a collection
 * first removes its relation rows with a repository call, then deletes the collection entity.
 * Relations can also be dropped alone, either for one user-and-collection pair or for every
 * relation of a collection.
 */
package cn.syvatec.gtc.sso.manager.impl;

import cn.syvatec.gtc.sso.dao.CollectionRefRepo;
import cn.syvatec.gtc.sso.dao.CollectionRepo;
import cn.syvatec.gtc.sso.dao.spec.CollectionRefSpecification;
import cn.syvatec.gtc.sso.manager.CollectionManager;
import cn.syvatec.gtc.sso.model.entity.Collection;
import cn.syvatec.gtc.sso.model.entity.CollectionRef;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class CollectionManagerImpl implements CollectionManager {

    @Autowired
    private CollectionRepo<Collection> collectionRepo;
    @Autowired
    private CollectionRefRepo<CollectionRef> collectionRefRepo;

    @Override
    public Collection findByCode(String code) {
        return collectionRepo.findByCode(code);
    }

    @Override
    public Collection findByCodeAndType(String code, String type) {
        return collectionRepo.findByCodeAndType(code, type);
    }

    @Override
    public List<CollectionRef> findRefAll(CollectionRefSpecification spec) {
        return collectionRefRepo.findAll(spec);
    }

    @Override
    public Collection save(Collection collection) {
        return collectionRepo.save(collection);
    }

    @Override
    public void deleteRelation(String userId, String collectionId) {
        // Removes only the relation between this user id and collection id; the collection itself
        // stays.
        collectionRepo.deleteRelation(userId, collectionId);
    }

    @Override
    public void delete(Collection collection) {
        // Relation rows go first, so none remain that point at the collection id deleted next.
        collectionRepo.deleteRelationByCollection(collection.getId());
        collectionRepo.delete(collection);
    }

    @Override
    public void deleteRelationByCollection(String collectionId) {
        // Clears every relation of the collection but keeps the collection row.
        collectionRepo.deleteRelationByCollection(collectionId);
    }

    @Override
    public CollectionRef saveRelation(CollectionRef collectionRef) {
        return collectionRefRepo.save(collectionRef);
    }
}
