/*
 * Exposes REST endpoints under /v1/database-connections for creating, listing, fetching, testing,
 * updating and deleting database connection records, plus two endpoints that list a connection's
 * tables and a table's fields. Connection CRUD always goes to one object, the self implementation,
 * which the constructor stores both as the connection service and as the local metadata service.
 * The table and field endpoints choose per request between that local object and the peer
 * implementation, based on the Peer-Redirected header. Lookups that come back null become a 404
 * ResourceException, and other service failures propagate unchanged except in the connection test.
 */
package cn.syvatec.gtc.model.web.v1;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.http.exception.ResourceException;
import cn.syvatec.gtc.model.domain.entity.DatabaseConnection;
import cn.syvatec.gtc.model.domain.entity.EntityFieldMeta;
import cn.syvatec.gtc.model.exception.DatabaseConnectionException;
import cn.syvatec.gtc.model.service.DatabaseConnectionService;
import cn.syvatec.gtc.model.service.DatabaseMetaService;
import cn.syvatec.gtc.model.service.DatabaseMetaServicePeerImpl;
import cn.syvatec.gtc.model.service.DatabaseMetaServiceSelfImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableDefault;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@Api(value = "数据库连接管理")
@RestController("v1DatabaseConnectionController")
@RequestMapping("/v1/database-connections")
public class DatabaseConnectionController {

    private static final Logger log = LoggerFactory.getLogger(DatabaseConnectionController.class);

    private final DatabaseConnectionService databaseConnectionService;
    private final DatabaseMetaService remoteDatabaseMetaService;
    private final DatabaseMetaService localDatabaseMetaService;


    /**
     * Both collaborators are injected by concrete class. The self implementation is assigned to a
     * DatabaseConnectionService field and to a DatabaseMetaService field, so it must implement
     * both interfaces, and any replacement bean must do the same.
     */
    public DatabaseConnectionController(@Autowired DatabaseMetaServiceSelfImpl databaseMetaServiceSelfImpl,
                                        @Autowired DatabaseMetaServicePeerImpl databaseMetaServicePeerImpl) {
        this.databaseConnectionService = databaseMetaServiceSelfImpl;
        this.localDatabaseMetaService = databaseMetaServiceSelfImpl;
        this.remoteDatabaseMetaService = databaseMetaServicePeerImpl;
    }

    @ApiOperation(value = "数据库连接创建")
    @PostMapping
    @ResponseStatus(HttpStatus.CREATED)
    public String insert(@ApiParam(value = "数据库连接", required = true) @RequestBody DatabaseConnection databaseConnection) {
        // Responds 201 with only the name, taken from the object the service returns rather than
        // from the request body.
        return databaseConnectionService.insert(databaseConnection).getName();
    }

    @ApiOperation(value = "数据库连接查询")
    @GetMapping
    public PageResult<DatabaseConnection> list(@PageableDefault(sort = "name") Pageable pageable) {
        Page<DatabaseConnection> databaseConnectionPage = databaseConnectionService.list(pageable);
        // Only a null page produces 404; an empty page is returned normally as an empty result.
        if (databaseConnectionPage == null) {
            throw new ResourceException("未查找到数据库连接", HttpStatus.NOT_FOUND);
        }
        return PageResult.from(databaseConnectionPage);
    }


    @ApiOperation(value = "数据库连接测试")
    @PatchMapping
    public boolean validate(@ApiParam(value = "数据库连接", required = true) @RequestBody DatabaseConnection databaseConnection) {
        // Only DatabaseConnectionException is mapped to false, so a failed connection test reads
        // as an ordinary negative answer; any other exception from validate still escapes as an
        // error response.
        try {
            return databaseConnectionService.validate(databaseConnection);
        } catch (DatabaseConnectionException ex) {
            return false;
        }
    }


    @ApiOperation(value = "单个数据库连接查询")
    @GetMapping("{name}")
    public DatabaseConnection get(@ApiParam(value = "名称") @PathVariable String name) {
        DatabaseConnection connection = databaseConnectionService.get(name);
        if (connection == null) {
            throw new ResourceException("未查找到数据库连接", HttpStatus.NOT_FOUND);
        }
        return connection;
    }

    @ApiOperation(value = "数据库连接更新")
    @PutMapping("{name}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void update(@ApiParam(value = "名称") @PathVariable String name, @ApiParam(value = "数据库连接") @RequestBody DatabaseConnection databaseConnection) {
        // The path name overwrites whatever name the body carries, so a PUT to /x with a body
        // naming y still updates the record named x.
        databaseConnection.setName(name);
        databaseConnectionService.update(databaseConnection);
    }

    @ApiOperation(value = "数据库连接删除")
    @DeleteMapping("{name}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    public void delete(@ApiParam(value = "名称") @PathVariable String name) {
        databaseConnectionService.delete(name);
    }

    @ApiIgnore
    @GetMapping("{databaseConnectionName}/tables")
    public PageResult<String> listDatabaseTables(
            @PathVariable String databaseConnectionName,
            Pageable pageable,
            @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected) {
        // The header defaults to false, so a request from an ordinary client takes the peer
        // implementation, and only a request carrying Peer-Redirected: true is answered by the
        // local metadata service.
        DatabaseMetaService databaseMetaService = getDatabaseMetaService(redirected);
        Page<String> tables = databaseMetaService.listDatabaseTables(databaseConnectionName, pageable);
        return PageResult.from(tables);
    }

    @ApiIgnore
    @GetMapping("{databaseConnectionName}/tables/{tableName}/fields")
    public PageResult<EntityFieldMeta> listTableFields(
            @PathVariable String databaseConnectionName,
            @PathVariable String tableName,
            @RequestHeader(value = "Peer-Redirected", defaultValue = "false") boolean redirected) {
        DatabaseMetaService databaseMetaService = getDatabaseMetaService(redirected);
        List<EntityFieldMeta> fieldMetas = databaseMetaService.listTableFields(databaseConnectionName, tableName);
        // The complete field list is wrapped as one result; unlike the table listing, this
        // endpoint accepts no Pageable.
        return PageResult.from(fieldMetas);
    }

    // 已被其他节点转发的请求在本地处理，否则交由远程节点处理
    private DatabaseMetaService getDatabaseMetaService(boolean redirected) {
        return redirected ? localDatabaseMetaService : remoteDatabaseMetaService;
    }
}
