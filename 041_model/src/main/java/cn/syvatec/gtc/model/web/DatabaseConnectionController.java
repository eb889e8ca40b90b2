/*
 * Exposes deprecated REST create, list, get, update and delete operations for database
 * connections. Each one delegates to DatabaseConnectionService and wraps the outcome in a
 * BaseResult. insert and get run inside a Debugger opened with try-with-resources. list, update
 * and delete instead catch RuntimeException and return its message as the failure text. update and
 * delete return a result with no data when they succeed.
 */
package cn.syvatec.gtc.model.web;

import cn.syvatec.gtc.model.common.result.BaseResult;
import cn.syvatec.gtc.model.domain.entity.DatabaseConnection;
import cn.syvatec.gtc.model.service.DatabaseConnectionService;
import cn.syvatec.gtc.utils.Debugger;
import cn.syvatec.gtc.utils.HttpUtils;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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

/**
 * 数据库连接接口
 *
 */
@Deprecated
@RestController
@RequestMapping("/database-connection")
public class DatabaseConnectionController {

    private static final Logger log = LoggerFactory.getLogger(DatabaseConnectionController.class);

    private final DatabaseConnectionService databaseConnectionService;

    public DatabaseConnectionController(@Autowired DatabaseConnectionService databaseConnectionService) {
        this.databaseConnectionService = databaseConnectionService;
    }

    /**
     * 创建数据库连接
     *
     * @param databaseConnection 数据库连接
     * @return 创建结果
     */
    @ApiOperation("数据库连接创建")
    @PostMapping
    public BaseResult<DatabaseConnection> insert(
            @ApiParam(value = "数据库连接", required = true)
            @RequestBody DatabaseConnection databaseConnection) {
        try (Debugger debugger = new Debugger(log)) {
            DatabaseConnection connection = databaseConnectionService.insert(databaseConnection);
            // The service's return value is passed with "写入失败" as the message used when it is
            // absent.
            return BaseResult.makeResultDependingOnExistence(
                    connection,
                    null, "写入失败");
        }
    }

    /**
     * 数据库连接列表
     *
     * @param pageNumber  分页页码
     * @param pageSize    分页内记录数
     * @param requestParams 多个排序条件。例如：orderBy-description=true，表示按description字段升序排序
     * @return 查询结果
     */
    @GetMapping
    public BaseResult<List<DatabaseConnection>> list(@ApiParam("分页页码")
                                                 @RequestParam(value = "page", required = false, defaultValue = "-1") int pageNumber,
                                                 @ApiParam("分页内记录数")
                                                 @RequestParam(value = "size", required = false, defaultValue = "20") int pageSize,
                                                 @ApiParam("多个排序条件。例如：orderBy-description=true，表示按description字段升序排序")
                                                 @RequestParam Map<String, String> requestParams) {
        try {
            String errorMessage = "未查找到数据库连接";
            // The map receives every query parameter, page and size included, and only the
            // ordering derived from it reaches the service.
            Map<String, Boolean> orderBy = HttpUtils.toOrderByMap(requestParams);
            // The default page of -1, or any page or size of 0 or less, returns the full unpaged
            // list; ordering is not applied on that path.
            if (pageNumber <= 0 || pageSize <= 0) {
                return BaseResult.makeResultDependingOnExistence(
                        databaseConnectionService.list(),
                        null, errorMessage);
            } else {
                return BaseResult.makeResultDependingOnExistence(
                        databaseConnectionService.list(pageNumber, pageSize, orderBy).getContent(),
                        null, errorMessage);
            }
        } catch (RuntimeException ex) {
            // The cast fixes the generic type of the null so the result type matches the method's
            // return type.
            return BaseResult.makeResultDependingOnExistence(
                    (List<DatabaseConnection>)null,
                    null, ex.getMessage());
        }
    }

    /**
     * 获得数据库连接
     *
     * @param name 名称
     * @return 查询结果
     */
    @GetMapping("{name}")
    public BaseResult<DatabaseConnection> get(@ApiParam("名称") @PathVariable String name) {
        try (Debugger debugger = new Debugger(log)) {
            // The message "未设置数据库连接" accompanies a missing connection.
            DatabaseConnection connection = databaseConnectionService.get(name);
            return BaseResult.makeResultDependingOnExistence(
                    connection,
                    null, "未设置数据库连接");
        }
    }

    /**
     * 更新数据库连接
     *
     * @param databaseConnection 数据库连接
     * @return 更新结果
     */
    @PutMapping("{name}")
    public BaseResult<DatabaseConnection> update(@ApiParam("名称") @PathVariable String name,
                                             @ApiParam("数据库连接") @RequestBody DatabaseConnection databaseConnection) {
        try {
            // The path name overwrites any name in the body, so the URL decides which connection
            // is updated.
            databaseConnection.setName(name);
            databaseConnectionService.update(databaseConnection);
            // On success the result carries a null connection instead of the updated record.
            return BaseResult.makeResult((DatabaseConnection) null);
        } catch (RuntimeException ex) {
            // A failure becomes a result carrying the exception's message rather than an HTTP
            // error status.
            return BaseResult.makeResultDependingOnExistence((DatabaseConnection) null,
                    null, ex.getMessage());
        }
    }

    /**
     * 删除数据库连接
     *
     * @param name 名称
     * @return 删除结果
     */
    @DeleteMapping("{name}")
    public BaseResult<DatabaseConnection> delete(@ApiParam("名称") @PathVariable String name) {
        try {
            // Any RuntimeException from the service, such as one for an unknown name, is returned
            // below as the result message.
            databaseConnectionService.delete(name);
            return BaseResult.makeResult((DatabaseConnection) null);
        } catch (RuntimeException ex) {
            return BaseResult.makeResultDependingOnExistence((DatabaseConnection) null,
                    null, ex.getMessage());
        }
    }
}
