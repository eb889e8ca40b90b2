/*
 * Keeps user favorites as two records: a Collection identified by its code and type, and a
 * CollectionRef linking it to one user with an order number. Users are looked up by username,
 * passed in as code, and an unknown user gives null, false or an empty list. Saving reuses a
 * matching collection and link, so repeated saves update rather than add rows. The deletes remove
 * either one user's link or the collection record itself.
 */
package cn.syvatec.gtc.sso.service.impl;

import cn.syvatec.gtc.sso.dao.CollectionRepo;
import cn.syvatec.gtc.sso.dao.spec.CollectionRefSpecification;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.manager.CollectionManager;
import cn.syvatec.gtc.sso.manager.UserManager;
import cn.syvatec.gtc.sso.model.builder.CollectionViewBuilder;
import cn.syvatec.gtc.sso.model.entity.Collection;
import cn.syvatec.gtc.sso.model.entity.CollectionRef;
import cn.syvatec.gtc.sso.model.entity.User;
import cn.syvatec.gtc.sso.service.CollectionService;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户收藏：全局字典（编码 + 类型）与用户的关联；参数 code 为用户名
 */
@Service
@Transactional(readOnly = true)
public class CollectionServiceImpl implements CollectionService {

    @Autowired
    private CollectionManager collectionManager;
    @Autowired
    private CollectionRepo<Collection> collectionRepo;
    @Autowired
    private UserManager userManager;

    @Override
    @Transactional
    public UserCollectionDto saveUserCollection(String code, UserCollectionDto dto) {
        User user = userManager.findByUsername(code);
        if (user == null) {
            return null;
        }
        // Code plus type identify a collection: saving code A with type X twice updates the same
        // row.
        Collection collection = collectionManager.findByCodeAndType(dto.getCode(), dto.getType());
        if (collection == null) {
            collection = new Collection();
        }
        // The DTO is copied onto the found or new entity, so the fields of an existing collection
        // are overwritten.
        CollectionViewBuilder.buildEntity(collection, dto);
        Collection saved = collectionManager.save(collection);
        // Filters this user's links for the saved code and type down to the one pointing at this
        // exact collection id. If there is none, a new CollectionRef is made, so this path adds at
        // most one link per user and collection.
        CollectionRef ref = collectionManager.findRefAll(new CollectionRefSpecification()
                .setCode(saved.getCode()).setType(saved.getType()).setUserId(user.getId())).stream()
                .filter(r -> saved.getId().equals(r.getCollection().getId())).findFirst().orElseGet(CollectionRef::new);
        ref.setCollection(saved);
        ref.setUser(user);
        // A null order keeps the current value, which is 0 for a new link.
        if (dto.getSequenceNumber() != null) {
            ref.setSequenceNumber(dto.getSequenceNumber());
        }
        return CollectionViewBuilder.build(collectionManager.saveRelation(ref));
    }

    @Override
    @Transactional
    public boolean deleteRelation(String code, String collectionId) {
        User user = userManager.findByUsername(code);
        if (user == null) {
            return false;
        }
        // Returns true whenever the user exists; the manager's outcome is not checked.
        collectionManager.deleteRelation(user.getId(), collectionId);
        return true;
    }

    /**
     * collectionId 为收藏对象的编码，与类型一起找到收藏对象
     */
    @Override
    @Transactional
    public boolean deleteRelation(String code, String collectionId, String collectionType) {
        // Resolves code and type to the collection id, then reuses the two-argument delete. An
        // unknown collection returns false before the user is looked up.
        Collection collection = collectionManager.findByCodeAndType(collectionId, collectionType);
        if (collection == null) {
            return false;
        }
        return deleteRelation(code, collection.getId());
    }

    /**
     * 按 id 删除；调用方也有按编码传入的
     */
    @Override
    @Transactional
    public boolean deleteCollection(String id) {
        // Tries the argument as an id first and falls back to treating it as a code; the code
        // lookup does not consider type.
        Collection collection = collectionRepo.findById(id).orElseGet(() -> collectionManager.findByCode(id));
        if (collection == null) {
            return false;
        }
        collectionManager.delete(collection);
        return true;
    }

    @Override
    public List<UserCollectionDto> listUserCollectionByType(String code, String type) {
        User user = userManager.findByUsername(code);
        if (user == null) {
            return Collections.emptyList();
        }
        // Only the user's links of the given type are returned, built from the link rows rather
        // than the bare collections.
        return CollectionViewBuilder.buildList(collectionManager.findRefAll(new CollectionRefSpecification()
                .setType(type).setUserId(user.getId())));
    }

    @Override
    @Transactional
    public UserCollectionDto saveCollection(UserCollectionDto dto) {
        // Same find-or-create by code and type as saveUserCollection, but no user link is made or
        // changed.
        Collection collection = collectionManager.findByCodeAndType(dto.getCode(), dto.getType());
        if (collection == null) {
            collection = new Collection();
        }
        CollectionViewBuilder.buildEntity(collection, dto);
        return CollectionViewBuilder.build(collectionManager.save(collection));
    }
}
