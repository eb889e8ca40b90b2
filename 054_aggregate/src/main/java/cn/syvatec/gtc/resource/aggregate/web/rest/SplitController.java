/*
 * Serves GET requests under /rest/split for sp_ags_rest and sp_ags_tile capabilities, identified
 * by resource id and type. With nothing after the type, it follows the capability's info
 * src.capableId to a source capability and relays a POST to that source's proxy URL with the same
 * query parameters. It returns the upstream response, or 502 on failure. With a trailing path,
 * sp_ags_rest requests go to the rest split service, where f selects image bytes or cache-path
 * JSON, and sp_ags_tile requests get image bytes. The services resolve the capability themselves
 * from resource id and type.
 */
package cn.syvatec.gtc.resource.aggregate.web.rest;

import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.aggregate.service.intf.CapableService;
import cn.syvatec.gtc.resource.aggregate.service.intf.SpAgsRestCapableService;
import cn.syvatec.gtc.resource.aggregate.service.intf.SpAgsTileCapableService;
import cn.syvatec.gtc.resource.aggregate.utils.UrlUtil;
import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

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

@RestController
@CrossOrigin
@RequestMapping("/rest/split")
public class SplitController extends BaseController {
    /**
     * Used only in the empty-path branch, to resolve both the split capability and the source it
     * points to.
     */
    @Autowired
    private CapableService capableService;

    /**
     * Typed services that receive resourceId and type rather than an already resolved capability
     * URL.
     */
    @Autowired
    private SpAgsTileCapableService spAgsTileCapableService;

    @Autowired
    private SpAgsRestCapableService spAgsRestCapableService;

    @GetMapping("/{resourceId}/{capableType}/**")
    public ResponseEntity getAggregateResult(HttpServletRequest request,@PathVariable("resourceId")String resourceId,
                                             @PathVariable("capableType")String capableType, @RequestParam Map<String,String> params){
            // Same extraction as the /rest/gsc handler: "/rest/split/r1/sp_ags_tile/tile/3/4/5"
            // becomes "/tile/3/4/5". The five skipped segments are the empty first one, rest,
            // split, the id and the type.
            String uri = request.getRequestURI();
            String[] us = uri.split("/");
            uri=StringUtils.collectionToDelimitedString(Arrays.asList(us).subList(5,us.length),"","/","");
            CapableType type = CapableType.valueOf(capableType);
            // Also true for a trailing slash after the type, since String.split drops trailing
            // empty segments.
            if(StringUtils.isEmpty(uri)){
                Capable capable = capableService.getCapable(resourceId,type);
                // info is parsed as a JSON object whose src must be a nested object. When src is
                // missing, the client gets an empty JSON body rather than an error.
                Map map = JSON.parseObject(capable.getInfo());
                Map src = (Map) map.get("src");
                if(src==null){
                    return new ResponseEntity("{}", getHeaders("json"), HttpStatus.OK);
                }else {
                    // A src without capableId passes "" to the lookup.
                    String capableId = MapUtils.getString(src,"capableId","");
                    Capable resCapable = capableService.getCapable(capableId);
                    // Client query parameters are serialised by UrlUtil and appended after "?" to
                    // the source's proxy URL, so the relay carries the same parameters.
                    String queryString = UrlUtil.mapToQueryString(params);
                    String resUrl=getProxyUrl(resCapable.getResource().getId(),resCapable.getType().toString())+"?"+queryString;
                    //默认请求，从服务信息的src节点找到源服务，再转发到资源服务，完成请求
                    ResponseEntity<String> responseEntity = null;
                    // The POST carries only a JSON content-type header and no body; all request
                    // data travels in the query string.
                    HttpHeaders headers = new HttpHeaders();
                    headers.setContentType(MediaType.APPLICATION_JSON);
                    HttpEntity<String> entity = new HttpEntity<>(headers);
                    try {
                        // The upstream status, headers and body go back to the client exactly as
                        // the template returns them.
                        responseEntity = restTemplate.postForEntity(resUrl, entity, String.class);
                    } catch (Exception e) {
                        logger.error("获取服务信息时发生异常", e);
                        return new ResponseEntity(HttpStatus.BAD_GATEWAY);
                    }
                    // If the POST threw, the client gets a bad gateway status instead.
                    return responseEntity;
                }

            }else {
                ResponseEntity responseEntity = null;
                // Only these two types are handled; any other type reaches the return with no
                // response built.
                if(type.equals(CapableType.sp_ags_rest)){
                    // f defaults to json and is matched ignoring case; only image and json produce
                    // a response.
                    String f = MapUtils.getString(params,"f","json");
                    switch (f.toLowerCase()){
                        case "image":
                            FileBean fileBean = spAgsRestCapableService.getImageByResourceCapable(resourceId,type,uri,params);
                            responseEntity = new ResponseEntity(fileBean.getContent(), getHeaders(fileBean.getFileType().name()), HttpStatus.OK);
                            break;
                        case "json":
                            // Forced to image so an image is cached, and the client gets JSON from
                            // getCacheJson. Its third argument is port plus path, e.g. 8080 and
                            // "/c/1.png" give "8080/c/1.png".
                            params.put("f", "image");
                            String cachePath = spAgsRestCapableService.getCacheByResourceCapable(resourceId,type,uri,params);
                            responseEntity = new ResponseEntity(JSONObject.parseObject(getCacheJson(request.getScheme(),request.getServerName(), request.getServerPort() + cachePath)), getHeaders("json"), HttpStatus.OK);
                            break;
                    }
                }else if(type.equals(CapableType.sp_ags_tile)){
                    // Tile requests ignore f and return image bytes, with the content type taken
                    // from the file type's name.
                    FileBean fileBean = spAgsTileCapableService.getImageByResourceCapable(resourceId,type,uri,params);
                    responseEntity = new ResponseEntity(fileBean.getContent(), getHeaders(fileBean.getFileType().name()), HttpStatus.OK);
                }
                return responseEntity;
            }
    }
}
