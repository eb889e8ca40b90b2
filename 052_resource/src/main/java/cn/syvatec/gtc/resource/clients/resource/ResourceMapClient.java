/*
 * Declares Feign calls to the resource-core service for map layer searches and for the records
 * that link users to resources, including favourites. The service name comes from
 * app.services.resource-core and defaults to resource-core; contextId keeps this client's
 * configuration apart from other clients that name the same service. Every @RequestParam argument
 * travels as a query parameter, on the POST calls as well.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceLayer;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceView;
import cn.syvatec.gtc.resource.domain.resource.metadata.ResourceUserRef;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 地图资源：地图图层查询、用户资源（收藏）关系
 */
@FeignClient(name = "${app.services.resource-core:resource-core}", contextId = "resourceMapClient")
public interface ResourceMapClient {

    /**
     * Searches layers by optional keyword, catalog and type; paging and sorting come from the
     * Pageable argument.
     */
    @GetMapping("/resourceMap/query/layers")
    Page<ResourceLayer> queryMapResourceByCondition(@RequestParam(name = "keyword", required = false) String keyword,
                                                    @RequestParam(name = "catalogId", required = false) String catalogId,
                                                    @RequestParam(name = "type", required = false) String type, Pageable pageable);

    /**
     * A list of user ids goes out as the userId parameter, repeated once per id.
     */
    @GetMapping("/resourceMap/query/byUserIds")
    List<ResourceView> findResourcesListByUserId(@RequestParam(name = "userId", required = false) List<String> userId);

    /**
     * The reply is decoded into a raw Map, so its keys are whatever the remote service returns.
     */
    @PostMapping("/resourceMap/query/fav")
    Map findFavResListByUserId(@RequestParam(name = "userId", required = false) String userId);

    @PostMapping("/resourceMap/query/favByName")
    Map findFavResListByResName(@RequestParam(name = "userId") String userId,
                                @RequestParam(name = "resourceName", required = false) String resourceName);

    /**
     * isFavorite is a nullable Boolean and resourceIds is a list, both sent as query parameters;
     * the reply is decoded as ResourceUserRef records.
     */
    @PostMapping("/resourceMap/save/userRef")
    List<ResourceUserRef> saveResourceAndUserRef(@RequestParam(name = "userId", required = false) String userId,
                                                 @RequestParam(name = "resourceName", required = false) String resourceName,
                                                 @RequestParam(name = "isFavorite", required = false) Boolean isFavorite,
                                                 @RequestParam(name = "resourceIds", required = false) List<String> resourceIds);

    @PostMapping("/resourceMap/delete/fav")
    Boolean deleteFavRes(@RequestParam(name = "userId", required = false) String userId,
                         @RequestParam(name = "resourceIds", required = false) List<String> resourceIds);

    /**
     * Unlike deleteFavRes, this call takes only the user, with no resource ids.
     */
    @PostMapping("/resourceMap/delete/noFav")
    Boolean deleteNoFavRes(@RequestParam(name = "userId", required = false) String userId);

    @PostMapping("/resourceMap/query/isFav")
    Boolean forUserIsFavRes(@RequestParam(name = "userId", required = false) String userId,
                            @RequestParam(name = "resourceIds", required = false) List<String> resourceIds);

    @GetMapping("/resourceMap/query/resourceIds")
    List<String> findResourceIdByCatalogId(@RequestParam(name = "catalogId", required = false) String catalogId);
}
