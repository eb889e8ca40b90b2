/*
 * Exposes /v1/metadata endpoints for Apache Atlas metadata: type definitions, entities and their
 * classifications (tags). Most reads and writes go through AtlasService, while the dated
 * type-definition updates go through AtlasManager. Viewing, updating or deleting an entity by guid
 * also writes a store-access log entry through DataAccessService. addDataStoreAccessLog builds
 * that entry from the entity's attributes and an operation label. For the update and delete paths,
 * the entity is read again by guid just to supply those attributes.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.dg.dw.mdb.common.util.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.DataAccessService;
import cn.syvatec.gtc.dg.dw.mdb.support.atlas.AtlasManager;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.atlas.AtlasServiceException;
import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.atlas.model.instance.EntityMutationResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/v1/metadata")
@Api(value = "元数据管理", tags = "元数据管理")
public class AtlasController {
    @Autowired
    private AtlasService atlasService;

    @Autowired
    private AtlasManager atlasManager;

    @Autowired
    private DataAccessService dataAccessService;


    /**
     * 列出已定义元数据类型信息
     * @param typeName 可按照类型名称过滤
     * @return
     * @throws AtlasServiceException
     */
    @ApiOperation(value = "列出已定义元数据类型信息")
    @ApiImplicitParam(name="typeName", paramType="path", dataType="String", value="类型名称")
    @GetMapping({"/typedefs/{typeName}","/typedefs"})
    public ResultBean lstTypeDef(@PathVariable(required = false) String typeName) throws AtlasServiceException {
        // Two paths map here. On the bare /typedefs path typeName is null, and it is passed on as
        // null.
        return new ResultBean<>(atlasService.lstTypeDef(typeName));
    }

    /**
     * 获取接口状态
     * @return
     * @throws AtlasServiceException
     */
    @ApiOperation(value = "获取接口状态")
    @GetMapping({"/status"})
    public ResultBean status() throws AtlasServiceException {
        return new ResultBean<>(atlasService.status());
    }


    @ApiOperation(value = "增加表元数据")
    @PostMapping("/entity")
    public ResultBean addMetaTable(@RequestBody(required = false)  String entiry){
        return new ResultBean<>();
    }

    @ApiOperation(value = "初始化元数据定义")
    @PostMapping("/init/typedefs")
    public ResultBean initMetaTypeDef(){
        return new ResultBean<>(atlasService.createTypeDefinitions());
    }

    @ApiOperation(value = "初始化示例实体")
    @PostMapping("/init/entities")
    public ResultBean testCreateEntity(){
        atlasService.createEntities();
        return new ResultBean<>();
    }

    @ApiOperation(value = "根据类型获取元数据信息列表")
    @GetMapping("/entity/typename/{typename}")
    public ResultBean queryMetaByTypeName(@PathVariable(name = "typename") String typeName){
        return new ResultBean<>(atlasService.queryEntityByTypeName(typeName));
    }

    @ApiOperation(value = "根据guid获取元数据信息")
    @GetMapping("/entity/guid/{guid}")
    public ResultBean queryMetaByGuid(@PathVariable(name = "guid") String guid,
                                      @RequestParam(name = "minExtInfo",required = false,defaultValue = "true") String minExtInfo,
                                      @RequestParam(name = "ignoreRelationships",required = false,defaultValue = "true") String ignoreRelationships){
        // Both flags arrive as strings that default to "true". Boolean.parseBoolean turns anything
        // other than a case-insensitive "true" into false, so "yes" gives false.
        AtlasEntity.AtlasEntityWithExtInfo searchResult = atlasService.queryEntityByGuid(guid, Boolean.parseBoolean(minExtInfo), Boolean.parseBoolean(ignoreRelationships));
        // The view (查看) is logged only after the lookup has returned, using the entity inside the
        // result.
        addDataStoreAccessLog(searchResult.getEntity(),"查看");
        return new ResultBean<>(searchResult);
    }

    @ApiOperation(value = "更新元数据")
    @PutMapping("/entity/{guid}")
    public ResultBean updateMetaInfo(@PathVariable(name = "guid") String guid,
                                     @RequestParam(name = "attributes") String attributes){
         // The tag set stays empty; nothing in this method adds to it before the update call.
         Set<String> tags = new HashSet<>();

        // attributes must be a JSON object string: for example, {"description":"x"} becomes a map
        // with the key description. Malformed JSON makes fastjson throw before any update.
        Map<String, Object> attrMap = JSON.parseObject(attributes,Map.class);
        EntityMutationResponse entityMutationResponse=atlasService.updateEntity(guid,attrMap,tags);
        // After the update the entity is read again with minimal extra info and no relationships.
        // That fresh copy supplies the fields for the update log.
        AtlasEntity.AtlasEntityWithExtInfo searchResult = atlasService.queryEntityByGuid(guid, true, true);
        addDataStoreAccessLog(searchResult.getEntity(),"更新");
        return new ResultBean<>(entityMutationResponse);
    }

    @ApiOperation(value = "删除元数据")
    @DeleteMapping("/entity/{guid}")
    public ResultBean deleteMetaInfo(@PathVariable(name = "guid") String guid){
        // The entity is read and logged as a delete before deleteEntity runs, so the log can still
        // take its tableName and other attributes from it.
        AtlasEntity.AtlasEntityWithExtInfo searchResult = atlasService.queryEntityByGuid(guid, true, true);
        addDataStoreAccessLog(searchResult.getEntity(),"删除");

        return new ResultBean<>(atlasService.deleteEntity(guid));
    }



    @ApiOperation(value = "获取所有标签信息")
    @GetMapping("/classification/list")
    public ResultBean queryTags(){
        return new ResultBean<>(atlasService.queryClassifications());
    }

    @ApiOperation(value = "实体增加标签")
    @PostMapping("/addclassification/{guid}")
    public ResultBean entityAddClassification(@PathVariable(name = "guid") String guid,
                                              @RequestParam(name = "tags") List<String> tags){
        // tags binds from repeated or comma-separated request parameter values into a list, so
        // tags=a,b gives two tags.
        return new ResultBean<>(atlasService.addClassification2Entity(guid,tags));
    }

    /**
     * The {guid} path segment is not bound. The entity id comes from the entityGuid request
     * parameter, and the tags bind into a Set, so duplicates collapse.
     */
    @ApiOperation(value = "实体设置标签")
    @PostMapping("/setclassification/{guid}")
    public ResultBean entitySetClassification(@RequestParam(name = "entityGuid") String guid,
                                              @RequestParam(name = "tags") Set<String> tags){
        return new ResultBean<>(atlasService.setClassification2Entity(guid,tags));
    }

    @ApiOperation(value = "实体类型更新v20200320")
    @PostMapping("/updateTypeDef/v20200320")
    public ResultBean updateTypeDefV20200320(){

        return new ResultBean<>(atlasManager.updateTypeDefV20200320());
    }
    @ApiOperation(value = "实体类型更新v202000401")
    @PostMapping("/updateTypeDef/v202000401")
    public ResultBean updateTypeDefV202000401(){

        return new ResultBean<>(atlasManager.updateTypeDefV20200401());
    }


    /**
     * Writes one access-log record per call. The entity guid serves as the table id, and the
     * current time is taken in milliseconds. The creator comes from the entity's createdBy.
     */
    private void addDataStoreAccessLog(AtlasEntity entity,String operateType){
        String tableId = entity.getGuid();
        // Objects.toString with a null default turns a missing attribute into null rather than the
        // text "null". Present values are logged as their toString text.
        String tableName = Objects.toString(entity.getAttribute("tableName"), null);
        String dataType = Objects.toString(entity.getAttribute("dataType"), null);
        String dataSource = Objects.toString(entity.getAttribute("dataSource"), null);
        long createTime = new Date().getTime();
        String createBy = entity.getCreatedBy();

        // operateType is the label passed by the caller: 查看 for view, 更新 for update, 删除 for
        // delete.
        dataAccessService.logStoreAccess(tableId, tableName, dataType, dataSource, createTime, operateType, createBy);
    }

    @ApiOperation(value = "实体类型更新v20200525")
    @PostMapping("/updateTypeDef/v20200525")
    public ResultBean updateTypeDefV20200525(){

        return new ResultBean<>(atlasManager.updateTypeDefV20200525());
    }

}
