/*
 * Manages the logged-in user's shares under /rest/shares: listing them under the yunpan client id,
 * creating a share over a set of storage ids, fetching one share, and cancelling shares.
 * Cancellation accepts either a single id in the path or a list in the body, and both routes end
 * in the same batch service call. The listing converts the 1-based LayPageable page to a 0-based
 * PageRequest and reports the total element count with the rows.
 */
package cn.syvatec.gtc.storage.ui.web.rest;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.ShareDto;
import cn.syvatec.gtc.storage.ui.property.StorageClientProperties;
import cn.syvatec.gtc.storage.ui.service.ShareService;
import cn.syvatec.gtc.storage.ui.vo.LayPage;
import cn.syvatec.gtc.storage.ui.vo.LayPageable;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/shares")
public class ShareController {
    @Autowired
    private ShareService shareService;
    @Autowired
    private StorageClientProperties spaceProperties;

    /**
     * No HTTP method is fixed here, so any method on /list reaches this listing.
     */
    @RequestMapping("/list")
    @ApiOperation(value = "网盘模式-分享文件列表")
    public LayPage<ShareDto> listAllFiles(Authentication authentication,
                                          LayPageable pageable,
                                          @RequestParam(name = "username", required = false) String username,
                                          @RequestParam(name = "name", required = false) String name) {
        // The username request parameter is not forwarded; only the authenticated login name
        // scopes the query.
        String loginUser = authentication.getName();
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        PageResult<ShareDto> recordPage = shareService.listAllShareFiles(spaceProperties.getYunpan(), loginUser, pageRequest, name);
        return new LayPage<>(recordPage.getMeta().getPage().getTotalElements(), recordPage.getData());
    }

    @DeleteMapping("/{id}")
    @ApiOperation(value = "取消共享")
    public boolean deleteShare(@PathVariable(name = "id") String id) {
        // Wraps the single path id in a list so it can reuse the batch deleteShares call.
        List<String> ids = new ArrayList<String>() {
        };
        ids.add(id);
        return shareService.deleteShares(ids);
    }

    /**
     * Same mapping path as the single-id variant, but without a path segment, taking the ids from
     * the JSON body instead.
     */
    @DeleteMapping
    @ApiOperation(value = "取消共享")
    public boolean deleteShare(@RequestBody List<String> ids) {
        return shareService.deleteShares(ids);
    }

    @PostMapping("/storages")
    @ApiOperation(value = "网盘模式-共享文件, opened:0 加密， 1 公开; authority:VIEW 查看，EDIT 编辑")
    public ShareDto createShares(Authentication authentication,
                                 @RequestBody List<String> storageIds,
                                 @RequestParam(name = "time") String time,
                                 @RequestParam(name = "opened") int opened,
                                 @RequestParam(name = "authority", required = false) String authority) {
        // The storage ids come from the body, while time, opened and authority come from query
        // parameters; all are forwarded as received, with time left as an unparsed string and
        // authority possibly null.
        String loginUser = authentication.getName();
        return shareService.createShares(spaceProperties.getYunpan(), loginUser, storageIds, time, opened, authority);
    }

    @GetMapping("/{id}")
    @ApiOperation(value = "获取共享信息")
    public ShareDto getShare(@PathVariable(name = "id") String id) {
        // Returns the service's ShareDto for this id unchanged.
        return shareService.getShare(id);
    }
}
