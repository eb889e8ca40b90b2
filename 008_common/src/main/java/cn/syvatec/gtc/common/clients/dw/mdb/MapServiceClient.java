/*
 * Declares a Spring Cloud OpenFeign client for the map publishing endpoints of the mdb-app service
 * under /mdb/v1/gs, which cover workspaces, data stores, layers, map services, SLD styles and
 * thumbnails. Each method becomes one HTTP request built from its annotations, and the reply is
 * decoded into a ResultBean or an untyped PageBean. The client holds no state, so any ordering
 * between calls, such as creating a workspace and a data store before publishing a layer into
 * them, rests with the server. The contextId gives this client its own Feign context and bean
 * name, apart from other clients bound to mdb-app.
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

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * 地图服务客户端
 */
@FeignClient(value = "mdb-app", contextId = "mapServiceClient")
@RequestMapping(value = "/mdb/v1/gs")
public interface MapServiceClient {
        /**
         创建工作区
          @param workspace
         */
        @ApiOperation(value = "创建工作区")
        @PostMapping(value = "/create/workspace")
        ResultBean createWorkspace(@RequestParam(value = "workspace") String workspace);

        /**
         * 创建空间数据库存储
         * @param datastore
         * @param parameters
         * @return
         */
        @PostMapping(value = "/create/datastore")
        ResultBean createDataStore(@RequestParam(value = "datastore") String datastore,
                                 @RequestParam(value = "parameters") String parameters);


        /**
         * 查询数据源下所有图层列表
         * @param storeName
         * @return
         */
        @GetMapping(value = "/list/layerName")
        ResultBean listLayerName(@RequestParam(value = "storeName") String storeName);

        /**
         *发布图层
         * @param workspace
         * @param datastore
         * @param layerName
         * @return
         */
        @PostMapping(value = "/publish/layer")
        ResultBean publishDBLayer(@RequestParam(value = "workspace") String workspace,
                                @RequestParam(value = "datastore") String datastore,
                                @RequestParam(value = "layerName")  String layerName );

        @GetMapping(value = "/featureNames")
        ResultBean getFeatureNames(@RequestParam(value = "parameters") Map parameters) throws Exception ;

        /**
         * 根据数据库表名将该表发成图层，将图层发成地图
         *
         * @param tableId
         * @param serviceName
         * @param createBy
         * @param addstyleName
         * @param tags
         * @return
         */
        @PostMapping(value = "/layer/publish")
        ResultBean pulishLayerDefaultStyle(@RequestParam(name = "tableId") String tableId,
                                                          @RequestParam(name = "serviceName") String serviceName,
                                                          @RequestParam(name = "createBy") String createBy,
                                                          @RequestParam(name = "addstyleName", required = false, defaultValue = "generic") String addstyleName,
                                                          @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags);

        /**
         * 发布临时表
         * @param tableId
         * @param addstyleName
         * @return
         */
        @PostMapping(value = "/layer/temppublish")
        ResultBean pulishTempLayer(@RequestParam(name = "tableId") String tableId,
                                   @RequestParam(name = "addstyleName", required = false, defaultValue = "generic") String addstyleName);


        /**
         * 查询地图列表
         *
         * @param pageIndex
         * @param pageSize
         * @return
         */
        @GetMapping(value = "/mapservice/list")
        PageBean listMetaMapService(@RequestParam(name = "pageIndex", defaultValue = "1") Integer pageIndex,
                                     @RequestParam(name = "pageSize", defaultValue = "20") Integer pageSize);

        /**
         * 查询地图列表
         * @param text
         * @param filterfield
         * @param guids
         * @param withthumbnail
         * @param pageIndex
         * @param pageSize
         * @return page
         */
        @GetMapping(value = "/mapservice/list1")
        PageBean listMetaMapService1(@RequestParam(name = "text") String text,
                                     @RequestParam(name = "filterfield", required = false) String filterfield,
                                     @RequestParam(name = "guids", required = false) Set<String> guids,
                                     @RequestParam(name = "withthumbnail", required = false, defaultValue = "false") boolean withthumbnail,
                                     @RequestParam(name = "pageIndex", defaultValue = "1") Integer pageIndex,
                                     @RequestParam(name = "pageSize", defaultValue = "20") Integer pageSize);

        /**
         * 根据地图ID查询地图
         *
         * @param id
         * @return
         */
        @GetMapping(value = "/mapservice/{id}")
        PageBean getMapServiceByID(@PathVariable(name = "id") String id);

        /**
         * 根据表ID查询地图列表
         *
         * @param tableId
         * @return
         */
        @GetMapping(value = "/mapservice1/{tableId}")
        PageBean getMapServiceByTableID(@PathVariable(name = "tableId") String tableId);

        /**
         * 发布sld文件
         *
         * @param file
         * @return
         */
        @PostMapping(value = "/style/publish", consumes = "multipart/form-data")
        ResultBean publishSLDStyle(@RequestPart(name = "file") MultipartFile file);

        /**
         * 设置图层默认样式
         *
         * @param serviceId
         * @param styleName
         * @return
         */
        @PutMapping(value = "/layer/style")
        ResultBean updateMapStyle(@RequestParam(name = "serviceId") String serviceId,
                                                 @RequestParam(name = "styleName") String styleName);

        /**
         * 启用/禁用地图
         *
         * @param serviceId
         * @param enable
         * @return
         */
        @PostMapping(value = "/layer/enable")
        ResultBean setMapServiceEnabled(@RequestParam(name = "serviceId") String serviceId,
                                                       @RequestParam(name = "enable") boolean enable);

        /**
         * 删除地图
         *
         * @param serviceId
         * @return
         */
        @PostMapping(value = "/layer/delete")
        ResultBean deleteMapService(@RequestParam(name = "serviceId") String serviceId);

        /**
         * 更新地图
         *
         * @param id
         * @param attributes
         * @return
         */
        @PutMapping(value = "/layer/{id}")
        ResultBean updateMapservice(@PathVariable(name = "id") String id,
                                                   @RequestParam(name = "attributes") String attributes);

        /**
         * Overload of the PUT update above that also carries tags and targets /layer2/{id} instead
         * of /layer/{id}, so the two stay distinct routes on the server. Callers pick the route by
         * passing or leaving out the third argument. The attributes string goes out unchanged as a
         * single query parameter, while Feign expands the tag set into repeated parameters, so a
         * set {a, b} is sent as tags=a&tags=b.
         */
        @PutMapping(value = "/layer2/{id}")
        ResultBean updateMapservice(@PathVariable(name = "id") String id,
                                                   @RequestParam(name = "attributes") String attributes,
                                                   @RequestParam(name = "tags", required = false, defaultValue = "") Set<String> tags);

        /**
         * 查询地图
         *
         * @param text
         * @param pageIndex
         * @param pageSize
         * @return
         */
        @GetMapping(value = "/layer/{text}")
        PageBean getMapserviceByText(@PathVariable(name = "text") String text,
                                      @RequestParam(name = "pageIndex", defaultValue = "1") Integer pageIndex,
                                      @RequestParam(name = "pageSize", defaultValue = "20") Integer pageSize);

        /**
         * 查询已发布的地图样式
         *
         * @param page
         * @param limit
         * @return
         */
        @GetMapping(value = "/publishedstyle")
        PageBean listSLDStyles(@RequestParam(name = "page") Integer page, @RequestParam(name = "limit") Integer limit);

        /**
         * Takes the same page and limit query parameters as listSLDStyles, but is sent as a POST
         * to /stylewiththumbnail, so the two methods differ only in verb and path, not in
         * arguments. The reply is an untyped PageBean, and the caller must know the element type
         * to read its rows.
         */
        @PostMapping(value = "/stylewiththumbnail")
        PageBean listSLDStylesWithThumbnail(@RequestParam(name = "page") Integer page, @RequestParam(name = "limit") Integer limit);

        /**
         * 删除地图样式
         *
         * @param styleNames
         * @return
         */
        @PostMapping(value = "/delmapstyle")
        ResultBean  delMapStyles(@RequestParam(name = "styleNames")List<String> styleNames);

        /**
         * 查询已发布的地图图层列表
         *
         * @param page
         * @param limit
         * @return
         */
        @GetMapping(value = "/publishedlayers")
        PageBean listLayersWithExtent(@RequestParam(name = "page") Integer page, @RequestParam(name = "limit") Integer limit);

        /**
         * 创建图层缩略图
         *
         * @param layerName
         * @param styleName
         * @return
         */
        @PostMapping(value = "/layer/thumbnail")
        ResultBean createThumbnail(@RequestParam(name = "layerName") String layerName,
                                   @RequestParam(name = "styleName") String styleName);

        /**
         * 查询图层范围及图层对象的geometry属性最接近的geometry+properties
         *
         * @param layerName
         * @return
         */
        @GetMapping(value = "/layerinfo")
        ResultBean getLayerWithExtentByName(@RequestParam(name = "layerName") String layerName);

        @Configuration
        class MultipartSupportConfig {
                /**
                 * Registers a Feign Encoder bean. The method is package-private and sets no
                 * explicit name, so the bean takes the method name feignFormEncoder.
                 */
                @Bean
                Encoder feignFormEncoder() {
                        // SpringFormEncoder, built here with its no-argument constructor, writes
                        // MultipartFile arguments as named parts of a multipart/form-data body. A
                        // file-upload call such as publishSLDStyle, which consumes
                        // multipart/form-data and passes its file through @RequestPart, needs an
                        // encoder of this kind to send the file.
                        return new SpringFormEncoder();
                }

        }

}
