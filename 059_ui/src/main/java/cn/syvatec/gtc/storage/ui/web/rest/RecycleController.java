/*
 * Serves the recycle-bin endpoints under /rest/recycles: a paged listing for the logged-in user
 * under the yunpan client id, plus batch restore and permanent delete. Ids for the batch calls
 * arrive as JSON arrays in the body. Page numbers follow the same 1-based to 0-based conversion as
 * the other list endpoints.
 */
package cn.syvatec.gtc.storage.ui.web.rest;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.ui.property.StorageClientProperties;
import cn.syvatec.gtc.storage.ui.service.RecycleService;
import cn.syvatec.gtc.storage.ui.vo.LayPage;
import cn.syvatec.gtc.storage.ui.vo.LayPageable;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/recycles")
public class RecycleController {
    @Autowired
    private RecycleService recycleService;

    /**
     * Only its yunpan client id is read, and only in the listing.
     */
    @Autowired
    private StorageClientProperties spaceProperties;

    /**
     * With no method restriction, this mapping answers any HTTP method on /list.
     */
    @RequestMapping("/list")
    @ApiOperation(value = "网盘模式-回收站文件列表")
    public LayPage<StorageDto> listAllFiles(Authentication authentication,
                                            LayPageable pageable,
                                            @RequestParam(name = "name", required = false) String name) {
        // Requires an authenticated caller, because authentication is dereferenced without a null
        // check.
        String loginUser = authentication.getName();
        // A 1-based page 1 becomes PageRequest page 0.
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        PageResult<StorageDto> recordPage = recycleService.listRecyclesFiles(spaceProperties.getYunpan(), loginUser, pageRequest, name);
        return new LayPage<>(recordPage.getMeta().getPage().getTotalElements(), recordPage.getData());
    }

    @PatchMapping("/enabled")
    @ApiOperation(value = "还原文件")
    public boolean enabledFiles(@RequestBody List<String> ids) {
        // Passes the whole id list to the service in one call and returns its boolean result.
        return recycleService.enabledFiles(ids);
    }

    @DeleteMapping
    @ApiOperation(value = "彻底删除文件")
    public boolean deleteStorages(@RequestBody List<String> ids) {
        // Sent as DELETE with a JSON body of ids; the boolean result comes straight from the
        // service.
        return recycleService.deleteStorages(ids);
    }
}
