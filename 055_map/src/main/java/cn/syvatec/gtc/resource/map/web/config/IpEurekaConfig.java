/*
 * Holds the registry application names of the platform's services, bound at startup from
 * properties under the ipeureka prefix. EurekaIpController reads them and passes one name per
 * request to the discovery lookup. The class is plain fields with getters and setters; a key left
 * unset keeps its field null, and that null is what the controller then looks up.
 */
package cn.syvatec.gtc.resource.map.web.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The class carries no component annotation, so it is bound only because App lists it in
 * EnableConfigurationProperties.
 */
@ConfigurationProperties(prefix = "ipeureka")
public class IpEurekaConfig {

    /**
     * Each value must equal the name the target service registers under, because the controller
     * uses it verbatim as the discovery key.
     */
    private String account;
    private String admin;
    private String collector;
    /**
     * Read by /queryMapUrl, whose path does not match the field name.
     */
    private String dataMap;
    private String dev;
    private String gateway;
    /**
     * Read by /queryClusterUrl; gisAnalysis below is read by /queryAnnlysisUrl.
     */
    private String gisCluster;
    private String gisSde;
    private String gisSearch;
    private String log;
    private String region;
    /**
     * The resource-prefixed names map to shortened paths: /queryAggregateUrl, /queryCoreUrl,
     * /queryDbhUrl, /queryProxyUrl and /queryUiUrl.
     */
    private String resourceAggregate;
    private String resourceCore;
    private String resourceDbh;
    private String resourceProxy;
    private String resourceUi;
    private String storage;
    private String workflow;
    private String gisAnalysis;
    private String featureService;
    private String tpl;

    public String getAccount() {
        return account;
    }

    /**
     * Setters are called by property binding at startup; after that the controller only reads the
     * values.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getCollector() {
        return collector;
    }

    public void setCollector(String collector) {
        this.collector = collector;
    }

    /**
     * Bound from ipeureka.dataMap or its relaxed form ipeureka.data-map.
     */
    public String getDataMap() {
        return dataMap;
    }

    public void setDataMap(String dataMap) {
        this.dataMap = dataMap;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getGisCluster() {
        return gisCluster;
    }

    public void setGisCluster(String gisCluster) {
        this.gisCluster = gisCluster;
    }

    public String getGisSde() {
        return gisSde;
    }

    public void setGisSde(String gisSde) {
        this.gisSde = gisSde;
    }

    public String getGisSearch() {
        return gisSearch;
    }

    public void setGisSearch(String gisSearch) {
        this.gisSearch = gisSearch;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getResourceAggregate() {
        return resourceAggregate;
    }

    public void setResourceAggregate(String resourceAggregate) {
        this.resourceAggregate = resourceAggregate;
    }

    public String getResourceCore() {
        return resourceCore;
    }

    public void setResourceCore(String resourceCore) {
        this.resourceCore = resourceCore;
    }

    public String getResourceDbh() {
        return resourceDbh;
    }

    public void setResourceDbh(String resourceDbh) {
        this.resourceDbh = resourceDbh;
    }

    public String getResourceProxy() {
        return resourceProxy;
    }

    public void setResourceProxy(String resourceProxy) {
        this.resourceProxy = resourceProxy;
    }

    /**
     * Feeds the only controller endpoint that returns String.
     */
    public String getResourceUi() {
        return resourceUi;
    }

    public void setResourceUi(String resourceUi) {
        this.resourceUi = resourceUi;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getWorkflow() {
        return workflow;
    }

    public void setWorkflow(String workflow) {
        this.workflow = workflow;
    }

    public String getGisAnalysis() {
        return gisAnalysis;
    }

    public void setGisAnalysis(String gisAnalysis) {
        this.gisAnalysis = gisAnalysis;
    }

    public String getFeatureService() {
        return featureService;
    }

    public void setFeatureService(String featureService) {
        this.featureService = featureService;
    }

    /**
     * Read by /queryTplUrl.
     */
    public String getTpl() {
        return tpl;
    }

    public void setTpl(String tpl) {
        this.tpl = tpl;
    }
}
