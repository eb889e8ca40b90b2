/*
 * Feign client for the metadata endpoints of mdb-app under /mdb/v1/metadata. It covers reading,
 * updating and deleting an entity by GUID, listing tables, adding a column and listing
 * classifications. Every call returns a ResultBean, and the caller must unwrap its payload.
 */
package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 后台管理客户端
 */
@FeignClient(value = "mdb-app")
@RequestMapping(value = "/mdb/v1/metadata"
)
public interface MetadataClient {

    @GetMapping(value = "/entity/guid/{guid}")
    ResultBean getInstanceInfo(@PathVariable(name = "guid") String guid);

    @GetMapping(value = "/table/list")
    ResultBean listTable();

    /**
     * The attributes are sent on the PUT as one query parameter string, so the caller must
     * serialize any structure inside them.
     */
    @PutMapping(value = "/entity/{guid}")
    ResultBean updateMetaInfo(@PathVariable(name = "guid") String guid,
                           @RequestParam(name = "attributes") String attributes);

    @DeleteMapping(value = "/entity/{guid}")
    ResultBean deleteMetaInfo(@PathVariable(name = "guid") String guid);

    /**
     * The column definition also travels as a single string query parameter, next to the table
     * guid.
     */
    @PostMapping(value = "/table/column")
    ResultBean addTableColumn(@RequestParam(name = "guid") String guid,
                           @RequestParam(name = "column") String column);

    @GetMapping(value = "/classification/list")
    ResultBean queryTags();
}
