/*
 * REST endpoints under /rest/v1/collections that relay user-collection calls to CollectionService.
 * Per-user listing, saving and unlinking go under /users/{username}, and deleting the collection
 * object itself goes by its own id. The optional type parameter reaches the service as null when
 * omitted.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.service.CollectionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户收藏接口（CollectionManagerClient）
 */
@Api(value = "CollectionController", tags = "用户收藏接口")
@RestController
@RequestMapping("/rest/v1/collections")
public class CollectionController {

    /**
     * Injected service that performs all lookups and writes.
     */
    @Autowired
    private CollectionService collectionService;

    @ApiOperation("用户某类收藏")
    @GetMapping("/users/{username}")
    public List<UserCollectionDto> listUserCollectionByType(@PathVariable("username") String username,
                                                            @RequestParam(name = "type", required = false) String type) {
        // type may be null, and the service decides how a null type affects the listing.
        return collectionService.listUserCollectionByType(username, type);
    }

    @ApiOperation("保存用户收藏")
    @PostMapping("/users/{username}")
    public UserCollectionDto saveUserCollection(@PathVariable("username") String username, @RequestBody UserCollectionDto dto) {
        // The username comes from the path, not the body.
        return collectionService.saveUserCollection(username, dto);
    }

    @ApiOperation("取消用户收藏")
    @PostMapping("/users/{username}/delete")
    public Boolean deleteRelationByType(@PathVariable("username") String username, @RequestParam("collectionId") String collectionId,
                                        @RequestParam(name = "type", required = false) String type) {
        // Unlinking is a POST with collectionId and an optional type as query parameters. It is
        // separate from the DELETE below, which removes the collection object by id.
        return collectionService.deleteRelation(username, collectionId, type);
    }

    @ApiOperation("删除收藏对象")
    @DeleteMapping("/{id}")
    public Boolean deleteCollection(@PathVariable("id") String id) {
        return collectionService.deleteCollection(id);
    }
}
