/*
 * Maps catalog (directory tree) operations onto HTTP requests under /catalog on the service named
 * by app.services.resource-core, decoding replies into CatalogView, Catalog, CatalogDto, Tpl, Map
 * or String. Tree reads work at several levels: roots by type or the default roots, children by id
 * or by parent id, whole trees by type, and the parent chain of a child. Writes save catalogs from
 * an entity or a raw Map, delete catalogs or their references, link or unlink resources and Tpl
 * records, and copy subtrees from a Map body. The three buildJSONTree calls return the layer tree
 * as a plain String rather than objects.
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
@RequestMapping("/catalog")
public interface CatalogClient {
    /**
     * 根据类型查询顶部树
     *
     * @param type
     * @return
     */
    @RequestMapping(value = "/query/root/{type}")
    List<CatalogView> findRootCatalog(@PathVariable(name = "type") String type);

    /**
     * <p>
     * 查询缺省的资源类型根节点（目录树），类似：图纸、基础数据、共享档案...
     * <p>
     * 查询结果类型只有两种：直接返回、然后拼装子类型
     * 第一类类型：map、list、excel、doc...
     * 第二类类型：stand、layer、files
     * </p>
     *
     * @return java.util.List<cn.syvatec.gtc.resource.domain.resource.dto.resource.CatalogView>
     **/
    @RequestMapping(value = "/default/root")
    List<CatalogView> findRootCatalog();

    /**
     * 查询资源大类：图纸，档案等
     * @return
     */
    @GetMapping(value = "/root/groups")
    Map findRootCatalogGroups();

    /**
     * Like findRootCatalogGroups above, this returns an untyped Map with no parameters, so callers
     * must know the key and value shapes the service sends back.
     */
    @GetMapping(value = "/root/getDataDownloadCatalogGroups")
    Map getDataDownloadCatalogGroups();
    /**
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/query/{id}/children")
    List<CatalogView> findChildCatalog(@PathVariable(name = "id") String id);

    /**
     * 根据父ID查询子节点
     */
    @GetMapping(value = "/query/children/{parentId}")
    List<CatalogView> findByParentId(@PathVariable(name = "parentId") String parentId);

    /**
     * 根据类型查询目录
     *
     * @param type
     * @return
     */
    @RequestMapping(value = "/query/type/{type}")
    List<Catalog> findCatalogByType(@PathVariable(name = "type") String type);

    /**
     * 根据id查询目录
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/query/id/{id}")
    Catalog findCatalogById(@PathVariable(name = "id") String id);

    /**
     * 根据类型获查询所有的资源目录树
     */
    @RequestMapping(value = "/query/findAllCatalogByType/{type}")
    List<CatalogView> findAllCatalogByType(@PathVariable(name = "type") String type);

    /**
     * 提示模板树
     *
     * @param type
     * @return
     */
    @RequestMapping(value = "/query/findAllResourceType")
    List<CatalogView> findAllResourceType(@RequestParam(name = "type") String type);

    /**
     * 查询父目录
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/query/findParentByChild/{id}")
    List findParentByChild(@PathVariable(name = "id") String id);

    /**
     * 新增或修改资源目录
     *
     * @param catalog
     * @return
     */
    @PostMapping(value = "/saveCatalog")
    Catalog saveCatalog(@RequestBody Catalog catalog);

    /**
     * 新建或修改资源目录
     *
     * @param requestParams id 同时可以作为标准文件的目录id
     * @return cn.syvatec.gtc.resource.domain.resource.metadata.Catalog
     * @description 扩展 标准文件，目录、模板参数配置规则信息
     */
    @PostMapping(value = "/saveCatalogParams")
    Catalog saveCatalogParams(@RequestBody Map requestParams);

    /**
     * 删除资源目录
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteCatalog/{id}")
    void deleteCatalog(@PathVariable(name = "id") String id);

    /**
     * 根据类型彻底删除目录
     *
     * @param type
     */
    @RequestMapping(value = "/deleteCatalogByType/{type}")
    void deleteCatalogByType(@PathVariable(name = "type") String type);

    /**
     * 删除资源目录关联关系
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/deleteRef/{id}")
    void deleteRef(@PathVariable(name = "id") String id);

    /**
     * 查询无下级的根目录，即parentCatalog为null且没有子
     *
     * @param parentId
     * @return
     */
    @GetMapping(value = "/findAllRootCatalog/{parentId}")
    List<Catalog> findAllRootCatalog(@PathVariable(name = "parentId") String parentId);

    /**
     * 根据顶部目录查询子节点
     * 返回结果包括该目录下各种下图资源统计情况
     *
     * @param parentId
     * @param type
     * @return
     */
    @GetMapping(value = "/findAllRootCatalogAndTotal/{type}/{parentId}")
    List<CatalogDto> findAllRootCatalogAndTotal(@PathVariable(name = "type") String type,
                                                @PathVariable(name = "parentId") String parentId);

    /**
     * 根据目录查询资源
     *
     * @param typeId
     * @return
     */
    @GetMapping("/findCatRefList/{id}")
    List<String> findCatRefList(@PathVariable(name = "id") String typeId);

    /**
     * @param catalogId
     * @param resources
     * @return
     * @description 为目录关联资源
     */
    @RequestMapping(value = "/associate/catalogAndResource")
    Catalog associateCatalogAndResources(@RequestParam(name = "catalogId") String catalogId,
                                         @RequestParam(name = "resources") String resources,
                                         @RequestParam(name = "replaceAll", required = false) boolean replaceAll);

    /**
     * 修改目录
     *
     * @param nodeArr
     * @return
     */
    @RequestMapping("/updateCatalog")
    Catalog updateCatalog(@RequestParam(name = "nodeArr") String nodeArr,
                          @RequestParam(name = "type") String type);

    /**
     * @param catalogId
     * @param resources
     * @return cn.syvatec.gtc.resource.domain.resource.metadata.Catalog
     * @description 取消 目录关联资源
     */
    @RequestMapping(value = "/remove/resource/ref")
    Catalog removeCatalogAndResources(@RequestParam(name = "catalogId") String catalogId,
                                      @RequestParam(name = "resources") String resources);

    /**
     * 查询目录和下图资源的关联关系，返回map
     *
     * @param
     * @return java.util.Map
     */
    @GetMapping("/sourcesCount")
    Map<String, Integer> getSourcesCountByType();

    /**
     * @param catalogIds
     * @return java.util.List
     * @description 根据目录id集合，查询类型任一为gtbh～gtms的集合
     */
    @GetMapping("/findCatalogIdsByIds/{catalogIds}")
    List<Catalog> findCatalogIdsByIds(@PathVariable(name = "catalogIds") String catalogIds);

    /**
     * 拷贝接口
     *
     * @param requestParams sourceParentCatalogId 原父目录
     *                      targetParentCatalogId 目的父目录
     *                      replaceCatalogId 由目录ID的集合
     *                      replaceResources 由资源ID的集合
     *                      childReplaceCatalogs 目的目录中不存在的子目录
     *                      childSameCatalogs 目的目录中已存在的子目录
     * @return java.lang.Object
     */
    @PostMapping("/copyCatalogs")
    Object copyCatalogs(@RequestBody Map requestParams);

    /**
     * @param catalogId
     * @param tplIds
     * @param replace
     * @return java.lang.Object
     * @description 建议、推荐、审批、禁用的标准文件、规则文件关联关系
     */
    @RequestMapping("/saveCatalogAndTplRef")
    Object saveCatTplRef(@RequestParam(name = "catalogId", required = false) String catalogId,
                         @RequestParam(name = "tplIds", required = false) String tplIds,
                         @RequestParam(name = "replace", required = false) boolean replace);

    /**
     * @param catalogId
     * @return java.util.List<cn.syvatec.gtc.resource.domain.resource.dto.tpl.Tpl>
     * @description 根据目录，查询关联标准文件、规则文件
     */
    @RequestMapping("/findTplsByCatalogId")
    List<Tpl> findTplsByCatalogId(@RequestParam(name = "catalogId", required = false) String catalogId);

    /**
     * @param tplId
     * @return java.util.List<cn.syvatec.gtc.resource.domain.resource.metadata.Catalog>
     * @description 根据标准文件、规则文件，查询关联建议、推荐、审批、禁用目录
     */
    @RequestMapping("/findCatalogsByTplId")
    List<Catalog> findCatalogsByTplId(@RequestParam(name = "tplId", required = false) String tplId);

    /**
     *目录地图资源树
     * @param catTypes
     * @return
     */
    @RequestMapping("/queryCatalogs")
    List<Catalog> queryCatalogs(@RequestParam(name = "catTypes", required = false) String catTypes);

    /**
     * 最接口处理并发多余数据
     * @return
     */
    @RequestMapping("/handleCatResData")
    boolean handleCatResData();

    /**
     * 获取gis图层树
     * @param type
     * @return
     */
    @RequestMapping("/buildJSONTree")
    String buildJSONTree(@RequestParam(name = "type", required = false) String type);

    /**
     * 获取gis图层树TreeList
     * @param role
     * @param type
     * @return
     */
    @RequestMapping("/buildJSONTreeByRole")
    String buildJSONTreeByRole(@RequestParam(name = "type", required = false) String type,
                                      @RequestParam(name = "roleId", required = false) String role);

    /**
     * 获取gis图层树TreeList
     * @param roleId
     * @param type
     * @return
     */
    @RequestMapping("/buildJSONTreeByRoleList")
    String buildJSONTreeByRoleList(@RequestParam(name = "type", required = false) String type,
                               @RequestParam(name = "roleList", required = false) List<String> roleId);

    /**
     *
     * @param type
     * @return
     */
    @GetMapping("/queryRootCatalogByType/{type}")
    Catalog queryRootCatalogByType(@PathVariable(name="type") String type);

    /**
     * 获取资源类型支出的附加属性
     */
    @GetMapping("/getResTypeAppendAttr")
    ResponseData getResTypeAppendAttr(@RequestParam(value = "type") String type);

    /**
     * Sends only the type query parameter and returns a Boolean rather than a number, so callers
     * get a yes/no answer, not a count.
     */
    @GetMapping(value = "/getCountByPidAndType")
    Boolean getCountByPidAndType(@RequestParam(value = "type") String type);

    /**
     * Passes title as a query parameter and, having no HTTP method, is sent as GET. The reply is a
     * List, so callers must handle zero or several catalogs with that title.
     */
    @RequestMapping("/findByTitle")
    List<Catalog> findByTitle(@RequestParam(value = "title") String title);
}
