/*
 * Serves the REST endpoints of a map front end under /rest/map. It builds catalog, region and
 * dictionary trees, enriches resource records, manages favourites, menus and roles, and handles
 * feature attachments. It also relays calls to a real-time assignment service and to a project
 * archive service. Most handlers pass straight through to injected service clients. Region and
 * user lookups instead call the auth service at authUrl through RestTemplate, adding the access
 * token from TokenManager. Several private helpers walk tree-shaped data recursively into plain
 * maps keyed by value, label or name, and children, which is the shape the front end reads.
 */
package cn.syvatec.gtc.resource.map.web.rest;

import cn.syvatec.gtc.clients.RegionManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.gis.clients.data.search.EsAttributeQueryClient;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.resource.Constant;
import cn.syvatec.gtc.resource.clients.resource.AttacnmentClient;
import cn.syvatec.gtc.resource.clients.resource.CatalogClient;
import cn.syvatec.gtc.resource.clients.resource.CjghglClient;
import cn.syvatec.gtc.resource.clients.resource.DictClient;
import cn.syvatec.gtc.resource.clients.resource.MenuClient;
import cn.syvatec.gtc.resource.clients.resource.ResourceClient;
import cn.syvatec.gtc.resource.clients.resource.ResourceMapClient;
import cn.syvatec.gtc.resource.clients.tpl.TplClient;
import cn.syvatec.gtc.resource.domain.resource.dto.geojson.Geojson;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.CapableView;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.CatalogView;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.MenuView;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceLayer;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceView;
import cn.syvatec.gtc.resource.domain.resource.dto.tpl.Tpl;
import cn.syvatec.gtc.resource.domain.resource.metadata.Attachment;
import cn.syvatec.gtc.resource.domain.resource.metadata.Catalog;
import cn.syvatec.gtc.resource.domain.resource.metadata.CjghglZjb;
import cn.syvatec.gtc.resource.domain.resource.metadata.Dict;
import cn.syvatec.gtc.resource.domain.resource.metadata.ResourceUserRef;
import cn.syvatec.gtc.resource.domain.resource.metadata.SpatialCoverageRef;
import cn.syvatec.gtc.resource.map.web.config.MapConfig;
import cn.syvatec.gtc.resource.map.web.config.RealTimeAssignmnet;
import cn.syvatec.gtc.resource.map.web.service.TokenManager;
import cn.syvatec.gtc.resource.support.http.HttpRequest;
import cn.syvatec.gtc.resource.utils.Utils;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.starter.gcas.util.HttpUtils;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * Cross-origin requests are allowed for every handler; handlers with no HTTP method in their
 * mapping answer any method.
 */
@RestController
@CrossOrigin
@RequestMapping("/rest/map")
public class MapRestController {

    @Autowired
    CatalogClient catalogClient;

    @Autowired
    ResourceClient resourceClient;

    @Autowired
    DictClient dictClient;

    @Autowired
    EsAttributeQueryClient esAttributeQueryClient;

    @Autowired
    ResourceMapClient resourceMapClient;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    RegionManagerClient regionManagerClient;

    @Autowired
    MenuClient menuClient;

    @Autowired
    TokenManager tokenManager;

    @Autowired
    DiscoveryClient discoveryClient;

    @Autowired
    RestTemplate restTemplate;

    /**
     * Endpoint of the project archive service that is queried by guId; detailsById posts to it.
     */
    @Value("${mapconfig.cjdagByIdUrl}")
    private String cjdagByIdUrl;

    /**
     * Endpoint of the project archive service that is queried by project name; detailsByName,
     * prjListByName and featuresByName all post to it.
     */
    @Value("${mapconfig.cjdagByNameUrl}")
    private String cjdagByNameUrl;

    /**
     * Base path of the auth service that serves users and regions; a trailing slash is added when
     * missing before sub-paths are appended.
     */
    @Value("${app.security.moduleAuthPath}")
    private String authUrl;

    @Autowired
    private TplClient tplClient;

    /**
     * Holds the URLs of the real-time assignment endpoints used by the /assignment handlers.
     */
    @Autowired
    private RealTimeAssignmnet realTimeAssignmnet;

    @Autowired
    private AttacnmentClient attacnmentClient;

    @Autowired
    private StorageClient storageClient;

    @Autowired
    private CjghglClient cjghglClient;

    @Autowired
    private MapConfig mapConfig;

    /**
     * Catalog type whose tree getAllCatalog returns as the client gives it, without turning it
     * into maps.
     */
    private static final String DEFAULT_CG_CATALOG = "CG";
    /**
     * Request parameter that names the search index; attrQuery takes it out of the parameters
     * before they become query terms.
     */
    private static final String INDEX = "index";
    private static final String REGION_CODE = "regionCode";

    /**
     * Field name in the index that holds the trimmed region prefix when split indexes are enabled.
     */
    private static final String INDEX_REGION_CODE = "REGION_CODE";
    /**
     * Two-digit group that prepareCode strips from the end of six-character region codes.
     */
    private static final String P_C_CODE = "00";
    /**
     * Length of the province prefix that prepareCode keeps for nine-character codes.
     */
    private static final int PROVINCE = 2;
    private static final String NAME = "name";
    private static final String LABEL = "label";
    private static final String CHILDREN = "children";
    private static final String VALUE = "value";
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Returns the catalog tree of one type. For any type but CG, lookup failures are logged and
     * turn into an empty list, and the result is rebuilt by getCatalogViewList, so leaves can also
     * list resources. For CG the client result is returned as is, and a failure reaches the
     * caller.
     */
    @RequestMapping(value = "/getAllCatalog")
    @CrossOrigin
    public Object getAllCatalog(@RequestParam(name = "type", required = false) String type,
                                @RequestParam(name = "serverCatalog", required = false) String serverCatalog) {
        if (!DEFAULT_CG_CATALOG.equals(type)) {
            List<CatalogView> catalogList = new ArrayList<>();
            try {
                catalogList = catalogClient.findAllCatalogByType(type);
            } catch (Exception e) {
                logger.error("获取资源目录树时发生错误",e);
            }

            return getCatalogViewList(catalogList, serverCatalog);
        }
        return catalogClient.findAllCatalogByType(type);
    }

    /**
     * Returns the JSON tree string built by the catalog client for the type.
     */
    @RequestMapping(value = "/getCatalogTree")
    @CrossOrigin
    public Object getCatalogTree(@RequestParam(name = "type", required = false) String type) {
        String catResJson = "";
        catResJson = catalogClient.buildJSONTree(type);
        return catResJson;
    }

    /**
     * Builds a role-filtered catalog tree when the dictionary flag disCat_is_show parses as true;
     * otherwise it builds the full tree. Only the first role of the user is used. A user with no
     * roles gets an empty string.
     */
    @RequestMapping(value = "/getCatalogTreeByRole")
    @CrossOrigin
    public Object getCatalogTreeByRole(@RequestParam(name = "type", required = false) String type, @RequestParam(name = "userName", required = false) String userName) {
        String catResJson = "";
        // When the token manager has no access token, getUserByName returns an empty UserDto, and
        // this user has no role list.
        UserDto userDto=getUserByName(userName);
        List<RoleDto> roleDtoList=userDto.getRoleRecordList();
        // Boolean.valueOf accepts only true in any letter case; any other value, including null,
        // counts as false.
        if(Boolean.valueOf(dictClient.findValueByKey("disCat_is_show").getValue())){
            if(!CollectionUtils.isEmpty(roleDtoList)) {
                catResJson=catalogClient.buildJSONTreeByRole(type,roleDtoList.get(0).getId());
            }
        }else {
            catResJson=catalogClient.buildJSONTree(type);
        }
        return catResJson;
    }


    /**
     * Returns enabled regions below a code as nested value, name and children maps. A blank code
     * falls back to the regioncodeconfig dictionary value. The code must have at least six
     * characters, because characters two to six are read.
     */
    @RequestMapping("/getAllRegions")
    public Object getAllRegions(@RequestParam(name = "regionCode", required = false) String regionCode) {
        String dictRegioncode = "";
        try {
            dictRegioncode = dictClient.findValueByKey("regioncodeconfig").getValue();
        } catch (Exception e) {
            logger.error(e.toString());
        }
        if (StringUtils.isBlank(regionCode)) {
            regionCode = dictRegioncode;
        }
        // One remote call finds the region id, then getAllChildrenRegions makes a further call for
        // each enabled descendant, so deep trees cost many requests.
        List<Map> regionList = findJuniorRegions(findRegionByCode(regionCode).getId());
        List<Map> mapList = new ArrayList<>();
        // Characters two to six equal to 0000 mark a province code. For 320000 the province's
        // children form the top level of the result; for 320100 the result is a single node for
        // 320100 with its children nested under it.
        if (!"0000".equals(regionCode.substring(2, 6))) {
            RegionDto regionDto = findRegionByCode(regionCode);
            Map map = new HashMap(16);
            map.put(VALUE, regionDto.getCode());
            map.put(NAME, regionDto.getName());
            map.put(CHILDREN, getAllChildrenRegions(regionList));
            mapList.add(map);
        } else {
            mapList = getAllChildrenRegions(regionList);
        }
        return mapList;
    }


    /**
     * Returns a display name for a code. A province or city code yields its own name. A county
     * code yields the city name followed by the county name. For example, 320102 looks up 320100
     * and 320102 and joins the two names.
     */
    @RequestMapping("/findRegionNameByCode")
    public Object findRegionNameByCode(@RequestParam(name = "regionCode", required = false) String regionCode) {
        String cityName = "";
        String countyName = "";
        RegionDto rdto = findRegionByCode(regionCode);
        if (regionCode.endsWith("0000")) {
            rdto = findRegionByCode(regionCode);
            return rdto.getName();
        } else {
            // Reached only when the code does not end in 0000, so this test selects city codes
            // such as 320100, whose last two characters are 00.
            if (!"0000".equals(regionCode.substring(2, 6))
                    && "00".equals(regionCode.substring(4, 6))) {
                rdto = findRegionByCode(regionCode);
                return rdto.getName();
            } else {
                // The city code is the first four characters plus 00; for 320102 that is 320100.
                cityName = findRegionByCode(regionCode.substring(0, 4) + "00").getName();
                countyName = findRegionByCode(regionCode).getName();
                return cityName + countyName;
            }
        }
    }


    /**
     * Fetches one region by code from the auth service. When there is no access token it skips the
     * call and returns an empty RegionDto, so callers then see null id and name.
     */
    private RegionDto findRegionByCode(String regionCode) {
        RegionDto rDto = new RegionDto();
        String accessToken = tokenManager.getAccessToken();
        if (StringUtils.isNotEmpty(accessToken)) {
            String authPath = "";
            // Appends a slash unless authUrl already ends in one, so the relative path below joins
            // correctly; a null authUrl becomes an empty base.
            if (authUrl != null && authUrl.lastIndexOf("/") != (authUrl.length() - 1)) {
                authPath = authUrl + "/";
            } else {
                authPath = authUrl == null ? "" : authUrl;
            }
            String requestUrl = authPath
                    .concat("rest/v1/regions/code?code=")
                    .concat(regionCode)
                    .concat("&access_token=")
                    .concat(accessToken);
            rDto = restTemplate.getForObject(requestUrl, RegionDto.class);
        }
        return rDto;
    }

    /**
     * Fetches the direct children of a region id from the auth service as raw maps. It returns an
     * empty list when there is no access token.
     */
    private List<Map> findJuniorRegions(String id) {
        List<Map> regionDtoList = new ArrayList<>();
        String accessToken = tokenManager.getAccessToken();
        if (StringUtils.isNotEmpty(accessToken)) {
            String authPath = "";
            if (authUrl != null && authUrl.lastIndexOf("/") != (authUrl.length() - 1)) {
                authPath = authUrl + "/";
            } else {
                authPath = authUrl == null ? "" : authUrl;
            }
            String requestUrl = authPath
                    .concat("rest/v1/regions/")
                    .concat(id)
                    .concat("/children")
                    .concat("?access_token=")
                    .concat(accessToken);
            // The response is read as a raw ArrayList, so each element is whatever map the JSON
            // converter builds, keyed by the service's field names, such as id, code, name and
            // enabled.
            regionDtoList = restTemplate.getForObject(requestUrl, ArrayList.class);
        }
        return regionDtoList;
    }

    /**
     * Turns region maps into value, name and checked nodes and recurses through findJuniorRegions
     * for each one. Each region map is expected to carry an enabled value, and only regions with
     * enabled equal to 1 are kept. A node gets a children key only when it has child regions.
     */
    private List<Map> getAllChildrenRegions(List<Map> regionList) {
        List<Map> mapList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(regionList)) {
            for (Map map : regionList) {
                if (MapUtils.getInteger(map, "enabled").intValue() == 1) {
                    Map resMap = new HashMap();
                    resMap.put(VALUE, MapUtils.getString(map, "code"));
                    resMap.put(NAME, MapUtils.getString(map, "name"));
                    // Every node starts unchecked; the flag is just part of the shape the front
                    // end expects.
                    resMap.put("checked", false);
                    List<Map> tempRegionList = findJuniorRegions(MapUtils.getString(map, "id"));
                    if (!CollectionUtils.isEmpty(tempRegionList)) {
                        resMap.put(CHILDREN, getAllChildrenRegions(tempRegionList));
                    }
                    mapList.add(resMap);
                }
            }
        } else {
            return new ArrayList<>();
        }
        return mapList;
    }

    /**
     * Runs an attribute phrase query against the index named in the request. The other request
     * parameters become match terms. It returns null when no index parameter is given.
     */
    @GetMapping("/attribute/query")
    Page<Feature> attrQuery(@RequestParam Map<String, String> params) {
        if (!params.containsKey(INDEX)) {
            return null;
        }
        String index = MapUtils.getString(params, INDEX);
        // index is removed from the parameters here, and regionCode further down, so that neither
        // is sent as a match term.
        params.remove(INDEX);
        String regionCode = MapUtils.getString(params, REGION_CODE);
        Dict dict =null;
        try {
            dict = dictClient.findValueByKey("enable_split_index");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The split-index flag is on only when the enable_split_index entry exists, has a
        // non-empty value and that value parses as true; a failed dictionary lookup leaves it off.
        boolean enableSplitIndex = dict ==null?false:
                StringUtils.isNotEmpty(dict.getValue()) && Boolean.valueOf(dict.getValue())? true : false;
        if (StringUtils.isNotEmpty(regionCode) && enableSplitIndex) {
            // With split indexes on, the region filter becomes a prefix of the code under
            // REGION_CODE; for example, 320100 becomes 3201.
            params.put(INDEX_REGION_CODE, prepareCode(regionCode));
        }
        params.remove(REGION_CODE);
        return esAttributeQueryClient.matchPhraseAndQuery(params, index);
    }

    /**
     * Cuts a region code down to its significant prefix. Six-character codes lose every trailing
     * 00 pair: 320100 becomes 3201, 320000 becomes 32, and 000000 becomes empty. Nine-character
     * codes are cut to the length of the first level that Utils.judgeRegionLevel accepts, checked
     * as province, then city, then area. Codes of any other length, or nine-character codes no
     * level matches, are returned unchanged.
     */
    private String prepareCode(String regionCode) {
        String temp = regionCode;
        if (regionCode.length() == 6) {
            while (temp.endsWith(P_C_CODE)) {
                temp = temp.substring(0, temp.length() - 2);
            }
        } else if (regionCode.length() == 9) {
            if (Utils.judgeRegionLevel(PROVINCE, regionCode)) {
                temp = temp.substring(0, PROVINCE);
            } else if (Utils.judgeRegionLevel(Constant.CITY, regionCode)) {
                temp = temp.substring(0, Constant.CITY);
            } else if (Utils.judgeRegionLevel(Constant.AREA, regionCode)) {
                temp = temp.substring(0, Constant.AREA);
            }
        }
        return temp;
    }

    /**
     * Loads a resource and fills in display fields. Creator and publisher names are replaced by
     * their aliases, catalog ids are split by catalog type, the projection is resolved, and the
     * resource-catalog ids are replaced by the parent chain of the first one.
     */
    @RequestMapping("/query/queryResourceById")
    public ResourceView queryResourceById(String id) {
        List listResc = new ArrayList();
        List listXzjg = new ArrayList();
        List listZszx = new ArrayList();
        ResourceView resourceView = resourceClient.queryResourceById(id);
        UserDto creator = userManagerClient.getUserDetailByUsername(resourceView.getCreator());
        // With no publisher an empty UserDto is used, so the publisher alias becomes whatever an
        // empty UserDto holds instead of triggering a lookup.
        UserDto publisher = resourceView.getPublisher() == null ? new UserDto() : userManagerClient.getUserDetailByUsername(resourceView.getPublisher());
        resourceView.setCreator(creator.getAlias());
        resourceView.setPublisher(publisher.getAlias());
        List<String> catalogIds = resourceView.getCatalogIds();
        // Each catalog id costs one catalog lookup. RESC ids and XZJG ids go to their own lists,
        // and every other type goes to the Zszx list. A setter runs only when a list gains an
        // entry, so a category with no ids keeps whatever value the view already held.
        for (String catologId : catalogIds) {
            Catalog catalog = catalogClient.findCatalogById(catologId);
            if ("RESC".equals(catalog.getType())) {
                listResc.add(catologId);
                resourceView.setRescIds(listResc);
            } else if ("XZJG".equals(catalog.getType())) {
                listXzjg.add(catologId);
                resourceView.setXzjgIds(listXzjg);
            } else {
                listZszx.add(catologId);
                resourceView.setZszxIds(listZszx);
            }
        }
        Map sourceMap = resourceView.getSource();
        if (sourceMap != null) {
            // A projection stored in the source map wins. Otherwise a non-zero wkid of the spatial
            // coverage is looked up, and its csType is used when present.
            if (sourceMap.containsKey("projection")) {
                String projection = sourceMap.get("projection").toString();
                resourceView.setProjection(projection);
            } else {
                if (resourceView.getSpatialCoverage() != null) {
                    int wkid = resourceView.getSpatialCoverage().getWkid();
                    if (wkid != 0) {
                        SpatialCoverageRef spatialCoverageRef = resourceClient.getSpatialCoverageRefByWkid(wkid);
                        if (spatialCoverageRef.getCsType() != null) {
                            resourceView.setProjection(spatialCoverageRef.getCsType());
                        }
                    }
                }
            }
        }
        // Only the first RESC id is expanded, through findParentByChild, into the list the client
        // returns; with no RESC ids an empty list is set so the field is never left null by this
        // method.
        if (!CollectionUtils.isEmpty(resourceView.getRescIds())) {
            List list1 = catalogClient.findParentByChild((String) resourceView.getRescIds().get(0));
            resourceView.setRescIds(list1);
        } else {
            resourceView.setRescIds(new ArrayList<>());
        }
        return resourceView;
    }

    /**
     * Lists resources matching catalog, type and region, and rewrites each icon id into a
     * thumbnail URL on the storage service.
     */
    @RequestMapping("/query/findResourceViewByCatalogAndRegionCode")
    public List<ResourceView> findResourceViewByCatalogAndRegionCode(@RequestParam(name = "catalog", required = false) String catalog,
                                                                     @RequestParam(name = "type", required = false) String type,
                                                                     @RequestParam(name = "region", required = false) String region) {
        List<ResourceView> resourceViews = resourceClient.condition2(catalog, type, region);
        List<Dict> dictList = new ArrayList<>();
        String storageUrl = "";
        try {
            // Uses the first registered storage-app instance. If the serverMapping dictionary
            // lookup then fails, storageUrl keeps that instance URI and the mapping list stays
            // empty; if discovery itself fails, storageUrl stays empty.
            storageUrl = discoveryClient.getInstances("storage-app").get(0).getUri().toString();
            dictList = dictClient.findDefaultDicts(dictClient.findValueByKey("serverMapping").getId());
        } catch (Exception e) {
            logger.error("请确认serverMapping字典项是否配置正确");
        }
        storageUrl = mappingUrl(storageUrl, dictList);
        for (ResourceView resourceView : resourceViews) {
            // For an icon id abc the result is the mapped storage URL followed by
            // /storage/rest/files/abc/thumbnail.
            resourceView.setIcon(storageUrl + "/storage/rest/files/" + resourceView.getIcon() + "/thumbnail");
        }
        return resourceViews;
    }

    /**
     * Recursively turns catalog views into value, label, type, status and weight maps. Inner nodes
     * hold converted children. Leaf nodes hold the catalog's resources when serverCatalog is
     * non-null, or an empty list otherwise. A null or empty input gives an empty list.
     */
    private List<Map> getCatalogViewList(List<CatalogView> catalogViewList, String serverCatalog) {
        List<ResourceView> resourceViewList = new ArrayList<>();
        List<Map> mapList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(catalogViewList)) {
            for (CatalogView catalogView : catalogViewList) {
                Map map = new HashMap(16);
                map.put(VALUE, catalogView.getId());
                map.put(LABEL, catalogView.getTitle());
                map.put("type", catalogView.getType());
                // Status is always the string 0 for every node built here.
                map.put("status", "0");
                map.put("weight", catalogView.getWeight());
                if (!CollectionUtils.isEmpty(catalogView.getChildren())) {
                    map.put(CHILDREN, getCatalogViewList(catalogView.getChildren(), serverCatalog));
                } else {
                    if (serverCatalog != null) {
                        // One resource query per leaf catalog, made with empty type and region
                        // filters.
                        resourceViewList = resourceClient.condition2(catalogView.getId(), "", "");
                    }
                    map.put(CHILDREN, resourceViewList);
                }
                mapList.add(map);
            }
            return mapList;
        }
        return new ArrayList<>();
    }

    /**
     * Returns the dictionary tree under the entry of the given type. When the type lookup fails
     * the error is logged and an empty list is returned.
     */
    @RequestMapping(value = "/getAllDicts")
    public Object getAllDicts(@RequestParam(name = "type", required = false) String type) {
        List<Dict> dictList = new ArrayList<>();
        try {
            dictList = dictClient.findDefaultDicts(dictClient.findDictByType(type).getId());
        } catch (Exception e) {
            logger.error("请确认字典项" + type + "是否配置正确");
        }
        return getDictList(dictList);
    }

    @RequestMapping(value = "/findDictByKey")
    public Object findDictByKey(@RequestParam(name = "key") String key) {
        return dictClient.findDictByType(key);
    }

    /**
     * Recursively turns dictionaries into maps carrying the id as value, the raw value as _value,
     * and the title, key, status and weight. It makes one child query per entry, and leaves get an
     * empty children list.
     */
    private List<Map> getDictList(List<Dict> dictList) {
        List<Map> mapList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(dictList)) {
            for (Dict dict : dictList) {
                Map map = new HashMap(16);
                map.put(VALUE, dict.getId());
                map.put("_value", dict.getValue());
                map.put(LABEL, dict.getTitle());
                map.put("dict_key", dict.getDict_key());
                map.put("status", "0");
                map.put("weight", dict.getWeight());
                List<Dict> childDicts = dictClient.findDefaultDicts(dict.getId());
                if (!CollectionUtils.isEmpty(childDicts)) {
                    map.put(CHILDREN, getDictList(childDicts));
                } else {
                    map.put(CHILDREN, new ArrayList<>());
                }
                mapList.add(map);
            }
        }
        return mapList;
    }

    /**
     * Returns one page of map resources filtered by keyword, catalog and type, paged by the
     * standard Spring paging parameters.
     */
    @GetMapping(value = "/query/queryMapResourceByCondition")
    public Page<ResourceLayer> queryMapResourceByCondition(@RequestParam(name = "keyword", required = false) String keyword,
                                                           @RequestParam(name = "catalogId", required = false) String catalogId,
                                                           @RequestParam(name = "type", required = false) String type, Pageable pageable) {
        return resourceMapClient.queryMapResourceByCondition(keyword, catalogId, type, pageable);
    }

    /**
     * Returns the resources linked to the given user ids.
     */
    @GetMapping(value = "/query/findResourcesListByUserId")
    public List<ResourceView> findResourcesListByUserId(@RequestParam(name = "userId", required = false) List<String> userId) {
        return resourceMapClient.findResourcesListByUserId(userId);
    }

    @PostMapping(value = "/query/findFavResListByUserId")
    Map findFavResListByUserId(@RequestParam(name = "userId", required = false) String userId) {
        return resourceMapClient.findFavResListByUserId(userId);
    }

    @PostMapping(value = "/query/findFavResListByResName")
    Map findFavResListByResName(@RequestParam(name = "userId") String userId,
                                @RequestParam(name = "resourceName", required = false) String resourceName) {
        return resourceMapClient.findFavResListByResName(userId, resourceName);

    }

    /**
     * Saves links between a user and resources, with the favourite flag, and returns the saved
     * links.
     */
    @RequestMapping(value = "/save/saveResourceAndUserRef")
    Iterable<ResourceUserRef> saveResourceAndUserRef(@RequestParam(name = "userId", required = false) String userId,
                                                     @RequestParam(name = "resourceName", required = false) String resourceName,
                                                     @RequestParam(name = "isFavorite", required = false) Boolean isFavorite,
                                                     @RequestParam(name = "resourceIds", required = false) List<String> resourceIds) {
        return resourceMapClient.saveResourceAndUserRef(userId, resourceName, isFavorite, resourceIds);

    }

    @RequestMapping(value = "/delete/deleteFavRes")
    Boolean deleteFavRes(@RequestParam(name = "userId", required = false) String userId,
                         @RequestParam(name = "resourceIds", required = false) List<String> resourceIds) {
        return resourceMapClient.deleteFavRes(userId, resourceIds);
    }

    @RequestMapping(value = "/delete/deleteNoFavRes")
    Boolean deleteNoFavRes(@RequestParam(name = "userId", required = false) String userId) {
        return resourceMapClient.deleteNoFavRes(userId);
    }

    @PostMapping("/query/forUserIsFavRes")
    Boolean forUserIsFavRes(@RequestParam(name = "userId", required = false) String userId,
                            @RequestParam(name = "resourceIds", required = false) List<String> resourceIds){
        return resourceMapClient.forUserIsFavRes(userId,resourceIds);
    }


    /**
     * Returns the root catalog groups as the catalog client builds them.
     */
    @RequestMapping("/root/groups")
    public Map findRootCatalogGroups() {
        return catalogClient.findRootCatalogGroups();
    }

    @RequestMapping("/query/children/{parentId}")
    public List<CatalogView> findByParentId(@PathVariable(name = "parentId") String parentId) {
        return catalogClient.findByParentId(parentId);
    }

    @RequestMapping("/query/getResByCat")
    public List<String> getResByCat(@RequestParam(name = "catalogId", required = false) String catalogId) {
        return resourceMapClient.findResourceIdByCatalogId(catalogId);
    }


    /**
     * Returns the roles of a user except the one named user.
     */
    @RequestMapping("/getUserRole")
    public List<RoleDto> getUserRole(@RequestParam(name = "user", required = false) String userName) {
        String commonUser = "user";
        UserDto loginUser = getUserByName(userName);
        List<RoleDto> roleList = loginUser.getRoleRecordList();
        // The role named user is dropped, so a user holding only that role gets an empty list.
        roleList = roleList.stream().filter(role -> !commonUser.equals(role.getName())).collect(Collectors.toList());
        return roleList;
    }

    /**
     * Returns the menus granted to a user's roles, with the role named user left out, under the
     * key menuPressions. An empty list is returned when no top-level menu of the type matches.
     */
    @RequestMapping("/getUserMenu")
    public Map getUserMenu(@RequestParam(name = "user", required = false) String userName, @RequestParam(name = "type", required = false) String type) {
        String commonUser = "user";
        Map menuMap =new HashMap(16);
        UserDto loginUser = getUserByName(userName);
        List<RoleDto> roleList = loginUser.getRoleRecordList();
        roleList = roleList.stream().filter(role -> !commonUser.equals(role.getName())).collect(Collectors.toList());
        List<String> menuRoleRefs=new ArrayList<>();
        // Menu ids from all roles are pooled in one list, so an id granted by two roles appears
        // twice.
        roleList.forEach(role -> menuRoleRefs.addAll(menuClient.queryMenuRoleRefsByRoleId(role.getId())));
        List<MenuView> resMenuList = new ArrayList<>();
        List<MenuView> menuViews = menuClient.findListMenuByIdAndAndTypeAndParentIsNullOrderByWeightAsc(menuRoleRefs, type);
        if (CollectionUtils.isEmpty(menuViews)) {
            menuMap.put("menuPressions", resMenuList);
            return menuMap;
        }
        List<MenuView> childDis = menuViews.get(0).getChildren();
        List<MenuView> res = new ArrayList<>();
        List<MenuView> secondDis = null;
        List<MenuView> thirdRes = null;
        // Only the first top-level menu has its children filtered, keeping the children whose id
        // is in the pooled list. A child is added once per time its id appears there, so a menu
        // granted by two roles shows up twice. Other top-level menus keep their children
        // unchanged.
        for (MenuView menuView : childDis) {
            for (String id : menuRoleRefs) {
                if (menuView.getId().equals(id)) {
                    res.add(menuView);
                }
            }
        }
        menuViews.get(0).setChildren(res);
        // Null entries are skipped and the rest are sorted by weight in ascending order.
        resMenuList=menuViews.stream().filter(menu -> menu!=null).sorted(Comparator.comparing(MenuView::getWeight)).collect(Collectors.toList());
        menuMap.put("menuPressions",resMenuList);
        return menuMap;
    }

    private List<MenuView> getMenuViewList(){
        return new ArrayList<>();
    }

    /**
     * Fetches a user by login name from the auth service. When there is no access token it makes
     * no call and returns an empty UserDto.
     */
    private UserDto getUserByName(String loginName) {
        UserDto dto = new UserDto();
        String accessToken = tokenManager.getAccessToken();
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(accessToken)) {
            String authPath = "";
            if (authUrl != null && authUrl.lastIndexOf("/") != (authUrl.length() - 1)) {
                authPath = authUrl + "/";
            } else {
                authPath = authUrl == null ? "" : authUrl;
            }
            String requestUrl = authPath
                    .concat("rest/v1/users/username?username=")
                    .concat(loginName)
                    .concat("&access_token=")
                    .concat(accessToken);

            dto = restTemplate.getForObject(requestUrl, UserDto.class);
        }
        return dto;
    }

    /**
     * Returns the capabilities recorded for a resource id.
     */
    @RequestMapping(value = "/query/findCapableByResId")
    public List<CapableView> findCapablesByResource(@RequestParam(name = "id") String id) {
        return resourceClient.findCapableByResId(id);
    }


    /**
     * Returns the value of the regioncodeConfig dictionary entry, or an empty string when the
     * lookup fails.
     */
    @RequestMapping("/query/getDefaultRegionCode")
    public String getDefaultRegionCode() {
        String regioncode = "";
        try {
            regioncode = dictClient.findValueByKey("regioncodeConfig").getValue();
        } catch (Exception e) {
            logger.error(e.toString());
        }
        return regioncode;
    }


    /**
     * Collects the values of the mapping dictionaries and lets Utils.urlMapping decide the URL to
     * use; a null or empty dictionary list passes an empty list.
     */
    private static String mappingUrl(String mappingUrl, List<Dict> dictList) {
        List<String> urlList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(dictList)) {
            for (Dict dict : dictList) {
                urlList.add(dict.getValue());
            }
        }
        return Utils.urlMapping(mappingUrl, urlList);
    }

    /**
     * Returns the template with the id, or null when the lookup throws; the failure is only
     * logged.
     */
    @RequestMapping("/query/queryTplById")
    public Tpl queryTplById(@RequestParam(name = "id") String id) {
        Tpl tpl = null;
        try {
            tpl = tplClient.getOne(id);
        } catch (Exception e) {
            logger.error("没有id为" + id + "的模版");
        }
        return tpl;
    }

    /**
     * Relays a GET to the configured organisations endpoint with no query string and returns the
     * parsed JSON cast to a List.
     */
    @RequestMapping("/assignment/getOrgans")
    public List getOrgans() {
        return (List) HttpRequest.get(realTimeAssignmnet.getOrgansUrl(), "", HttpRequest.RES_DATA_TYPE.json.name());
    }

    @RequestMapping("/assignment/getDevices")
    public List getDevices() {
        return (List) HttpRequest.get(realTimeAssignmnet.getDevicesUrl(), "", HttpRequest.RES_DATA_TYPE.json.name());
    }

    /**
     * Passes the device id on as the query string deviceId=<id>; the response is cast to a Map.
     */
    @RequestMapping("/assignment/getTracks")
    public Map getTracks(@RequestParam(name = "deviceId") String deviceId) {
        String queryString = "deviceId=".concat(deviceId);
        return (Map) HttpRequest.get(realTimeAssignmnet.getTracksUrl(), queryString, HttpRequest.RES_DATA_TYPE.json.name());
    }

    @RequestMapping("/assignment/getLandResource")
    public Map getLandResource() {
        return (Map) HttpRequest.get(realTimeAssignmnet.getLandResourceUrl(), "", HttpRequest.RES_DATA_TYPE.json.name());
    }

    /**
     * Relays a land assignment as a POST to the configured endpoint. Optional fields default to
     * empty strings, so the relayed map always carries all eight keys.
     */
    @RequestMapping("/assignment/postAssignLand")
    public Map postAssignLand(@RequestParam(name = "colZpDkmc") String colZpDkmc,
                              @RequestParam(name = "colZpYddw", required = false, defaultValue = "") String colZpYddw,
                              @RequestParam(name = "colZpYwlx") String colZpYwlx,
                              @RequestParam(name = "colZpZpbmid") String colZpZpbmid,
                              @RequestParam(name = "colZpXcyq", required = false, defaultValue = "") String colZpXcyq,
                              @RequestParam(name = "colZpCjbmid") String colZpCjbmid,
                              @RequestParam(name = "colZpDkid", required = false, defaultValue = "") String colZpDkid,
                              @RequestParam(name = "colGeostring") String colGeostring) {
        Map params = Maps.newHashMap();
        params.put("colZpDkmc", colZpDkmc);
        params.put("colZpYddw", colZpYddw);
        params.put("colZpYwlx", colZpYwlx);
        params.put("colZpZpbmid", colZpZpbmid);
        params.put("colZpXcyq", colZpXcyq);
        params.put("colZpCjbmid", colZpCjbmid);
        params.put("colZpDkid", colZpDkid);
        params.put("colGeostring", colGeostring);
        return (Map) HttpRequest.post(realTimeAssignmnet.getAssignLandUrl(), params, HttpRequest.RES_DATA_TYPE.json.name());
    }

    /**
     * Relays a text message request, with mobile and message, to the configured message endpoint.
     */
    @RequestMapping(value = "/assignment/postSendMsg")
    public Map postSendMsg(@RequestParam(name = "mobile") String mobile,
                           @RequestParam(name = "message", required = false, defaultValue = "") String message) {
        Map params = Maps.newHashMap();
        params.put("mobile", mobile);
        params.put("message", message);
        return (Map) HttpRequest.post(realTimeAssignmnet.getSendMsgUrl(), params, HttpRequest.RES_DATA_TYPE.json.name());
    }

    /**
     * Relays a route playback request keyed by lxid and returns the parsed response map.
     */
    @RequestMapping(value = "/assignment/getRoutePath")
    public Map getRoutePath(@RequestParam(name = "lxid") String lxid) {
        Map params = Maps.newHashMap();
        params.put("lxid", lxid);
        return (Map) HttpRequest.post(realTimeAssignmnet.getRoutePlayBackUrl(), params, HttpRequest.RES_DATA_TYPE.json.name());
    }

    /**
     * Passes the posted GeoJSON map to the resource client and returns its reply.
     */
    @PostMapping(value = "/saveGeoJson")
    public Map saveGeoJson(@RequestBody Map params) {
        return resourceClient.saveGeoJson(params);
    }

    @RequestMapping(value = "/queryByServiceId")
    Geojson queryByServiceId(@RequestParam(name = "serviceId", required = false) String serviceId){
        return resourceClient.queryByServiceId(serviceId);
    }

    /**
     * Stores the uploaded files of a multipart request and registers each one as an attachment of
     * the feature given by serverid, layerid and featureid. The request must be multipart and
     * carry those three parameters, and only the first value of each is used.
     */
    @RequestMapping("/attachmentUpload")
    public Map attachmentUpload(HttpServletRequest request){
        Map result = new HashMap();
        String serverid = request.getParameterValues("serverid")[0];
        String layerid = request.getParameterValues("layerid")[0];
        String featureid = request.getParameterValues("featureid")[0];

        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest)request;
        // Only the first file under each field name is handled. Each successful registration
        // overwrites success, so the map reports the last one. A failure puts its message under
        // error, so a reply can hold both keys, and a request with no files gets an empty map.
        for (Map.Entry<String, List<MultipartFile>> entry : multipartRequest.getMultiFileMap().entrySet()) {
            List<MultipartFile> filelist = entry.getValue();
            if (filelist != null && filelist.size() > 0) {
                MultipartFile file = filelist.get(0);
                try {
                    MultipartDto multipartDto = new MultipartDto();
                    multipartDto.setName(file.getName());
                    multipartDto.setContentType(file.getContentType());
                    multipartDto.setData(file.getBytes());
                    multipartDto.setOriginalFilename(file.getOriginalFilename());
                    multipartDto.setSize(file.getSize());
                    // The file goes to storage first, and the storage id it gets is what links the
                    // attachment record to the stored bytes.
                    StorageDto storageDto = storageClient.multipartUpload(multipartDto);
                    String storageid = storageDto.getId();
                    String fileName = file.getOriginalFilename();
                    Boolean success = attacnmentClient.uploadAttachment(serverid,layerid,featureid,storageid,fileName);
                    result.put("success",success);
                }catch(Exception ex){
                    result.put("error",ex.getLocalizedMessage());
                }
            }
        }
        return result;
    }

    /**
     * Lists the attachments recorded for one feature of a layer on a server.
     */
    @RequestMapping(value = "/getAttachments")
    public List<Attachment> getAttachments(@RequestParam(name = "serverid") String serverid,
                                                     @RequestParam(name = "layerid") String layerid,
                                                     @RequestParam(name = "featureid") String featureid){
        return attacnmentClient.getAttachmentsByFeature(serverid,layerid,featureid);
    }


    /**
     * Deletes the stored file first, and the attachment record only if that succeeds; otherwise it
     * returns a failure map built by Utils.resMap with the message 删除失败.
     */
    @RequestMapping(value = "/deleteAttachment")
    public Map deleteAttachment(@RequestParam(name = "id") String id,
                                             @RequestParam(name = "storageid") String storageid){
        List<String> ids =new ArrayList<>(1);
        ids.add(storageid);
        Boolean result = storageClient.deleteStorages(ids);
        if (result) {
            return attacnmentClient.deleteAttachment(id);
        }
        return Utils.resMap(result, "删除失败");
    }

    /**
     * Returns the download URL of the stored file with the id.
     */
    @GetMapping("getFileUrlById")
    public String getFileUrlById(@RequestParam(name="id") String id){
        StorageDto storageDto = storageClient.findById(id);
        return storageDto.getDownUrl();
    }

    /**
     * Saves the posted record through the client and returns the client's reply map.
     */
    @PostMapping(value = "/cjghgl/save")
    Map saveCjghglZjb(@RequestBody CjghglZjb cjghglZjb){
        return cjghglClient.saveCjghglZjb(cjghglZjb);
    }

    @GetMapping("/cjghgl/queryById")
    CjghglZjb queryById(@RequestParam(name="id") String id){
        return cjghglClient.queryById(id);
    }

    @GetMapping("/cjghgl/getGeometry")
    Map getGeometry(@RequestParam(name="id")String id){
        // Returns the geometry map the client gives for the record id.
        return cjghglClient.getGeoemtry(id);
    }

    @GetMapping("/cjghgl/update")
    Map update(@RequestParam(name="guId")String guId){
        return cjghglClient.update(guId);
    }

    /**
     * Queries the project archive by guId and returns one map per project, with labelled fields
     * for project name, address, builder and construction permit number. Missing fields are filled
     * with the no-data text 无数据. A negative reply gives one placeholder map without the permit
     * field. On any exception the error is logged and the list built so far is returned, which may
     * be empty.
     */
    @GetMapping("/cjghgl/detailsById")
    List detailsById(@RequestParam(name="guId")String guId){
        cjdagByIdUrl=cjdagByIdUrl;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("guId", guId);
        // The request body is a JSON object with the single key guId.
        String param = JSONObject.toJSONString(params);
        ArrayList resultList =new ArrayList();
        try {
            String res = HttpUtils.post(cjdagByIdUrl,param,null,null);
            Map result = (Map) JSON.parseObject(res,LinkedHashMap.class);
            // The service reports success in its result field; only the text true counts, and an
            // absent field throws, which lands in the catch.
            if ("true".equals(result.get("result").toString())){
                List projectinfo=(List)result.get("projectinfo");
                for (int i = 0; i < projectinfo.size(); i++) {
                    Map resultMap = new HashMap();
                    Map tempMap=new HashMap();
                    // Each entry is turned back into text and parsed again, so entries the parser
                    // has already built as maps come out as plain LinkedHashMaps.
                    tempMap=(Map)JSON.parseObject(projectinfo.get(i).toString(),LinkedHashMap.class);
                    if(tempMap.containsKey("projectname")){
                        resultMap.put("项目名称",tempMap.get("projectname"));
                    }else{
                        resultMap.put("项目名称","无数据");
                    }
                    if(tempMap.containsKey("jianshedidian")){
                        resultMap.put("项目地址",tempMap.get("jianshedidian"));
                    }else{
                        resultMap.put("项目地址","无数据");
                    }
                    if(tempMap.containsKey("jscompanyname")){
                        resultMap.put("建设单位",tempMap.get("jscompanyname"));
                    }else{
                        resultMap.put("建设单位","无数据");
                    }
                    if(tempMap.containsKey("shigongxukeno")){
                        resultMap.put("施工许可证号",tempMap.get("shigongxukeno"));
                    }else{
                        resultMap.put("施工许可证号","无数据");
                    }
                    resultList.add(resultMap);
                }
            }else{
                Map resultMap = new HashMap();
                resultMap.put("项目名称","无数据");
                resultMap.put("项目地址","无数据");
                resultMap.put("建设单位","无数据");
                resultList.add(resultMap);
            }
        }catch(Exception e){
            logger.error("根据id查询请求失败！",e);
        }
        return resultList;
    }

    /**
     * Queries the project archive by name and returns one map per engineering entry of the first
     * project only. Each map labels engineering name, address, construction company and approval
     * number, with missing fields set to 无数据. When the reply is not true, it returns a single
     * not-found map. Exceptions are logged and the partial list is returned.
     */
    @GetMapping("/cjghgl/detailsByName")
    List detailsByName(@RequestParam(name="prjname")String prjname){
        cjdagByNameUrl=cjdagByNameUrl;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("prjname", prjname);
        String param = JSONObject.toJSONString(params);
        ArrayList proResult =new ArrayList();
        try {
            String res = HttpUtils.post(cjdagByNameUrl,param,null,null);
            Map result = (Map) JSON.parseObject(res,LinkedHashMap.class);
            if ("true".equals(result.get("result").toString())){
                List projectinfo=(List)result.get("projectinfo");
                // Only the first project in projectinfo is read; further matches for the same name
                // are ignored.
                Map projectinfoMap = (Map)JSON.parseObject(projectinfo.get(0).toString(),LinkedHashMap.class);
                List gongchenglist=(List)projectinfoMap.get("gongchenglist");
                for(int i = 0;i<gongchenglist.size();i++){
                    Map resultMap = new HashMap();
                    Map tempMap = (Map)JSON.parseObject(gongchenglist.get(i).toString(),LinkedHashMap.class);
                    if(tempMap.containsKey("gongchengmingcheng")){
                        resultMap.put("工程名称",tempMap.get("gongchengmingcheng"));
                    }else{
                        resultMap.put("工程名称","无数据");
                    }
                    if(tempMap.containsKey("gongchengdizhi")){
                        resultMap.put("工程地址",tempMap.get("gongchengdizhi"));
                    }else{
                        resultMap.put("工程地址","无数据");
                    }
                    if(tempMap.containsKey("sgcompany")){
                        resultMap.put("施工单位",tempMap.get("sgcompany"));
                    }else{
                        resultMap.put("施工单位","无数据");
                    }
                    if(tempMap.containsKey("lixiangwenhao")){
                        resultMap.put("立项文号",tempMap.get("lixiangwenhao"));
                    }else{
                        resultMap.put("立项文号","无数据");
                    }
                    proResult.add(resultMap);
                }
            }else{
                Map resultMap = new HashMap();
                resultMap.put("工程名称","未找到该工程！");
                resultMap.put("工程状态"," ");
                proResult.add(resultMap);

            }
        }catch(Exception e){
            logger.error("根据项目名称查询请求失败！",e);
        }
        return proResult;
    }

    /**
     * Returns, for each matching project, a list whose first element is a summary with name and
     * status. A second element, holding a gongchenglist map, is added only when the project has
     * engineering entries. On a negative reply a single not-found map is added directly, so the
     * outer list then holds a map, not a list.
     */
    @GetMapping("/cjghgl/prjListByName")
    List prjListByName(@RequestParam(name="prjname")String prjname){
        cjdagByNameUrl=cjdagByNameUrl;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("prjname", prjname);
        String param = JSONObject.toJSONString(params);
        ArrayList  prjResult = new ArrayList();
        try{
            String res = HttpUtils.post(cjdagByNameUrl,param,null,null);
            Map result = (Map) JSON.parseObject(res,LinkedHashMap.class);
            if ("true".equals(result.get("result").toString())){
                List projectinfo=(List)result.get("projectinfo");
                for(int i=0;i<projectinfo.size();i++){
                    List  prjTempResult= new ArrayList();
                    Map resultMap = new HashMap();
                    Map tempMap = (Map)JSON.parseObject(projectinfo.get(i).toString(),LinkedHashMap.class);
                    if(tempMap.containsKey("projectname")){
                        resultMap.put("项目名称",tempMap.get("projectname"));
                    }else{
                        resultMap.put("项目名称","无数据");
                    }
                    // Status is decided only by whether a completiondate key is present: present
                    // gives 已完成, absent gives 未完成, whatever the value.
                    if(tempMap.containsKey("completiondate")){
                        resultMap.put("项目状态","已完成");
                    }else{
                        resultMap.put("项目状态","未完成");
                    }
                    prjTempResult.add(resultMap);
                    if(tempMap.containsKey("gongchenglist")){
                        List gongchengTemplist = (List)tempMap.get("gongchenglist");
                        List goncghenglist = new ArrayList();
                        for(int j=0;j<gongchengTemplist.size();j++){
                            Map gongchengMap = new HashMap();
                            Map tempgongchengMap=(Map)JSON.parseObject(gongchengTemplist.get(j).toString(),LinkedHashMap.class);
                            if(tempgongchengMap.containsKey("gongchengmingcheng")){
                                gongchengMap.put("工程名称",tempgongchengMap.get("gongchengmingcheng"));
                            }else{
                                gongchengMap.put("工程名称","无数据");
                            }
                            if(tempgongchengMap.containsKey("completiondate")){
                                gongchengMap.put("工程状态","已完成");
                            }else{
                                gongchengMap.put("工程状态","未完成");
                            }
                            // The engineering id comes from projectguid and is null when that key
                            // is absent.
                            gongchengMap.put("工程id",tempgongchengMap.get("projectguid"));
                            Map gcInfoMap = new HashMap();
                            // A geometry becomes a GeoJSON FeatureCollection with one Feature and
                            // empty properties; without one, feature holds the map {result:
                            // "null"}, with null as a string.
                            if(tempgongchengMap.containsKey("geometry")){
                                Map featuresMap = new HashMap();
                                Map properties = new HashMap();
                                featuresMap.put("type","Feature");
                                featuresMap.put("properties",properties);
                                String geometry = tempgongchengMap.get("geometry").toString();
                                Map geomrtryMap = (Map)JSON.parseObject(geometry,LinkedHashMap.class);
                                featuresMap.put("geometry",geomrtryMap);
                                List features = new ArrayList();
                                features.add(featuresMap);
                                gcInfoMap.put("type","FeatureCollection");
                                gcInfoMap.put("features",features);
                            }else{
                                gcInfoMap.put("result","null");
                            }
                            gongchengMap.put("feature",gcInfoMap);
                            goncghenglist.add(gongchengMap);
                        }
                        Map gongchenglistMap = new HashMap();
                        gongchenglistMap.put("gongchenglist",goncghenglist);
                        prjTempResult.add(gongchenglistMap);
                    }
                    prjResult.add(prjTempResult);
                }
            }else{
                Map resultMap = new HashMap();
                resultMap.put("项目名称","未找到该项目！");
                resultMap.put("项目状态"," ");
                prjResult.add(resultMap);
            }
        }catch(Exception e){
            logger.error("根据项目名称查询请求失败！",e);
        }
        return prjResult;
    }

    /**
     * Locates a project by name and wraps the geometry at the top level of the reply in a
     * one-feature GeoJSON FeatureCollection with empty properties. A negative reply or a missing
     * geometry gives {result: "null"}. A failed call or parse is logged and leaves the map empty.
     */
    @GetMapping
    ("/cjghgl/featuresByName")
    Map featuresByName(@RequestParam(name="prjname")String prjname){
        cjdagByNameUrl=cjdagByNameUrl;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("prjname", prjname);
        String param = JSONObject.toJSONString(params);
        Map projectinfoMap = new HashMap();
        try{
            String res = HttpUtils.post(cjdagByNameUrl,param,null,null);
            Map result = (Map) JSON.parseObject(res,LinkedHashMap.class);
            if ("true".equals(result.get("result").toString())){
                // The geometry is read from the top level of the reply, not from inside
                // projectinfo as prjListByName does.
                if(result.containsKey("geometry")){
                    Map featuresMap = new HashMap();
                    Map properties = new HashMap();
                    featuresMap.put("type","Feature");
                    featuresMap.put("properties",properties);
                    String geometry = result.get("geometry").toString();
                    Map geomrtryMap = (Map)JSON.parseObject(geometry,LinkedHashMap.class);
                    featuresMap.put("geometry",geomrtryMap);
                    List features = new ArrayList();
                    features.add(featuresMap);
                    projectinfoMap.put("type","FeatureCollection");
                    projectinfoMap.put("features",features);
                }else{
                    projectinfoMap.put("result","null");
                }
            }else{
                projectinfoMap.put("result","null");
            }
        }catch(Exception e){
            logger.error("根据项目名称定位请求失败！",e);
        }
        return projectinfoMap;
    }
}
