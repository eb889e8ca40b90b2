/*
 * Exposes the map front end's JSON endpoints under /map by delegating to injected clients and
 * services, adding only light request shaping. The statistics endpoints pass region, partition and
 * year filters to thematicStatisticsClient and wrap any failure in a RuntimeException after
 * logging it. smartSearch reports failures inside its result map instead of throwing. The layer
 * endpoints save, delete and list CollectionDTO entries through collectionClient. The remaining
 * endpoints forward region, attribute and GeoJSON queries to commonService or gisMiscClient. No
 * state is kept between calls beyond the injected collaborators.
 */
package cn.syvatec.gtc.resource.web;

import cn.syvatec.gtc.gis.clients.analysis.GISMiscClient;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.landplan.index.common.client.CollectionClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.CollectionDTO;
import cn.syvatec.gtc.landplan.monitor.common.client.ThematicStatisticsClient;
import cn.syvatec.gtc.resource.model.AnalysisModel;
import cn.syvatec.gtc.resource.service.impl.CommonService;
import cn.syvatec.gtc.resource.service.impl.GISAnalysisService;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/map")
public class AnalysisController {

    private static final Logger log = LoggerFactory.getLogger(AnalysisController.class);

    @Autowired
    private ThematicStatisticsClient thematicStatisticsClient;

    @Autowired
    private GISAnalysisService gisAnalysisService;

    @Autowired
    private CommonService commonService;

    @Autowired
    private GISMiscClient gisMiscClient;

    @Autowired
    private CollectionClient collectionClient;

    /**
     * description:一分类获取
     */
    @GetMapping("/kjghfx/geoSpPartition/list")
    @ResponseBody
    public TableRequestList getGeoSpPartitionList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                  @RequestParam(value = "fqdm", required = false) String fqdm,
                                                  @RequestParam(value = "nf", required = false) String nf) {
        // The null default is only a placeholder: a failure inside the try rethrows, so this
        // method either returns a built table or throws.
        TableRequestList tableRequestList = null;
        try {
            List<HashMap> geoSpPartitionList = thematicStatisticsClient.getGeoSpPartitionList(xzqdm, fqdm, nf);
            // The row total handed to TableRequestList is just the size of the full list from the
            // client, so it always equals the number of rows returned with it.
            tableRequestList = new TableRequestList(geoSpPartitionList.size(), geoSpPartitionList);
        } catch (Exception e) {
            // Any failure is logged and rethrown wrapped, including a NullPointerException from
            // size() if the client returns null, so callers never receive a partial table.
            log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
        return tableRequestList;
    }

    /**
     * description:二分类获取
     */
    @GetMapping("/kjghfx/geoSpPartition/qx-list")
    @ResponseBody
    List<HashMap> getGeoSpPartitionQxList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                          @RequestParam(value = "nf", required = false) String nf) {
        // The empty list is overwritten by the client's result; since failures rethrow, this
        // default is never what a failed call returns.
        List<HashMap> geoSpPartitionQxList = new ArrayList<HashMap>();
        try {
            geoSpPartitionQxList = thematicStatisticsClient.getGeoSpPartitionQxList(xzqdm, nf);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
        return geoSpPartitionQxList;
    }

    /**
     * description:一分类获取
     */
    @GetMapping("/ydphfx/geoLbPartition/list")
    @ResponseBody
    public TableRequestList getGeoLbPartitionList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                  @RequestParam(value = "fqdm", required = false) String fqdm,
                                                  @RequestParam(value = "nf", required = false) String nf) {
        TableRequestList tableRequestList = null;
        try {
            // Same flow as the spatial-partition list but for the land-category partition data;
            // the total again equals the returned list's size.
            List<HashMap> geoLbPartitionList = thematicStatisticsClient.getGeoLbPartitionList(xzqdm, fqdm, nf);
            tableRequestList = new TableRequestList(geoLbPartitionList.size(), geoLbPartitionList);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
        return tableRequestList;
    }


    /**
     * description:地类分类获取
     */
    @GetMapping("/kjghfx/geoLbPartition/qx-list")
    @ResponseBody
    List<HashMap> getGeoLbPartitionQxList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                          @RequestParam(value = "nf", required = false) String nf) {
        // Holds whatever the client returns; a null from the client would be passed straight back
        // to the caller.
        List<HashMap> geoLsPartitionQxList = new ArrayList<HashMap>();
        try {
            geoLsPartitionQxList = thematicStatisticsClient.getGeoLbPartitionQxList(xzqdm, nf);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
        return geoLsPartitionQxList;
    }

    @PostMapping(value = "/smartSearch")
    @ResponseBody
    Map smartSearch(String analysisModelStr) {
        Map result = new HashMap<>();
        // Parsing happens outside the try, so malformed JSON propagates as an exception rather
        // than as a success=false result.
        List<AnalysisModel> modelList = JSON.parseArray(analysisModelStr, AnalysisModel.class);
        List<Feature> featureList = new ArrayList<>();
        try {
            // Service failures are caught and reported as success=false with the exception message
            // under "error"; on success the features go under "result".
            featureList = gisAnalysisService.smartSearch(modelList);
            result.put("result", featureList);
            result.put("success", true);
        } catch (Exception er) {
            result.put("error", er.getMessage());
            result.put("success", false);
        }
        return result;
    }

    /**
     * 获取所有行政区划
     *
     * @param regionCode 需要获取哪个行政区划下的区划
     */
    @RequestMapping(value = "/getAllRegions")
    @ResponseBody
    public Object getAllRegions(@RequestParam(name = "regionCode", required = false) String regionCode) {
        // A missing regionCode is passed through as null to commonService.getAllRegions.
        return commonService.getAllRegions(regionCode);
    }

    @GetMapping(value = "/attribute/query")
    @ResponseBody
    Page<Feature> attrQuery(@RequestParam Map<String, String> params) {
        // Every query parameter is forwarded as one flat map, so the filter keys it understands
        // are decided by commonService.attrQuery.
        return commonService.attrQuery(params);
    }

    @PostMapping("/checkGeoJson")
    @ResponseBody
    public Map checkGeoJson(@RequestBody Map params) {
        try {
            return gisMiscClient.checkGeoJson(params);
        } catch (Exception ex) {
            // Only the localized message is carried into the new exception; the original exception
            // is not attached as its cause.
            throw new RuntimeException(ex.getLocalizedMessage());
        }
    }


    @PostMapping("/saveLayer")
    @ResponseBody
    public boolean saveLayer(CollectionDTO dic, @RequestParam(name = "id") String id, @RequestParam(name = "userId") String userId, @RequestParam(name = "layerName", required = false) String layerName, @RequestParam(name = "layerInfo", required = false, defaultValue = "") String layerInfo) {
        // The explicit request parameters overwrite whatever Spring bound onto the DTO; layerName
        // may be null here, while layerInfo defaults to an empty string and is never null.
        dic.setLayername(layerName);
        dic.setUserid(userId);
        dic.setLayerinfo(layerInfo);
        dic.setId(id);
        return collectionClient.saveLayer(dic);
    }

    @PostMapping("/deleteById")
    @ResponseBody
    public String deleteLayer(@RequestParam(name = "id") String id) {
        // Returns the client's string reply unchanged.
        return collectionClient.deleteLayer(id);
    }

    @PostMapping("/findByUserId")
    @ResponseBody
    public List<CollectionDTO> findById(@RequestParam(name = "userId") String userId) {
        // Lists the saved layer entries for the given user via collectionClient.getDictList.
        return collectionClient.getDictList(userId);
    }

}
