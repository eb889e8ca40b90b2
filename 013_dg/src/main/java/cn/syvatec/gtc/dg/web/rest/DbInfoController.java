/*
 * Manages registered database instances: listing, registering, updating and unregistering them,
 * and listing database types, all through the data-store client. Data access from a stored
 * instance goes to DbInfoService instead. Each endpoint forwards its parameters and returns the
 * result as given.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.service.DbInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/dbinfo")
public class DbInfoController {

    @Autowired
    private DbInfoService dbinfoService;

    @Autowired
    private DataStoreClient dataStore;

    /**
     * 存储库方式采集
     */
    @PostMapping("/access")
    public ResultBean getDataAccess(@RequestParam(name = "parameters") String parameters) {
        // The parameters string goes unparsed to DbInfoService.access, whose ResultBean is
        // returned.
        return dbinfoService.access(parameters);
    }

    @GetMapping("/list")
    public PageBean getDbInfo(@RequestParam("page") int page,
                              @RequestParam("limit") int limit,
                              @RequestParam("keywords") String keywords) {
        // Calls the data-store listing with page and limit and a null third argument.
        return dataStore.listRegisteredInstance(page, limit, null);
    }

    @PostMapping("/delete")
    public ResultBean deleteDbInfo(@RequestParam(name = "id") String id) {
        // Unregisters an instance by id, sent as a POST form parameter.
        return dataStore.unRegisterInstance(id);
    }

    @GetMapping("/listdbtype")
    public ResultBean getDbtype() {
        return dataStore.ListDbType();
    }

    @PostMapping("/register")
    public ResultBean register(@RequestParam(name = "dbTypeId") String dbTypeId,
                               @RequestParam(name = "instanceName") String instanceName,
                               @RequestParam(name = "description") String description,
                               @RequestParam(name = "parameters") String parameters) {
        // All four values are required, and parameters is passed on as a raw string.
        return dataStore.registerInstance(dbTypeId, instanceName, description, parameters);
    }

    @PostMapping("/update")
    public ResultBean update(@RequestParam(name = "instanceId") String instanceId,
                             @RequestParam(name = "parameters") String parameters) {
        // Updates an instance's parameters by id through updateRegisteredInstance1.
        return dataStore.updateRegisteredInstance1(instanceId, parameters);
    }
}
