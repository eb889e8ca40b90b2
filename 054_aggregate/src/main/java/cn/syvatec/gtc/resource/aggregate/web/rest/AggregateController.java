package cn.syvatec.gtc.resource.aggregate.web.rest;

import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.aggregate.service.intf.AgAgsRestCapableService;
import cn.syvatec.gtc.resource.aggregate.service.intf.AgWmsCapableService;
import cn.syvatec.gtc.resource.aggregate.service.intf.CapableService;
import cn.syvatec.gtc.resource.aggregate.utils.UrlUtil;
import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Aggregate REST controller
 */
@RestController
@CrossOrigin
@RequestMapping("/rest/aggregate")
public class AggregateController extends BaseController {

    @Autowired
    private CapableService capableService;

    @Autowired
    private AgAgsRestCapableService agAgsRestCapableService;

    @Autowired
    private AgWmsCapableService agWmsCapableService;

    /**
     * @param request     请求
     * @param resourceId  资源数据
     * @param capableType 服务类型
     * @param params      请求参数
     * @return 图片、缓存地址或服务信息
     * @description 获取聚合服务结果
     * ag_ags_rest: f=image 返回图片，f=json 返回缓存地址
     */
    @SuppressWarnings("unchecked")
    @GetMapping("/{resourceId}/{capableType}/**")
    public ResponseEntity getAggregateResult(HttpServletRequest request,
                                             @PathVariable("resourceId") String resourceId,
                                             @PathVariable("capableType") String capableType,
                                             @RequestParam Map<String, String> params) {
        //获取地址
        String uri = request.getRequestURI();
        String[] us = uri.split("/", 0);
        // Index 5 skips the leading empty element, rest, aggregate, resourceId and capableType.
        // Example: /rest/aggregate/r1/ag_wms/MapServer/export splits into seven parts and rejoins
        // the last two as /MapServer/export. With no trailing path the result is empty.
        uri = StringUtils.collectionToDelimitedString(Arrays.asList(us).subList(5, us.length), "", "/", "");
        // An unknown capableType name makes valueOf throw IllegalArgumentException.
        CapableType type = CapableType.valueOf(capableType);
        // The legend check ignores slashes and case, so /legend and /Legend/ both match.
        if (StringUtils.isEmpty(uri) || LEGEND.equalsIgnoreCase(uri.replace("/", "")) || uri.contains("/images/")) {
            Capable capable = capableService.getCapable(resourceId, type);
            // The capable's info must be JSON; only the first entry of its components list is
            // used, and an empty or absent list gives {} with 200.
            Map map = JSON.parseObject(capable.getInfo());
            List<Map> components = (List<Map>) map.get("components");
            if (CollectionUtils.isEmpty(components)) {
                return new ResponseEntity("{}", getHeaders(TYPE_JSON), HttpStatus.OK);
            }
            Map info = components.get(0);
            String capableId = MapUtils.getString(info, "capableId", "");
            Capable resCapable = capableService.getCapable(capableId);
            String queryString = UrlUtil.mapToQueryString(params);
            String resUrl = "";
            // There are three targets. An images path goes straight to the component's URL. The
            // service root goes to the proxy URL of the component's resource. A legend goes to the
            // component's URL plus the legend path.
            if (!LEGEND.equalsIgnoreCase(uri.replace("/", ""))) {
                if (uri.contains("/images/")) {
                    resUrl = resCapable.getUrl() + uri + "?" + queryString;
                    ResponseEntity<byte[]> responseEntity = null;
                    HttpHeaders headers = new HttpHeaders();
                    headers.setContentType(MediaType.APPLICATION_JSON);
                    HttpEntity<String> entity = new HttpEntity<>(headers);
                    try {
                        responseEntity = restTemplate.getForEntity(resUrl, byte[].class);

                    } catch (Exception e) {
                        logger.error("获取服务信息时发生异常", e);
                        // Any exception from the byte fetch becomes an empty 502 response.
                        responseEntity = new ResponseEntity<>(HttpStatus.BAD_GATEWAY);
                    }
                    return responseEntity;
                } else {
                    // getProxyUrl answers 404 through ResponseStatusException when the resource
                    // has no capable of this type.
                    resUrl = getProxyUrl(resCapable.getResource().getId(),resCapable.getType().toString()) + "?" + queryString;
                }
            } else {
                resUrl = resCapable.getUrl() + uri + "?" + queryString;
            }
            ResponseEntity<String> responseEntity = null;
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<String> entity = new HttpEntity<>(headers);
            try {
                // Root and legend are fetched by POST with no body and a JSON content type; on
                // success the upstream response is returned directly.
                responseEntity = restTemplate.postForEntity(resUrl, entity, String.class);
            } catch (Exception e) {
                logger.error("获取服务信息时发生异常", e);
                responseEntity = new ResponseEntity<>(HttpStatus.BAD_GATEWAY);
            }
            return responseEntity;
        }
        // The response stays null for types other than ag_ags_rest and ag_wms, for an unrecognized
        // f, and for a non-image format.
        ResponseEntity responseEntity = null;
        if (type.equals(CapableType.ag_ags_rest)) {
            // f defaults to json and is compared case-insensitively.
            String f = MapUtils.getString(params, "f", TYPE_JSON);
            switch (f.toLowerCase()) {
                case TYPE_IMAGE:
                    FileBean fileBean = agAgsRestCapableService.getImageByResourceCapable(resourceId, type, uri, params);
                    responseEntity = fileBean == null ? new ResponseEntity(HttpStatus.NOT_FOUND) : new ResponseEntity(fileBean.getContent(), getHeaders(fileBean.getFileType().name()), HttpStatus.OK);
                    break;
                case TYPE_JSON:
                    // The cache lookup receives f=image, not the json value the client sent.
                    params.put("f", "image");
                    String cachePath = agAgsRestCapableService.getCacheByResourceCapable(resourceId, type, uri, params);
                    responseEntity = cachePath == null ? new ResponseEntity(HttpStatus.NOT_FOUND) : new ResponseEntity(JSONObject.parseObject(getCacheJson(request.getScheme(), request.getServerName(), request.getServerPort() + cachePath)), getHeaders(TYPE_JSON), HttpStatus.OK);
                    break;
                default:
                    break;
            }
        } else if (type.equals(CapableType.ag_wms)) {
            // format defaults to image/png, and any value starting with image, such as image/jpeg,
            // is accepted.
            String format = MapUtils.getString(params, "format", "image/png");
            if (format.startsWith(TYPE_IMAGE)) {
                FileBean fileBean = agWmsCapableService.getImageByResourceCapable(resourceId, type, uri, params);
                responseEntity = fileBean == null ? new ResponseEntity(HttpStatus.NOT_FOUND) : new ResponseEntity(fileBean.getContent(), getHeaders(fileBean.getFileType().name()), HttpStatus.OK);
            }
        }
        return responseEntity;
    }

}
