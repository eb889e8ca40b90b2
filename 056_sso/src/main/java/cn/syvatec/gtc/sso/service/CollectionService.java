/*
 * Declares saving, typed listing and deletion of user collections; most calls take a code string
 * alongside the collection.
 */
package cn.syvatec.gtc.sso.service;

import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;

import java.util.List;

public interface CollectionService {
    UserCollectionDto saveUserCollection(String code, UserCollectionDto dto);

    boolean deleteRelation(String code, String collectionId);

    /**
     * Overload that also narrows the relation removal by collection type.
     */
    boolean deleteRelation(String code, String collectionId ,String collectionType);

    boolean deleteCollection(String id);

    List<UserCollectionDto> listUserCollectionByType(String code, String type);

    UserCollectionDto saveCollection(UserCollectionDto dto);
}
