/*
 * Exposes REST endpoints under /rest/files that turn request parameters into FileService calls in
 * two modes. Personal mode always uses the yunpan client id from StorageClientProperties together
 * with the caller's login name. Project mode is keyed by proId, and its client id defaults to the
 * configured project id when the caller omits it. List endpoints convert the 1-based LayPageable
 * page into a 0-based PageRequest and wrap the service's PageResult as a LayPage of total count
 * plus rows. Rename, node-path and disable calls pass their ids straight through.
 */
package cn.syvatec.gtc.storage.ui.web.rest;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.ui.property.StorageClientProperties;
import cn.syvatec.gtc.storage.ui.service.FileService;
import cn.syvatec.gtc.storage.ui.vo.LayPage;
import cn.syvatec.gtc.storage.ui.vo.LayPageable;
import cn.syvatec.gtc.storage.ui.vo.StorageVo;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.security.core.Authentication;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/files")
public class FileController {
    @Autowired
    private FileService fileService;

    /**
     * Supplies the two client ids used here: getYunpan for personal-mode calls and getProject as
     * the default for project-mode calls.
     */
    @Autowired
    private StorageClientProperties clientProperties;

    /**
     * Batch operation: ids arrive as a JSON array in the body, and the service's boolean is
     * returned unchanged.
     */
    @PatchMapping("/disabled")
    @ApiOperation(value = "更该文件状态")
    public boolean disabledFiles(@RequestBody List<String> ids) {
        return fileService.disabledFiles(ids);
    }

    @GetMapping("/list")
    @ApiOperation(value = "网盘模式-查询文件列表")
    public LayPage<StorageDto> listAllFiles(Authentication authentication,
                                            LayPageable pageable,
                                            @RequestParam(name = "name", required = false) String name,
                                            @RequestParam(name = "username", required = false) String username,
                                            @RequestParam(name = "type", required = false) Integer type,
                                            @RequestParam(name = "nodeId", required = false) String nodeId) {
        // A missing authentication is tolerated here, and the service then receives an empty
        // string as the login user.
        String loginUser = authentication != null ? authentication.getName() : "";
        // LayPageable pages start at 1 while PageRequest pages start at 0, so page=3, limit=10
        // becomes PageRequest(2, 10); a page of 0 would give -1, which PageRequest rejects with an
        // IllegalArgumentException.
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        PageResult<StorageDto> recordPage = fileService.listAllFiles(clientProperties.getYunpan(), loginUser, pageRequest, name, type, nodeId);
        // The count comes from the page metadata's total elements, not the row list, so 45 matches
        // at limit 10 yield 10 rows with a count of 45.
        return new LayPage<>(recordPage.getMeta().getPage().getTotalElements(), recordPage.getData());
    }

    @GetMapping("/mime")
    LayPage<StorageDto> listMimeFiles(Authentication authentication,
                                      LayPageable pageable,
                                      @RequestParam(name = "username", required = false) String username,
                                      @RequestParam(name = "name", required = false) String name,
                                      @RequestParam(name = "type") Integer type) {
        // Unlike listAllFiles, this endpoint dereferences authentication directly, so it expects
        // an authenticated caller.
        String loginUser = authentication.getName();
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        // Here type is a required parameter and is forwarded unchanged, along with the optional
        // name filter.
        PageResult<StorageDto> recordPage = fileService.listMimeFiles(clientProperties.getYunpan(), loginUser, pageRequest, name, type);
        return new LayPage<>(recordPage.getMeta().getPage().getTotalElements(), recordPage.getData());
    }

    @PostMapping("/folder")
    @ApiOperation(value = "网盘模式-创建文件夹")
    public StorageDto createFolder(Authentication authentication,
                                  @RequestParam(name = "nodeId", required = false) String nodeId,
                                  @RequestParam(name = "name") String name) {
        // The user name is passed twice: once in the second slot, which project mode fills with
        // proId, and once as the last argument, which project mode fills with the login user.
        String userName = authentication.getName();
        return fileService.createFolder(clientProperties.getYunpan(), userName, nodeId, name, userName);
    }

    @PostMapping("/rename/{id}")
    public boolean rename(@PathVariable(name = "id") String id, @RequestParam(name = "name") String name) {
        return fileService.rename(id, name);
    }

    @GetMapping("/existence")
    @ApiOperation(value = "网盘模式-查看是否存在")
    public boolean checkExist(Authentication authentication,
                              @RequestParam(name = "nodeId", required = false) String nodeId,
                              @RequestParam(name = "name") String name,
                              @RequestParam(name = "type", required = false) Integer type) {
        String userName = authentication.getName();
        // Personal-mode check: proId is null and the check is scoped by user name, which is the
        // reverse of checkProjectExist.
        return fileService.checkExist(clientProperties.getYunpan(), null, nodeId, name, userName, type);
    }

    @GetMapping("/{id}/node-path")
    @ApiOperation(value = "获取节点路径")
    public List<StorageDto> getNodePath(@PathVariable(name = "id") String id) {
        // Returns the chain of StorageDto entries that the service resolves for this id.
        return fileService.getNodePath(id);
    }

    @GetMapping("/project/list")
    @ApiOperation(value = "项目模式-查询文件列表")
    public LayPage<StorageVo> listProjectFiles(Authentication authentication,
                                               LayPageable pageable,
                                               @RequestParam(name = "clientId", required = false) String clientId,
                                               @RequestParam(name = "processInsId") String processInsId,
                                               @RequestParam(name = "proId") String proId,
                                               @RequestParam(name = "name", required = false) String name,
                                               @RequestParam(name = "type", required = false) Integer type,
                                               @RequestParam(name = "nodeId", required = false) String nodeId) {
        // StringUtils.isEmpty covers both null and "", so either one falls back to the configured
        // project client id.
        if (StringUtils.isEmpty(clientId)) {
            clientId = clientProperties.getProject();
        }
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        // The trailing arguments name, type and nodeId are optional filters and may be null.
        PageResult<StorageVo> recordPage = fileService.listProjectFiles(clientId, processInsId, proId, null, pageRequest, name, type, nodeId);
        return new LayPage<>(recordPage.getMeta().getPage().getTotalElements(), recordPage.getData());
    }

    @PostMapping("/project/folder")
    @ApiOperation(value = "项目模式-创建文件夹")
    public StorageDto createProjectFolder(Authentication authentication,
                                          @RequestParam(name = "clientId", required = false) String clientId,
                                          @RequestParam(name = "proId") String proId,
                                          @RequestParam(name = "nodeId", required = false) String nodeId,
                                          @RequestParam(name = "name") String name) {
        if (StringUtils.isEmpty(clientId)) {
            clientId = clientProperties.getProject();
        }
        // As in listAllFiles, an unauthenticated call passes an empty login user instead of
        // failing.
        String loginUser = authentication != null ? authentication.getName() : "";
        // Same service method as createFolder, but proId fills the second slot that personal mode
        // fills with the user name.
        return fileService.createFolder(clientId, proId, nodeId, name, loginUser);
    }

    @GetMapping("/project/existence")
    @ApiOperation(value = "项目模式-查看是否存在")
    public boolean checkProjectExist(@RequestParam(name = "clientId", required = false) String clientId,
                                     @RequestParam(name = "proId") String proId,
                                     @RequestParam(name = "nodeId", required = false) String nodeId,
                                     @RequestParam(name = "name") String name,
                                     @RequestParam(name = "type", required = false) Integer type) {
        if (StringUtils.isEmpty(clientId)) {
            clientId = clientProperties.getProject();
        }
        // Project-mode check: it is scoped by proId with a null user, the opposite of checkExist.
        return fileService.checkExist(clientId, proId, nodeId, name, null, type);
    }

    @GetMapping("/project/count")
    @ApiOperation(value = "查看文件夹下附件数量")
    public long projectFilesCount(@RequestParam(name = "nodeId") String nodeId) {
        // Only nodeId is supplied, and the three other scoping arguments are null, so the count is
        // determined by the node alone.
        return fileService.projectFilesCount(null, null, null, nodeId);
    }
}
