/*
 * Reads administrative regions from the auth service and runs attribute searches. getAllRegions
 * builds a nested region tree: findRegionByCode resolves the starting region, and
 * findJuniorRegions plus the recursive getAllChildrenRegions fetch each level over REST, each call
 * with a token from TokenManager. attrQuery turns a region code into a prefix with prepareCode and
 * judgeRegionLevel, then sends the parameters to the Elasticsearch attribute client. When no token
 * is returned, the region lookups return an empty list or an empty RegionDto without calling the
 * remote service.
 */
package cn.syvatec.gtc.resource.service.impl;

import cn.syvatec.gtc.gis.clients.data.search.EsAttributeQueryClient;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.resource.service.TokenManager;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.client.RestTemplate;

@Service
public class CommonService {

    @Value("${app.security.moduleAuthPath}")
    private String authUrl;

    @Autowired
    private TokenManager tokenManager;

    @Autowired
    private EsAttributeQueryClient esAttributeQueryClient;

    @Autowired
    RestTemplate restTemplate;

    private static final String LABEL = "label";
    private static final String CHILDREN = "children";
    private static final String VALUE = "value";
    private static final String NAME = "name";
    private static final String INDEX = "index";
    private static final String REGION_CODE = "regionCode";
    private static final String INDEX_REGION_CODE = "REGION_CODE";

    /**
     * 省，市，区级区划码位数
     */
    public static final Integer PROVINCE = 2;
    /**
     * These are the lengths of the code prefix that identify a province (2 digits), a city (4) or
     * an area (6).
     */
    public static final Integer CITY = 4;
    public static final Integer AREA = 6;

    private static final String P_C_CODE = "00";




    /**
     * 获取tree结构区划数据
     *
     * @param regionCode
     * @return
     */
    public Object getAllRegions(String regionCode) {
        // The first remote call resolves the code to the region's id, because the children
        // endpoint is addressed by id, not by code.
        List<Map> regionList = findJuniorRegions(findRegionByCode(regionCode).getId());
        List<Map> mapList = new ArrayList<>();

        //如果不是省级，把最上级也放入返回结果，为了页面树结构显示（也就是 广东省--》广州市--》海珠区-北京街）
        if(!"0000".equals(regionCode.substring(2,6)) ){
            RegionDto regionDto = findRegionByCode(regionCode);
            Map map = new HashMap<>(16);
            map.put(VALUE, regionDto.getCode());
            map.put(NAME, regionDto.getName());
            map.put(CHILDREN, getAllChildrenRegions(regionList));
            mapList.add(map);
        }else{
            mapList = getAllChildrenRegions(regionList);
        }
        return mapList;
    }

    /**
     * 根据父级区划id查找子级
     *
     * @param id
     * @return
     */
    private List<Map> findJuniorRegions(String id) {
        List<Map> regionDtoList = new ArrayList<>();
        // Without a token the request is skipped and the empty list is returned.
        String accessToken = tokenManager.getAccessToken();
        if (StringUtils.isNotEmpty(accessToken)) {
            String authPath = StringUtils.EMPTY;
            // Adds a trailing slash when authUrl lacks one, so "auth" and "auth/" both give
            // "auth/rest/v1/regions/{id}/children". A null authUrl turns into an empty prefix.
            if (authUrl != null && authUrl.lastIndexOf("/") != authUrl.length() - 1) {
                authPath = authUrl + "/";
            } else {
                authPath = (authUrl == null ? StringUtils.EMPTY : authUrl);
            }
            String requestUrl = authPath.concat("rest/v1/regions/").concat(id).concat("/children").concat("?access_token=").concat(accessToken);
            regionDtoList = restTemplate.getForObject(requestUrl, ArrayList.class);
        }
        return regionDtoList;
    }

    /**
     * 根据区划code查询对应的区域
     *
     * @param regionCode
     * @return
     */
    private RegionDto findRegionByCode(String regionCode) {
        // If no token is available this default-constructed RegionDto is returned instead of a
        // remote result.
        RegionDto rDto = new RegionDto();
        String accessToken = tokenManager.getAccessToken();
        if (StringUtils.isNotEmpty(accessToken)) {
            String authPath = StringUtils.EMPTY;
            if (authUrl != null && authUrl.lastIndexOf("/") != authUrl.length() - 1) {
                authPath = authUrl + "/";
            } else {
                authPath = (authUrl == null ? StringUtils.EMPTY : authUrl);
            }
            String requestUrl = authPath.concat("rest/v1/regions/code?code=").concat(regionCode).concat("&access_token=").concat(accessToken);
            rDto = restTemplate.getForObject(requestUrl, RegionDto.class);
        }
        return rDto;
    }

    /**
     * 返回树结构查询参数 递归处理子节点行政区划信息
     *
     * @param regionList
     * @return
     */
    private List<Map> getAllChildrenRegions(List<Map> regionList) {
        // Walks the tree depth-first and makes one children request for each enabled node, so a
        // tree of N enabled regions costs N remote calls. The recursion ends at nodes whose
        // children list is empty.
        List<Map> mapList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(regionList)) {
            for (Map map : regionList) {
                // Only entries whose "enabled" value is 1 are kept, and their whole subtree is
                // skipped when they are not enabled.
                if (MapUtils.getInteger(map, "enabled") == 1) {
                    Map resMap = new HashMap<>();
                    resMap.put(VALUE, MapUtils.getString(map, "code"));
                    resMap.put(NAME, MapUtils.getString(map, "name"));
                    resMap.put("checked", false);
                    List<Map> tempRegionList = findJuniorRegions(MapUtils.getString(map, "id"));
                    // A leaf node gets no CHILDREN key at all, instead of an empty list.
                    if (!CollectionUtils.isEmpty(tempRegionList)) {
                        resMap.put(CHILDREN, getAllChildrenRegions(tempRegionList));
                    }
                    mapList.add(resMap);
                }
            }
            return mapList;
        }
        return new ArrayList<>();
    }

    /**
     * 属性查询
     *
     * @param params
     * @return
     */
    public Page< Feature > attrQuery(@RequestParam Map<String, String> params) {
        // Without an "index" entry nothing is queried and null is returned.
        if (!params.containsKey(INDEX)) {
            return null;
        }
        String index = MapUtils.getString(params, INDEX);
        // Changes the caller's map in place: index is removed, and regionCode is replaced by
        // REGION_CODE holding a prefix. For example {index: x, regionCode: "440100"} is sent as
        // {REGION_CODE: "4401"} against index x.
        params.remove(INDEX);
        String regionCode = MapUtils.getString(params, REGION_CODE);
        boolean enableSplitIndex = true;
        if (StringUtils.isNotEmpty(regionCode) && enableSplitIndex) {
            params.put(INDEX_REGION_CODE, prepareCode(regionCode));
        }
        params.remove(REGION_CODE);
        return esAttributeQueryClient.matchPhraseAndQuery(params, index);
    }

    /**
     * 针对省级，地市级，区级查询
     */
    private String prepareCode(String regionCode) {
        // Six-digit codes lose trailing "00" pairs, so "440100" becomes "4401" and "440000"
        // becomes "44". Nine-digit codes are cut to the shortest level whose remaining digits are
        // all zero. For "440100000", the check at 2 parses "0100000" as 100000, which fails, while
        // the check at 4 parses "00000" as 0, giving "4401". Codes of any other length are
        // returned unchanged.
        String temp = regionCode;
        if (regionCode.length() == 6) {
            while (temp.endsWith(P_C_CODE)) {
                temp = temp.substring(0, temp.length() - 2);
            }
        } else if (regionCode.length() == 9) {
            if (judgeRegionLevel(PROVINCE, regionCode)) {
                temp = temp.substring(0, PROVINCE);
            } else if (judgeRegionLevel(CITY, regionCode)) {
                temp = temp.substring(0, CITY);
            } else if (judgeRegionLevel(AREA, regionCode)) {
                temp = temp.substring(0, AREA);
            }
        }
        return temp;
    }

    public static boolean judgeRegionLevel(Integer index, String regionCode) {
        boolean res = false;
        // Parses every digit after the first index digits, so leading zeros do not matter, and a
        // zero result means the code is at that level.
        if (Integer.parseInt(regionCode.substring(index, regionCode.length())) == 0) {
            //区划code 满足条件:除了前n位，后续都必须是0
            res = true;
        }
        return res;
    }
}
