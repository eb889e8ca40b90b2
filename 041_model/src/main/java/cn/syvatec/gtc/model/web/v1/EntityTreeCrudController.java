/*
 * Exposes CRUD over hierarchical model instances under /v1/model-trees, sending each call either
 * to this node's own tree service or to a peer-forwarding one. Every handler builds an
 * EntityTreeMeta from the model name and the optional key, parent and children field names, then
 * picks a service through getEntityTreeCrudService and hands off to it. The node handlers also cut
 * the request path down to the part after the model name with getTailPath. Which service is used
 * depends on the Peer-Redirected header and on whether the coordination service can handle the
 * model's database connection.
 */
package cn.syvatec.gtc.model.web.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.model.domain.dto.EntityTreeMeta;
import cn.syvatec.gtc.model.service.CoordinationService;
import cn.syvatec.gtc.model.service.EntityMetaService;
import cn.syvatec.gtc.model.service.EntityTreeCrudService;
import cn.syvatec.gtc.model.service.EntityTreeCrudServicePeerImpl;
import cn.syvatec.gtc.model.service.EntityTreeCrudServiceSelfImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 模型树
 *
 */
@Api("模型树实例管理")
@RestController("v1EntityTreeCrudController")
@RequestMapping("/v1/model-trees")
public class EntityTreeCrudController {

    /**
     * Serves requests on this node, and is also the target for every request already redirected by
     * a peer.
     */
    private final EntityTreeCrudService localEntityTreeCrudService;
    /**
     * Used when this node cannot handle the database connection of the requested model.
     */
    private final EntityTreeCrudService remoteEntityTreeCrudService;
    private final EntityMetaService entityMetaService;
    private final CoordinationService coordinationService;

    /**
     * Asks for the concrete self and peer implementations by type, so each of the two
     * interface-typed fields is bound to a known implementation.
     */
    @Autowired
    public EntityTreeCrudController(EntityTreeCrudServiceSelfImpl entityTreeCrudServiceSelfImpl,
                                    EntityTreeCrudServicePeerImpl entityTreeCrudServicePeerImpl,
                                    EntityMetaService entityMetaService,
                                    CoordinationService coordinationService) {
        this.localEntityTreeCrudService = entityTreeCrudServiceSelfImpl;
        this.remoteEntityTreeCrudService = entityTreeCrudServicePeerImpl;
        this.entityMetaService = entityMetaService;
        this.coordinationService = coordinationService;
    }

    @ApiOperation("模型树根节点列表查询")
    @GetMapping(value = "{modelName}")
    public PageResult<Object> listRoots(
            @ApiParam("模型名称") @PathVariable String modelName,
            @ApiParam("键的字段") @RequestParam(required = false) String keyField,
            @ApiParam("父节点的字段") @RequestParam(required = false) String parentField,
            @ApiParam("子节点的字段") @RequestParam(required = false) String childrenField,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected) {
        EntityTreeCrudService entityTreeCrudService = getEntityTreeCrudService(modelName, redirected);
        EntityTreeMeta treeMeta = new EntityTreeMeta(modelName, keyField, parentField, childrenField);
        // Only roots are listed, so no tail path is involved; the plain list is wrapped into a
        // PageResult.
        List<Object> roots = entityTreeCrudService.listRoots(treeMeta);
        return PageResult.from(roots);
    }

    @ApiOperation("模型树节点保存")
    @PutMapping(value = "{modelName}/**")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void save(
            @ApiParam("模型名称") @PathVariable String modelName,
            @ApiParam("键的字段") @RequestParam(required = false) String keyField,
            @ApiParam("父节点的字段") @RequestParam(required = false) String parentField,
            @ApiParam("子节点的字段") @RequestParam(required = false) String childrenField,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected,
            @RequestBody String jsonString, HttpServletRequest request) {
        // The ** mapping does not bind the trailing segments to a parameter, so they are cut out
        // of the servlet path; for /v1/model-trees/dept/a/b with model dept the tail is /a/b.
        String tailPath = getTailPath(modelName, request);
        EntityTreeCrudService entityTreeCrudService = getEntityTreeCrudService(modelName, redirected);
        EntityTreeMeta treeMeta = new EntityTreeMeta(modelName, keyField, parentField, childrenField);
        // The request body is passed through as the raw JSON string, unparsed in this controller.
        entityTreeCrudService.save(treeMeta, tailPath, jsonString);
    }

    @ApiOperation("模型树节点查询")
    @GetMapping(value = "{modelName}/**")
    public Object get(
            @ApiParam("模型名称") @PathVariable String modelName,
            @ApiParam("键的字段") @RequestParam(required = false) String keyField,
            @ApiParam("父节点的字段") @RequestParam(required = false) String parentField,
            @ApiParam("子节点的字段") @RequestParam(required = false) String childrenField,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected,
            HttpServletRequest request) {
        String tailPath = getTailPath(modelName, request);
        EntityTreeCrudService entityTreeCrudService = getEntityTreeCrudService(modelName, redirected);
        EntityTreeMeta treeMeta = new EntityTreeMeta(modelName, keyField, parentField, childrenField);
        // Whatever the chosen service returns is written back as the response body.
        return entityTreeCrudService.get(treeMeta, tailPath);
    }

    @ApiOperation("模型树节点删除")
    @DeleteMapping(value = "{modelName}/**")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(
            @ApiParam("模型名称") @PathVariable String modelName,
            @ApiParam("键的字段") @RequestParam(required = false) String keyField,
            @ApiParam("父节点的字段") @RequestParam(required = false) String parentField,
            @ApiParam("子节点的字段") @RequestParam(required = false) String childrenField,
            @ApiIgnore @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected,
            HttpServletRequest request) {
        String tailPath = getTailPath(modelName, request);
        EntityTreeCrudService entityTreeCrudService = getEntityTreeCrudService(modelName, redirected);
        EntityTreeMeta treeMeta = new EntityTreeMeta(modelName, keyField, parentField, childrenField);
        entityTreeCrudService.delete(treeMeta, tailPath);
    }

    /**
     * Redirected requests stay local, so a request a peer has already forwarded is not sent on
     * again from here. Otherwise the model's metadata supplies its database connection name, and
     * the call runs locally only when the coordination service reports it can handle that
     * connection.
     */
    private EntityTreeCrudService getEntityTreeCrudService(String entityName, boolean redirected) {
        if (redirected) {
            return localEntityTreeCrudService;
        }
        String dbConnName = entityMetaService.get(entityName).getDatabaseConnectionName();
        return coordinationService.canHandle(dbConnName) ? localEntityTreeCrudService : remoteEntityTreeCrudService;
    }

    private String getTailPath(String modelName, HttpServletRequest request) {
        String servletPath = request.getServletPath();
        // The head is any run of /segment parts made of word characters or hyphens, followed by
        // /modelName; Pattern.quote makes characters such as dots in the model name match
        // literally.
        String headPathRegex = String.format("^(\\/[\\w-]+)*\\/%s", Pattern.quote(modelName));
        // The pattern is anchored at the start and only the first match is removed; when the path
        // ends at the model name, the tail is the empty string.
        return servletPath.replaceFirst(headPathRegex, "");
    }
}
