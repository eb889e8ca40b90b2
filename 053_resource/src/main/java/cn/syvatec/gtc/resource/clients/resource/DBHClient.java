/*
 * Lets callers send a database description to the resource-core service and get back its tables, a
 * download listing, the saved connection record, or rows as paged or plain maps. All calls go
 * under /rest/dbh.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.source.DataBase;
import cn.syvatec.gtc.resource.domain.resource.metadata.source.TableInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping(value = "/rest/dbh")
public interface DBHClient {

    @PostMapping("/query/table")
    List<TableInfo> getTablesByDB(@RequestBody DataBase dataBase);

    @PostMapping("/query/tableDownload")
    List<HashMap> tableDownload(@RequestBody DataBase dataBase);

    @PostMapping("/save/dataBase")
    DataBase tableCon(@RequestBody DataBase dataBase);

    /**
     * The database id is sent as id, and the filter goes as a raw paramString that the server
     * parses. No method is named, so Feign sends GET.
     */
    @RequestMapping(value = "/get/page")
    Page<Map> getPageList(@RequestParam(name = "id") String dataBaseId,@RequestParam(name = "paramString") String paramString, Pageable pageable);

    /**
     * Sends the same parameters as getPageList but no Pageable, so no page request goes with it.
     */
    @RequestMapping(value = "/get/list")
    List<Map> getMapList(@RequestParam(name = "id") String dataBaseId,@RequestParam(name = "paramString") String paramString);
}
