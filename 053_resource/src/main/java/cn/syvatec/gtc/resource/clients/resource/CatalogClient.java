/*
 * Maps the catalog endpoints of the resource-core service: root and child lookups that return
 * catalog views or entities, saves, deletes, links from catalogs to resources or templates, JSON
 * tree building and counts. Each call becomes one HTTP request under /catalog, with identifiers
 * sent in the path or as query parameters depending on the method. Methods whose mapping names no
 * HTTP method go out as GET under the Feign Spring contract. Several arguments are sent under
 * names other than their Java names, and the server receives the annotation name.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.config.response.ResponseData;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.CatalogView;
import cn.syvatec.gtc.resource.domain.resource.dto.tpl.Tpl;
import cn.syvatec.gtc.resource.domain.resource.metadata.Catalog;
import cn.syvatec.gtc.resource.domain.resource.metadata.CatalogDto;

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
@RequestMapping(value = "/catalog")
public interface CatalogClient {
    /**
     * 基于应用查找所属目录树根节点
     *
     * @param app
     */
    @RequestMapping(value = "/query/root/{type}")
    List<CatalogView> findRootCatalog(@PathVariable(name = "type") String app);

    /**
     * This no-argument overload hits the default root path instead of the typed one, so the two
     * same-named methods reach different endpoints.
     */
    @RequestMapping(value = "/default/root")
    List<CatalogView> findRootCatalog();

    /**
     * The result is a raw map, and the server alone decides its keys and values.
     */
    @GetMapping(value = "/root/groups")
    Map findRootCatalogGroups();

    @GetMapping(value = "/root/getDataDownloadCatalogGroups")
    Map getDataDownloadCatalogGroups();

    /**
     * 查询某一目录的子目录
     *
     * @param id
     */
    @RequestMapping(value = "/query/{id}/children")
    List<CatalogView> findChildCatalog(@PathVariable(name = "id") String id);

    @GetMapping(value = "/query/children/{parentId}")
    List<CatalogView> findByParentId(@PathVariable(name = "parentId") String parentId);

    @RequestMapping(value = "/query/type/{type}")
    List<Catalog> findCatalogByType(@PathVariable(name = "type") String type);

    @RequestMapping(value = "/query/id/{id}")
    Catalog findCatalogById(@PathVariable(name = "id") String id);

    @RequestMapping("/query/findAllCatalogByType/{type}")
    List<CatalogView> findAllCatalogByType(@PathVariable(name = "type") String type);

    /**
     * Unlike findAllCatalogByType, this method sends the type as a query parameter, not as a path
     * segment.
     */
    @RequestMapping("/query/findAllResourceType")
    List<CatalogView> findAllResourceType(@RequestParam(name = "type") String type);

    /**
     * Returns a raw list, so callers cast the elements themselves.
     */
    @GetMapping("/query/findParentByChild/{id}")
    List findParentByChild(@PathVariable(name = "id") String id);

    @PostMapping("/saveCatalog")
    Catalog saveCatalog(@RequestBody Catalog catalog);

    /**
     * Unlike saveCatalog, this method sends the fields as a free-form map in the body.
     */
    @PostMapping("/saveCatalogParams")
    Catalog saveCatalogParams(@RequestBody Map param);

    @RequestMapping(value = "/deleteCatalog/{id}")
    void deleteCatalog(@PathVariable(name = "id") String id);

    @RequestMapping(value = "/deleteCatalogByType/{type}")
    void deleteCatalogByType(@PathVariable(name = "type") String type);

    /**
     * The resourceId argument fills the id path segment.
     */
    @RequestMapping(value = "/deleteRef/{id}")
    void deleteRef(@PathVariable(name = "id") String resourceId);

    /**
     * parentId fills the path segment.
     */
    @GetMapping(value = "/findAllRootCatalog/{parentId}")
    List<Catalog> findAllRootCatalog(@PathVariable(name = "parentId") String parentId);

    /**
     * type and parentId fill two path segments, in that order.
     */
    @GetMapping(value = "/findAllRootCatalogAndTotal/{type}/{parentId}")
    List<CatalogDto> findAllRootCatalogAndTotal(@PathVariable(name = "type") String type,
                                                @PathVariable(name = "parentId") String parentId);

    @GetMapping(value = "/findCatRefList/{id}")
    List<String> findCatRefList(@PathVariable(name = "id") String id);

    /**
     * 关联目录与资源
     *
     * @param catalogId
     * @param resources
     */
    @RequestMapping(value = "/associate/catalogAndResource")
    Catalog associateCatalogAndResources(@RequestParam(name = "catalogId") String catalogId,
                                         @RequestParam(name = "resources") String resources,
                                         @RequestParam(name = "replaceAll", required = false) boolean replaceAll);


    /**
     * 保存拖动之后的目录树
     *
     * @param nodeArr
     * @param parentId
     */
    @RequestMapping(value = "/updateCatalog")
    Catalog updateCatalog(@RequestParam(name = "nodeArr") String nodeArr, @RequestParam(name = "type") String parentId);

    /**
     * 移除分类和资源的关联
     *
     * @param catalogId
     * @param resources
     */
    @RequestMapping(value = "/remove/resource/ref")
    Catalog removeCatalogAndResources(@RequestParam(name = "catalogId") String catalogId,
                                      @RequestParam(name = "resources") String resources);


    /**
     * Counts come back as a map from string keys to integers that the server sets.
     */
    @GetMapping(value = "/sourcesCount")
    Map<String, Integer> getSourcesCountByType();

    /**
     * 基于id查询目录对象
     *
     * @param catalogIds
     */
    @GetMapping(value = "/findCatalogIdsByIds/{catalogIds}")
    List<Catalog> findCatalogIdsByIds(@PathVariable(name = "catalogIds") String catalogIds);

    /**
     * 复制目录信息
     *
     * @param params
     */
    @PostMapping(value = "/copyCatalogs")
    Object copyCatalogs(@RequestBody Map params);

    /**
     * tplId is sent under the plural name tplIds. The primitive replace flag always holds a value,
     * so it is sent on every call even though required is false.
     */
    @RequestMapping(value = "/saveCatalogAndTplRef")
    Object saveCatTplRef(@RequestParam(name = "catalogId", required = false) String catalogId,
                         @RequestParam(name = "tplIds", required = false) String tplId,
                         @RequestParam(name = "replace", required = false) boolean replace);


    /**
     * catId travels as catalogId.
     */
    @RequestMapping(value = "/findTplsByCatalogId")
    List<Tpl> findTplsByCatalogId(@RequestParam(name = "catalogId", required = false) String catId);

    @RequestMapping(value = "/findCatalogsByTplId")
    List<Catalog> findCatalogsByTplId(@RequestParam(name = "tplId", required = false) String tplId);

    @RequestMapping(value = "/queryCatalogs")
    List<Catalog> queryCatalogs(@RequestParam(name = "catTypes", required = false) String catTypes);

    /**
     * The call sends no parameters, and only a boolean comes back.
     */
    @RequestMapping(value = "/handleCatResData")
    boolean handleCatResData();

    /**
     * The tree comes back as JSON text, not parsed objects, so callers parse it themselves.
     */
    @RequestMapping(value = "/buildJSONTree")
    String buildJSONTree(@RequestParam(name = "type", required = false) String type);

    /**
     * Works like buildJSONTree with an extra optional roleId query parameter.
     */
    @RequestMapping(value = "/buildJSONTreeByRole")
    String buildJSONTreeByRole(@RequestParam(name = "type", required = false) String type,
                               @RequestParam(name = "roleId", required = false) String roleId);

    @GetMapping(value = "/queryRootCatalogByType/{type}")
    Catalog queryRootCatalogByType(@PathVariable(name = "type") String type);

    /**
     * The type goes as a query parameter, and the answer is wrapped in ResponseData.
     */
    @GetMapping(value = "/getResTypeAppendAttr")
    ResponseData getResTypeAppendAttr(@RequestParam("type") String type);

    /**
     * Only the type is sent, as a query parameter.
     */
    @GetMapping("/getCountByPidAndType")
    Boolean getCountByPidAndType(@RequestParam("type") String type);


}
