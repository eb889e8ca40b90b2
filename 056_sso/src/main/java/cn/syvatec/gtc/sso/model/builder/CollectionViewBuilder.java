/*
 * Copies between the project's Collection entity (not java.util.Collection) and UserCollectionDto
 * with Spring BeanUtils, for single items and for lists. Views built from a CollectionRef take
 * their data from the referenced collection and their sequence number from the ref itself.
 */
package cn.syvatec.gtc.sso.model.builder;

import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.model.entity.Collection;
import cn.syvatec.gtc.sso.model.entity.CollectionRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.util.CollectionUtils;

public class CollectionViewBuilder {
    public static void buildEntity(Collection collection, UserCollectionDto dto) {
        // Id and createAt are excluded, so updating an entity from a DTO cannot change its
        // identity or creation time.
        BeanUtils.copyProperties(dto, collection, new String[]{"id", "createAt"});
    }

    public static UserCollectionDto build(Collection collection) {
        UserCollectionDto dto = new UserCollectionDto();
        BeanUtils.copyProperties(collection, dto);
        return dto;
    }

    /**
     * The static type picks the overload: a java.util.Collection of entities lands here, while a
     * List of CollectionRef uses the ref version below. Both return an immutable empty list for
     * null or empty input.
     */
    public static List<UserCollectionDto> buildList(java.util.Collection<Collection> collections) {
        if (!CollectionUtils.isEmpty(collections)) {
            List<UserCollectionDto> dtos = new ArrayList<>();
            collections.stream().forEach((collection) -> {
                dtos.add(build(collection));
            });
            return dtos;
        }
        return Collections.emptyList();
    }

    public static UserCollectionDto build(CollectionRef collectionRef) {
        UserCollectionDto dto = build(collectionRef.getCollection());
        // The order value comes from the ref rather than the collection, so the same collection
        // can have a different position in each ref.
        dto.setSequenceNumber(collectionRef.getSequenceNumber());
        return dto;
    }

    public static List<UserCollectionDto> buildList(List<CollectionRef> collections) {
        if (!CollectionUtils.isEmpty(collections)) {
            List<UserCollectionDto> dtos = new ArrayList<>();
            collections.stream().forEach((collection) -> {
                dtos.add(build(collection));
            });
            return dtos;
        }
        return Collections.emptyList();
    }
}
