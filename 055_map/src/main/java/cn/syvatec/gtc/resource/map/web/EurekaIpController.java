/*
 * Serves one endpoint per platform service under /ipEureka, each answering with the address where
 * that service can be reached; no HTTP method is restricted, so any method matches. Every endpoint
 * reads that service's registry application name from IpEurekaConfig and passes it to getUrl.
 * getUrl takes the URI of the first instance the DiscoveryClient reports and loads the
 * serverMapping dictionary through DictClient. It hands both to mappingUrl, which turns the
 * dictionary values into a list for Utils.urlMapping to produce the answer. A failure in either
 * lookup is logged and replaced by an empty URI or an empty list, so neither failure aborts the
 * request at that point.
 */
package cn.syvatec.gtc.resource.map.web;

import cn.syvatec.gtc.resource.clients.resource.DictClient;
import cn.syvatec.gtc.resource.domain.resource.metadata.Dict;
import cn.syvatec.gtc.resource.map.web.config.IpEurekaConfig;
import cn.syvatec.gtc.resource.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RestController
@RequestMapping("/ipEureka")
public class EurekaIpController {
    /**
     * Supplies the serverMapping dictionary consulted on every request.
     */
    @Autowired
    DictClient dictClient;

    /**
     * Queried with an application name to find registered instances; only the first instance
     * returned is used.
     */
    @Autowired
    DiscoveryClient discoveryClient;
    @Autowired
    IpEurekaConfig ipEurekaConfig;
    private final Logger logger = LoggerFactory.getLogger(EurekaIpController.class);

    /**
     * 账号服务访问路径
     */
    @RequestMapping("/queryAccountUrl")
    public Object queryAccountUrl(){
        return getUrl(ipEurekaConfig.getAccount());
    }
    /**
     * 管理端服务访问路径
     */
    @RequestMapping("/queryAdminUrl")
    public Object queryAdminUrl(){
        return getUrl(ipEurekaConfig.getAdmin());
    }
    /**
     * 收集器服务访问路径
     */
    @RequestMapping("/queryCollectorUrl")
    public Object queryCollectorUrl(){
        return getUrl(ipEurekaConfig.getCollector());
    }
    /**
     * 数据地图服务访问路径
     */
    @RequestMapping("/queryMapUrl")
    public Object queryMapUrl(){
        return getUrl(ipEurekaConfig.getDataMap());
    }
    /**
     * dev服务访问路径
     */
    @RequestMapping("/queryDevUrl")
    public Object queryDevUrl(){
        return getUrl(ipEurekaConfig.getDev());
    }
    /**
     * gateWay服务访问路径
     */
    @RequestMapping("/queryGateWayUrl")
    public Object queryGateWayUrl(){
        return getUrl(ipEurekaConfig.getGateway());
    }
    /**
     * gis集群服务访问路径
     */
    @RequestMapping("/queryClusterUrl")
    public Object queryClusterUrl(){
        return getUrl(ipEurekaConfig.getGisCluster());
    }
    /**
     * gis分析服务访问路径
     */
    @RequestMapping("/queryAnnlysisUrl")
    public Object queryAnnlysisUrl(){
        // The path keeps the spelling queryAnnlysisUrl, so callers must use it as written.
        return getUrl(ipEurekaConfig.getGisAnalysis());
    }
    /**
     * featureService服务访问路径
     */
    @RequestMapping("/queryFeatureServiceUrl")
    public Object queryFeatureServiceUrl(){
        return getUrl(ipEurekaConfig.getFeatureService());
    }
    /**
     * gis-sde服务访问路径
     */
    @RequestMapping("/querySdeUrl")
    public Object querySdeUrl(){
        return getUrl(ipEurekaConfig.getGisSde());
    }
    /**
     * gis-search服务访问路径
     */
    @RequestMapping("/querySearchUrl")
    public Object querySearchUrl(){
        return getUrl(ipEurekaConfig.getGisSearch());
    }
    /**
     * log服务访问路径
     */
    @RequestMapping("/queryLogUrl")
    public Object queryLogUrl(){
        return getUrl(ipEurekaConfig.getLog());
    }
    /**
     * region服务访问路径
     */
    @RequestMapping("/queryRegionUrl")
    public Object queryRegionUrl(){
        return getUrl(ipEurekaConfig.getRegion());
    }
    /**
     * 资源聚合服务访问路径
     */
    @RequestMapping("/queryAggregateUrl")
    public Object queryAggregateUrl(){
        return getUrl(ipEurekaConfig.getResourceAggregate());
    }
    /**
     * 核心库服务访问路径
     */
    @RequestMapping("/queryCoreUrl")
    public Object queryCoreUrl(){
        return getUrl(ipEurekaConfig.getResourceCore());
    }
    /**
     * dbh服务访问路径
     */
    @RequestMapping("/queryDbhUrl")
    public Object queryDbhUrl(){
        return getUrl(ipEurekaConfig.getResourceDbh());
    }
    /**
     * 代理服务访问路径
     */
    @RequestMapping("/queryProxyUrl")
    public Object queryProxyUrl(){
        return getUrl(ipEurekaConfig.getResourceProxy());
    }
    /**
     * 前端服务访问路径
     */
    @RequestMapping("/queryUiUrl")
    @ResponseBody
    public String queryUiUrl(){
        // The only endpoint declared to return String rather than Object; it goes through the same
        // getUrl path as the others.
        return getUrl(ipEurekaConfig.getResourceUi());
    }
    /**
     * 模板库服务访问路径
     */
    @RequestMapping("/queryTplUrl")
    public Object queryTplUrl(){
        return getUrl(ipEurekaConfig.getTpl());
    }
    /**
     * 存储服务访问路径
     */
    @RequestMapping("/queryStorageUrl")
    public Object queryStorageUrl(){
        return getUrl(ipEurekaConfig.getStorage());
    }
    /**
     * 工作流服务访问路径
     */
    @RequestMapping("/queryWorkflowUrl")
    public Object queryWorkflowUrl(){
        return getUrl(ipEurekaConfig.getWorkflow());
    }

    private String getUrl(String appStr) {
        String url = "";
        try{
            // An empty instance list makes get(0) throw, and the catch then leaves url as the
            // empty string, so a missing service yields a logged error rather than a failed
            // request.
            url = discoveryClient.getInstances(appStr).get(0).getUri().toString();
        }catch (Exception e){
            logger.error("请确认{}是否正常",appStr);
        }
        List<Dict> dictList = new ArrayList<>();
        try{
            // Two remote calls run in sequence: findValueByKey resolves the serverMapping entry,
            // and its id selects the default dictionaries beneath it. An exception from either
            // call leaves dictList empty.
            dictList = dictClient.findDefaultDicts(dictClient.findValueByKey("serverMapping").getId());
        }catch (Exception e){
            logger.error("请确认serverMapping字典项是否配置正确");
        }
        // Reached even when both lookups failed, in which case an empty URL and an empty list go
        // to the mapping step.
        return mappingUrl(url, dictList);
    }
    /**
     * Reduces the dictionaries to their value strings, keeping their order, so Utils.urlMapping
     * receives plain URL entries.
     */
    private static String mappingUrl(String mappingUrl, List<Dict> dictList) {
        List<String> urlList = new ArrayList<>();
        // A null or empty list skips the loop and passes an empty list onward, never null.
        if (!CollectionUtils.isEmpty(dictList)) {
            for (Dict dict : dictList) {
                urlList.add(dict.getValue());
            }
        }
        return Utils.urlMapping(mappingUrl, urlList);
    }
}
