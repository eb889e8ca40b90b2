/*
 * Reaches the resource-core endpoints under /catalog/res/type that link catalogs to resource types
 * and edit the extra attributes of types and resources. Most calls answer with the ResponseData
 * wrapper, while the save call returns a raw map and the lookup by type id returns the link
 * entities.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.config.response.ResponseData;
import cn.syvatec.gtc.resource.domain.resource.metadata.CatalogResTypeRef;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping(value = "/catalog/res/type")
public interface CatalogResTypeRefClient {

    @PostMapping("/save/res/type")
    Map save(@RequestBody Map catalogResTypes);

    @GetMapping("/find/res/{resourceTypeId}")
    List<CatalogResTypeRef> findAllByResourceId(@PathVariable(name = "resourceTypeId") String resourceTypeId);

    /**
     * This no-argument overload of findAllByResourceId calls a different path from the overload
     * that takes an id, so the argument list alone picks the endpoint.
     */
    @GetMapping("/getResourceTypeCatalogs")
    ResponseData findAllByResourceId();

    /**
     * The update payload travels as one string query parameter named data, and the server parses
     * it.
     */
    @RequestMapping(value = "/updateResourceTypeAppend")
    ResponseData updateResourceTypeAppend(@RequestParam("data") String data);

    @RequestMapping(value = "/updateResourceAttributeAppend")
    ResponseData updateResourceAttributeAppend(@RequestParam(name = "data") String data);

    @RequestMapping(value = "/deleteResourceType")
    ResponseData deleteResourceType(@RequestParam(name = "typeId") String typeId);

    /**
     * Sends typeId to the findDefaultCatalog path.
     */
    @RequestMapping(value = "/findDefaultCatalog")
    ResponseData findDefaultAttributes(@RequestParam(name = "typeId") String typeId);
}
