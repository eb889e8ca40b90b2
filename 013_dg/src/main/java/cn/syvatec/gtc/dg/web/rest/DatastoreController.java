/*
 * Forwards feature queries and version recovery for stored tables to the data-store client,
 * returning its results unchanged.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/rest/datastore")
public class DatastoreController {

    @Autowired
    private DataStoreClient dataStoreClient;

    @GetMapping("/features/map")
    public ResultBean queryFeatures(@RequestParam(name = "tableId") String tableId,
                                    @RequestParam(name = "outFields", required = false) String[] outFields,
                                    @RequestParam(name = "where") String where) {
        // Returns the features of one table filtered by a where string; outFields is optional and
        // binds repeated or comma-separated values into an array, or null when absent.
        return dataStoreClient.queryFeatures(tableId, outFields, where);
    }

    @ApiOperation("获取要素数据")
    @GetMapping("/features")
    public PageBean queryFeatures(@RequestParam(name = "instanceId", required = false) String instanceId,
                                  @RequestParam(name = "tableId") String tableId,
                                  @RequestParam(name = "pageIndex", defaultValue = "1", required = false) int pageIndex,
                                  @RequestParam(name = "pageSize", defaultValue = "100", required = false) int pageSize,
                                  @RequestParam(name = "returnAll", defaultValue = "false") Boolean returnAll) {
        // Paged query in which pageIndex defaults to 1, pageSize to 100 and returnAll to false,
        // while instanceId may be null; it shares a Java name with the map query, since Spring
        // routes the two by path.
        return dataStoreClient.queryFeatures(instanceId, tableId, pageIndex, pageSize, returnAll);
    }

    @ApiOperation("数据版本恢复")
    @PutMapping("/table/recover")
    public ResultBean<Boolean> updateFeaturesByVersion(@RequestParam(name = "tableId") String tableId,
                                                       @RequestParam(name = "listMapField") String listMapField) {
        // A PUT with the table id and a listMapField string, both passed through as given; the
        // client's Boolean result is returned.
        return dataStoreClient.updateFeaturesByVersion(tableId, listMapField);
    }
}
