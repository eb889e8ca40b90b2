/*
 * Serves two internal GET endpoints that return per-connection artifacts: the entity JAR, written
 * straight into the response stream, and the Hibernate configuration XML, returned as the response
 * body. The work in each handler sits inside a Debugger opened with try-with-resources, so it is
 * closed however the handler exits.
 */
package cn.syvatec.gtc.model.web;

import cn.syvatec.gtc.model.service.EntityMetaService;
import cn.syvatec.gtc.model.service.HibernateCfgService;
import cn.syvatec.gtc.utils.Debugger;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 辅助接口
 *
 */
@ApiIgnore("服务实例内部使用")
@RequestMapping("/auxiliary")
@Controller
public class AuxiliaryController {

    private static final Logger log = LoggerFactory.getLogger(AuxiliaryController.class);

    private final EntityMetaService entityMetaService;
    private final HibernateCfgService hibernateCfgService;

    @Autowired
    public AuxiliaryController(EntityMetaService entityMetaService, HibernateCfgService hibernateCfgService) {
        this.entityMetaService = entityMetaService;
        this.hibernateCfgService = hibernateCfgService;
    }

    /**
     * 获得当前编译环境的实体JAR文件内容
     *
     * @param databaseConnectionName 数据库连接名称
     * @param response HTTP响应附件流，关闭时机由容器自动管理
     */
    @GetMapping("{databaseConnectionName}/*.jar")
    public void getJar(@PathVariable String databaseConnectionName, HttpServletResponse response) throws IOException {
        try (Debugger debugger = new Debugger(log)) {
            // The "*.jar" path segment matches any file name, and that name is not used. Bytes go
            // directly to the servlet stream, so the handler returns nothing.
            entityMetaService.getEntitiesAsJAR(databaseConnectionName, response.getOutputStream());
        }
    }

    /**
     * 获得指定数据库配置环境的Hibernate配置文件
     *
     * @param databaseConnectionName 数据库连接名称
     * @return Hibernate配置文件XML文本
     */
    @GetMapping("{databaseConnectionName}/hibernate-cfg.xml")
    @ResponseBody
    public String getHibernateCfg(@PathVariable String databaseConnectionName) {
        try (Debugger debugger = new Debugger(log)) {
            // @ResponseBody writes the returned string as the response body rather than resolving
            // it as a view name.
            return hibernateCfgService.get(databaseConnectionName);
        }
    }
}
