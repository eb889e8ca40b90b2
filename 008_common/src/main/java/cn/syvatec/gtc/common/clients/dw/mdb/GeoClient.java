/*
 * Declares a Feign client that calls the mdb-app service to drive GeoServer. It creates workspaces
 * and datastores and publishes database tables as layers. It also manages the catalogue of
 * published map services and uploads, binds, lists and deletes SLD styles. Paged listing calls and
 * getMapServiceByID return PageBean; the others, including listLayerName, return ResultBean. The
 * client's encoder comes from DataStoreClient.MultipartSupportConfig, which publishSLDStyle needs
 * to send its file as multipart form data.
 */
package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Description: geoserver服务接口
 * <p>
 */
@FeignClient(value = "mdb-app", configuration = DataStoreClient.MultipartSupportConfig.class)
@RequestMapping("/mdb/v1/gs")
public interface GeoClient {


    /**
     * 创建数据工作区
     *
     * @param workspaceName 数据工作区名称
     * @return ResultBean
     */
    @ApiOperation("创建工作区")
    @PostMapping("/create/workspace")
    ResultBean createWorkspace(@RequestParam("workspace") String workspaceName);

    /**
     * 创建数据仓库连接
     *
     * @param datastoreName 数据仓库名称
     * @param parameters    连接参数
     * @return ResultBean
     */
    @ApiOperation("创建数据仓库连接")
    @PostMapping("/create/datastore")
    ResultBean createDataStore(@RequestParam("datastore") String datastoreName, @RequestParam("parameters") String parameters);

    /**
     * 列出geoserver数据仓库下全部图层名
     *
     * @param storeName 仓库名称
     * @return ResultBean
     */
    @ApiOperation("列出仓储下表")
    @GetMapping("/list/layerName")
    ResultBean listLayerName(@RequestParam("storeName") String storeName);


    /**
     * 发布数据库表为图层
     *
     * @param workspaceName 工作区名称
     * @param storename     仓库名称
     * @param layerName     图层名称
     * @return ResultBean
     */
    @ApiOperation("发布图层")
    @PostMapping("/publish/layer")
    ResultBean publishDBLayer(@RequestParam("workspace") String workspaceName,
                              @RequestParam("datastore") String storename,
                              @RequestParam("layerName") String layerName);

    /**
     * @param param 参数
     * @return ResultBean
     */
    @GetMapping("/featureNames")
    ResultBean getFeatureNames(@RequestParam("parameters") Map param) throws Exception;

    /**
     * 图层发布
     *
     * @param tableId          数据表名称
     * @param serviceName      服务名称
     * @param createBy         创建人  一般为用户名
     * @param addstyleName     添加样式，默认为 generic
     * @param tags             标签
     * @return ResultBean
     */
    @ApiOperation("图层发布，默认样式")
    @PostMapping("/layer/publish")
    ResultBean pulishLayerDefaultStyle(@RequestParam(name = "tableId") String tableId,
                                       @RequestParam(name = "serviceName") String serviceName,
                                       @RequestParam(name = "createBy") String createBy,
                                       @RequestParam(name = "addstyleName", required = false, defaultValue = "generic") String addstyleName,
                                       @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags);


    /**
     * Unlike pulishLayerDefaultStyle, it takes no service name, creator or tags, only the table
     * and a style; the style is marked optional with generic as its default.
     */
    @ApiOperation("图层预发布")
    @PostMapping("/layer/temppublish")
    ResultBean pulishTempLayer(@RequestParam(name = "tableId") String tableId,
                               @RequestParam(name = "addstyleName", required = false, defaultValue = "generic") String addstyleName);

    /**
     * 列出所有发布的地图服务
     *
     * @param pageIndex 当前页
     * @param pageSize  每页行数
     * @return 查询结果
     */
    @ApiOperation("列出已发布服务")
    @GetMapping("/mapservice/list")
    PageBean listMetaMapService(@RequestParam(name = "pageIndex", defaultValue = "1") Integer pageIndex,
                                @RequestParam(name = "pageSize", defaultValue = "20") Integer pageSize);


    /**
     * 根据条件列出所有发布的地图服务
     *
     * @param text  模糊查询字段：名称
     * @param field 类型或剩下均为字符
     * @param guids id集合
     * @param pageIndex 当前页
     * @param pageSize  每页行数
     * @return 查询结果
     */
    @ApiOperation("根据条件列出已发布服务")
    @GetMapping("/mapservice/list1")
    PageBean listMetaMapService1(@RequestParam(name = "text") String text,
                                 @RequestParam(name = "filterfield", required = false) String field,
                                 @RequestParam(name = "guids", required = false) Set<String> guids,
                                 @RequestParam(name = "withthumbnail", required = false, defaultValue = "false") boolean isWithThumbnail,
                                 @RequestParam(name = "pageIndex", defaultValue = "1") Integer pageIndex,
                                 @RequestParam(name = "pageSize", defaultValue = "20") Integer pageSize);


    /**
     * 根据id获取已发布服务
     */

    @ApiOperation("根据id获取已发布服务")
    @GetMapping("/mapservice/{id}")
    PageBean getMapServiceByID(@PathVariable(name = "id") String id);


    /**
     * Sends the SLD file as a multipart part named file, which relies on the form-capable encoder
     * set in the client configuration.
     */
    @ApiOperation("发布样式")
    @PostMapping(value = "/style/publish", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ResultBean publishSLDStyle(@RequestPart(name = "file") MultipartFile sldFile);


    /**
     * Sets, via PUT, the default style of the published service given by serviceId to the style
     * named styleName.
     */
    @ApiOperation("绑定发布图层默认样式")
    @PutMapping(value = "/layer/style")
    ResultBean updateMapStyle(@RequestParam(name = "serviceId") String serviceId,
                              @RequestParam(name = "styleName") String styleName);


    /**
     * The boolean travels as the query value true or false, so this one endpoint both enables and
     * disables a service.
     */
    @ApiOperation("开启关闭地图服务")
    @PostMapping(value = "/layer/enable")
    ResultBean setMapServiceEnabled(@RequestParam(name = "serviceId") String serviceId,
                                    @RequestParam(name = "enable") boolean isEnable);

    /**
     * Removal goes through a POST to /layer/delete rather than an HTTP DELETE.
     */
    @ApiOperation("删除地图服务")
    @PostMapping(value = "/layer/delete")
    ResultBean deleteMapService(@RequestParam(name = "serviceId") String serviceId);

    /**
     * attributes is a single string sent as a query parameter, not as a body; this overload sends
     * no tags.
     */
    @ApiOperation("更新服务信息")
    @PutMapping(value = "/layer/{id}")
    ResultBean updateMapservice(@PathVariable(name = "id") String mapserviceId,
                                @RequestParam(name = "attributes") String attributes);

    /**
     * Performs the same update as the overload above but on the layer2 path and also sends tags;
     * each tag becomes a repeated tags query parameter.
     */
    @ApiOperation("更新服务信息")
    @PutMapping(value = "/layer2/{id}")
    ResultBean updateMapservice(@PathVariable(name = "id") String mapserviceId,
                                @RequestParam(name = "attributes") String attributes,
                                @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags);


    /**
     * Has the same path shape as the PUT /layer/{id} update and is told apart only by the GET
     * method; here the path segment carries search text rather than an id.
     */
    @ApiOperation("根据输入文本查询服务信息")
    @GetMapping(value = "/layer/{text}")
    PageBean getMapserviceByText(@PathVariable(name = "text") String text,
                                 @RequestParam(name = "pageIndex", defaultValue = "1") Integer pageIndex,
                                 @RequestParam(name = "pageSize", defaultValue = "20") Integer pageSize);


    /**
     * Paging uses the names page and limit, unlike the pageIndex and pageSize used by the map
     * service lists, and neither has a default.
     */
    @ApiOperation("获取地图样式")
    @GetMapping(value = "/publishedstyle")
    PageBean listSLDStyles(@RequestParam(name = "page") Integer pageIndex,
                           @RequestParam(name = "limit") Integer pageSize);

    /**
     * Takes the same page and limit pair as listSLDStyles but is sent as a POST to the
     * stylewiththumbnail endpoint.
     */
    @ApiOperation("获取地图样式")
    @PostMapping(value = "/stylewiththumbnail")
    PageBean listSLDStylesWithThumbnail(@RequestParam(name = "page") Integer pageIndex,
                                        @RequestParam(name = "limit") Integer pageSize);


    /**
     * Each style name is sent as a repeated styleNames query parameter, so one call can remove
     * several styles.
     */
    @ApiOperation("删除指定样式")
    @PostMapping(value = "/delmapstyle")
    ResultBean delMapStyles(@RequestParam(name = "styleNames") List<String> styles);

    /**
     * Paged counterpart of getLayerWithExtentByName, using the same page and limit names as the
     * style lists.
     */
    @ApiOperation("获取geoserver图层及对应范围")
    @GetMapping(value = "/publishedlayers")
    PageBean listLayersWithExtent(@RequestParam(name = "page") Integer pageIndex,
                                  @RequestParam(name = "limit") Integer pageSize);

    /**
     * Both the layer and the style are named in the request, as required query parameters.
     */
    @ApiOperation("生成缩略图")
    @PostMapping(value = "/layer/thumbnail")
    ResultBean createThumbnail(@RequestParam(name = "layerName") String layerName,
                               @RequestParam(name = "styleName") String styleName);

    /**
     * Looks up a single layer by name and returns it in a ResultBean rather than a PageBean.
     */
    @ApiOperation("根据名称获取图层及对应范围")
    @GetMapping(value = "/layerinfo")
    ResultBean getLayerWithExtentByName(@RequestParam(name = "layerName") String layerName);



    /**
     * Spring configuration that supplies a form-capable Feign Encoder for multipart requests.
     */
    @Configuration
    class MultipartSupportConfig {
        /**
         * The ObjectFactory defers fetching HttpMessageConverters until the wrapped SpringEncoder
         * first needs a converter, while SpringFormEncoder itself writes MultipartFile and form
         * payloads.
         */
        @Bean
        public Encoder feignFormEncoder(ObjectFactory<HttpMessageConverters> messageConverters) {
            // Non-form types go to Spring's encoder (JSON bodies): this configuration is shared by
            // every mdb-app client.
            return new SpringFormEncoder(new SpringEncoder(messageConverters));
        }
    }

}
