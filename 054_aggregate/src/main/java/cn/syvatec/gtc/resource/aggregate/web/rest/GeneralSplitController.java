/*
 * Serves GET requests under /rest/gsc. It takes the path after the resource id and capability
 * type, looks up the stored capability for that pair, and passes the capability's URL, the
 * trailing path and the query parameters to one of three split services. The service is chosen by
 * type and by whether the path ends in "export". For ags_rest, and for ags_tile export requests,
 * parameters from the resource's split configuration are merged in first; the f parameter then
 * chooses between image bytes and JSON built from a cached image path. Non-export ags_tile and
 * spm_rest requests stream back the image file the service returns.
 */
package cn.syvatec.gtc.resource.aggregate.web.rest;

import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.aggregate.service.intf.CapableService;
import cn.syvatec.gtc.resource.aggregate.service.intf.SplitService;
import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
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
@RequestMapping("/rest/gsc")
public class GeneralSplitController extends BaseController {

    @Autowired
    private CapableService capableService;

    /**
     * The three SplitService beans are injected by bean name. The tile one serves only non-export
     * ags_tile, the rest one serves ags_rest and ags_tile export, and the spm one serves spm_rest.
     */
    @Resource(name = "spAgsTileCapableServiceImpl")
    private SplitService spAgsTileCapableService;

    @Resource(name = "spAgsRestCapableServiceImpl")
    private SplitService spAgsRestCapableService;

    @Resource(name = "spmRestCapableServiceImpl")
    private SplitService spmRestCapableService;

    /**
     * Returned for a bare /rest/gsc/{id}/{type} request with nothing after the type, without
     * calling any service.
     */
    private static final String DEFAULT_JSON = "{\"status\":\"ok\"}";

    @GetMapping("/{resourceId}/{capableType}/**")
    public ResponseEntity getSplitResult(HttpServletRequest request, @PathVariable("resourceId") String resourceId,
                                         @PathVariable("capableType") String capableType, @RequestParam Map<String, String> params){
        // Rebuilds the trailing path from the raw URI. Splitting
        // "/rest/gsc/r1/ags_rest/MapServer/export" gives ["", "rest", "gsc", "r1", "ags_rest",
        // "MapServer", "export"]; dropping the first five and prefixing each remaining segment
        // with "/" yields "/MapServer/export". Index 5 relies on the URI starting directly with
        // /rest/gsc.
        String uri = request.getRequestURI();
        String[] us = uri.split("/");
        uri = StringUtils.collectionToDelimitedString(Arrays.asList(us).subList(5, us.length), "", "/", "");
        // valueOf throws IllegalArgumentException for any capableType that is not an exact enum
        // constant name, before any lookup happens.
        CapableType type = CapableType.valueOf(capableType);

        // An empty sublist yields an empty string. A trailing slash counts too, because
        // String.split drops trailing empty segments.
        if(StringUtils.isEmpty(uri)) {
            return new ResponseEntity(DEFAULT_JSON, getHeaders("json"),
                    HttpStatus.OK);
        }

        Capable capable = capableService.getCapable(resourceId, type);
        // The check ignores case over the whole rebuilt path, so "/MapServer/EXPORT" also counts
        // as an export.
        boolean beExport = uri.toLowerCase().endsWith("export");//是否导出
        // The first condition below groups as ags_rest || (ags_tile && beExport), since && binds
        // tighter than ||. A type outside the three handled branches leaves this unset.
        ResponseEntity responseEntity = null;
        //注意，如果是export请求，并且是ags_tile图源，目前用的还是公共且统一的返回字节流方式
        if (type.equals(CapableType.ags_rest) || type.equals(CapableType.ags_tile) && beExport) {
            ///属性拆分，根据拆分配置中的requestParams追加参数
            String source = capable.getResource().getSource();
            // source holds the resource's JSON text; only its "splitConfig" field, itself a JSON
            // string, is read.
            if (!Strings.isNullOrEmpty(source)) {
                try {
                    JSONObject sourceMap = JSONObject.parseObject(source);
                    String splitConfig = sourceMap.getString("splitConfig");
                    if (!Strings.isNullOrEmpty(splitConfig)) {
                        JSONObject info = JSONObject.parseObject(splitConfig);
                        // Each requestParams entry is written into the query map with
                        // String.valueOf and overrides a client value with the same key. This runs
                        // before f is read, so the config can also set f.
                        if (info != null && info.containsKey("requestParams")) {
                            JSONObject requestParams = info.getJSONObject("requestParams");
                            requestParams.forEach((k, v) -> {
                                params.put(k, String.valueOf(v));
                            });
                        }
                    }
                } catch (Exception ex) {
                    // A parse failure is only logged, and the request goes on with whatever the
                    // parameter map holds at that point.
                    logger.error("属性拆分条件有误，请检查！");
                }
            }

            // f defaults to json when absent and is matched ignoring case; only image and json
            // build a response here.
            String f = MapUtils.getString(params,"f","json");
            switch (f.toLowerCase()){
                case "image":
                    FileBean fileBean =spAgsRestCapableService.getImageByUrl(capable.getUrl(),uri,params);
                    responseEntity = new ResponseEntity(fileBean.getContent(), getHeaders(fileBean.getFileType().name()), HttpStatus.OK);
                    break;
                case "json":
                    // f is forced to image so the service caches an image, and the client gets
                    // JSON describing where that cache lives.
                    params.put("f", "image");
                    String cachePath = spAgsRestCapableService.getCacheByUrl(capable.getUrl(),uri,params);
                    // getServerPort() is an int, so "+" joins it to the path: 8080 and
                    // "/cache/a.png" become the single argument "8080/cache/a.png".
                    responseEntity = new ResponseEntity(JSONObject.parseObject(getCacheJson(request.getScheme(),request.getServerName(), request.getServerPort() + cachePath)), getHeaders("json"), HttpStatus.OK);
                    break;
            }
        } else if (type.equals(CapableType.ags_tile) && !beExport) {
            // Non-export tile requests skip the split-config merge and reach the tile service with
            // the client's parameters unchanged.
            FileBean fileBean = spAgsTileCapableService.getImageByUrl(capable.getUrl(), uri, params);
            responseEntity = new ResponseEntity(fileBean.getContent(),getHeaders(fileBean.getFileType().name()), HttpStatus.OK);
        } else if (type.equals(CapableType.spm_rest)) {
            FileBean fileBean = spmRestCapableService.getImageByUrl(capable.getUrl(), uri, params);
            responseEntity = new ResponseEntity(fileBean.getContent(),getHeaders(fileBean.getFileType().name()), HttpStatus.OK);
        }
        return responseEntity;
    }

}
