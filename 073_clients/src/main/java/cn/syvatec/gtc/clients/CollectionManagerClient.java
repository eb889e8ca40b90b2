/*
 * Declares the account-app user-collection endpoints as a Feign client, with calls scoped to a
 * username in the path, except deleteCollection, which works by collection id alone. contextId
 * separates this client's bean from the other account-app clients.
 */
package cn.syvatec.gtc.clients;

import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;

import java.util.List;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 账号服务：用户收藏（056_sso /rest/v1/collections）
 */
@FeignClient(name = "account-app", contextId = "collectionManagerClient", configuration = PageableEncoderConfiguration.class)
public interface CollectionManagerClient {

    /**
     * The type parameter is optional and narrows the listed collections to one type.
     */
    @GetMapping("/rest/v1/collections/users/{username}")
    List<UserCollectionDto> listUserCollectionByType(@PathVariable("username") String username, @RequestParam(name = "type", required = false) String type);

    /**
     * Saves the dto from the body under the username given in the path.
     */
    @PostMapping("/rest/v1/collections/users/{username}")
    UserCollectionDto saveUserCollection(@PathVariable("username") String username, @RequestBody UserCollectionDto dto);

    /**
     * Removing a user's relation to a collection is a POST to .../delete, with collectionId
     * required and type optional.
     */
    @PostMapping("/rest/v1/collections/users/{username}/delete")
    Boolean deleteRelationByType(@PathVariable("username") String username, @RequestParam("collectionId") String collectionId,
                                 @RequestParam(name = "type", required = false) String type);

    /**
     * Deletes the collection by its own id, with no username involved.
     */
    @DeleteMapping("/rest/v1/collections/{id}")
    Boolean deleteCollection(@PathVariable("id") String id);
}
