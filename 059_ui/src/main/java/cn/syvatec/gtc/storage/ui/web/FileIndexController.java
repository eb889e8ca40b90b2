/*
 * Serves the file-manager page views, where each handler fills the model and returns a template
 * name. Most handlers expose the configured document viewer and editor addresses, plus node or
 * type ids taken from the request. For an authenticated request, the user is fetched by name
 * through UserManager and the user's id is exposed as loginUserId. The project handler defaults
 * the client id from StorageClientProperties and the project id from the process instance id. When
 * a nodeName is given, it also asks FileService for a root folder and points the page at that
 * folder.
 */
package cn.syvatec.gtc.storage.ui.web;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.storage.domain.enums.FileTypeEnum;
import cn.syvatec.gtc.storage.ui.manager.UserManager;
import cn.syvatec.gtc.storage.ui.property.StorageClientProperties;
import cn.syvatec.gtc.storage.ui.service.FileService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.Authentication;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping("/file")
public class FileIndexController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(FileIndexController.class);

    /**
     * Viewer address from app.document.viewer, passed as the viewer attribute to every list page.
     */
    @Value("${app.document.viewer}")
    private String viewer;

    /**
     * Editor address from app.document.editor, passed as the editor attribute alongside the
     * viewer.
     */
    @Value("${app.document.editor}")
    private String editor;

    @Autowired
    private UserManager userManager;

    /**
     * Supplies the default project client id when the project page gets none.
     */
    @Autowired
    private StorageClientProperties storageSpaceProperties;

    @Autowired
    private FileService fileService;

    /**
     * 文件查询页面
     */
    @GetMapping("/files")
    public String allFile(Authentication authentication, Model model, @RequestParam(name = "nodeId", required = false) String nodeId) {
        model.addAttribute("viewer", viewer);
        model.addAttribute("editor", editor);
        // currentNodeId is null when nodeId is omitted, which leaves the template to choose its
        // starting folder.
        model.addAttribute("currentNodeId", nodeId);
        // An anonymous request skips the user lookup, so loginUserId is simply absent from the
        // model.
        if (null != authentication) {
            UserDto userDto = userManager.getUser(authentication.getName());
            model.addAttribute("loginUserId", userDto.getId());
        }
        return "/store/file_manage";
    }

    /**
     * 重命名页面
     */
    @GetMapping("/{id}/rename")
    public String rename(Model model,
                         @PathVariable(name = "id") String id,
                         @RequestParam(name = "name", required = false) String name,
                         @RequestParam(name = "extension", required = false) String extension) {
        model.addAttribute("id", id);
        model.addAttribute("name", name);
        // With extension=pdf and name=report, fileName becomes report.pdf; a null or empty
        // extension leaves fileName equal to name.
        model.addAttribute("fileName", StringUtils.isEmpty(extension) ? name : name + "." + extension);
        return "/store/file_rename";
    }

    /**
     * 按文件类型查询页面
     */
    @GetMapping("/mimes/{mime}")
    public String pictures(Model model, @PathVariable(name = "mime") String mime) {
        model.addAttribute("viewer", viewer);
        model.addAttribute("editor", editor);
        model.addAttribute("mimeType", mime);
        // The mime path segment becomes a display label through getMimeTypeName, for example
        // picture gives 图片.
        model.addAttribute("mimeTypeName", getMimeTypeName(mime));
        return "/store/mime_manage";
    }

    /**
     * 工具型文件查询页面
     */
    @GetMapping("/tool")
    public String toolFiles(Authentication authentication, Model model, @RequestParam(name = "nodeId", required = false) String nodeId) {
        UserDto userDto = null;
        if (null != authentication) {
            userDto = userManager.getUser(authentication.getName());
            model.addAttribute("loginUserId", userDto.getId());
        }
        model.addAttribute("viewer", viewer);
        model.addAttribute("editor", editor);
        model.addAttribute("currentNodeId", nodeId);
        // The tool page always uses the fixed client id develop and process instance id tool
        // instead of request values.
        model.addAttribute("clientId", "develop");
        model.addAttribute("processInsId", "tool");
        return "/tool/tool_file_manage";
    }

    /**
     * Compares the value case-insensitively against each enum constant's name, so PICTURE, DOC,
     * VIDEO and MUSIC map to their Chinese labels. Any other value, including null, gets the label
     * 其它 (other).
     */
    private String getMimeTypeName(String mimeType) {
        if (FileTypeEnum.PICTURE.name().equalsIgnoreCase(mimeType)) {
            return "图片";
        }
        if (FileTypeEnum.DOC.name().equalsIgnoreCase(mimeType)) {
            return "文档";
        }
        if (FileTypeEnum.VIDEO.name().equalsIgnoreCase(mimeType)) {
            return "视频";
        }
        if (FileTypeEnum.MUSIC.name().equalsIgnoreCase(mimeType)) {
            return "音乐";
        }
        return "其它";
    }

    /**
     * 项目文件查询页面
     */
    @GetMapping("/project")
    public String projectFiles(Authentication authentication, Model model,
                               @RequestParam(name = "formStateId", required = false) String formStateId,
                               @RequestParam(name = "clientId", required = false) String clientId,
                               @RequestParam(name = "processInsId") String processInsId,
                               @RequestParam(name = "proId", required = false) String proId,
                               @RequestParam(name = "nodeId", required = false) String nodeId,
                               @RequestParam(name = "nodeName", required = false) String nodeName,
                               @RequestParam(name = "deleteNode", required = false, defaultValue = "yes") String deleteNode) {
        // A missing or empty clientId falls back to the configured project storage space.
        if (StringUtils.isEmpty(clientId)) {
            clientId = storageSpaceProperties.getProject();
        }
        UserDto userDto = null;
        if (null != authentication) {
            userDto = userManager.getUser(authentication.getName());
            model.addAttribute("loginUserId", userDto.getId());
        }
        // proId defaults to the required processInsId; for example processInsId=p1 with no proId
        // gives proId p1, which is then used for folder creation.
        if (StringUtils.isEmpty(proId)) {
            proId = processInsId;
        }
        // A root folder is requested only when nodeName is non-empty, passing the user's username
        // or null for an anonymous request. A non-null result replaces the requested nodeId with
        // the folder's id; a null result keeps the requested nodeId.
        if (!StringUtils.isEmpty(nodeName)) {
            String username = null;
            if(userDto != null){
                username = userDto.getUsername();
            }
            StorageDto dto = fileService.createRootFolder(clientId, proId, nodeName, username);
            if (null != dto) {
                nodeId = dto.getId();
            }
        }

        // deleteNode is yes unless the request gives another value.
        model.addAttribute("deleteNode", deleteNode);
        model.addAttribute("viewer", viewer);
        model.addAttribute("editor", editor);
        model.addAttribute("currentNodeId", nodeId);
        model.addAttribute("clientId", clientId);
        model.addAttribute("formStateId", formStateId);
        model.addAttribute("proId", proId);
        model.addAttribute("processInsId", processInsId);
        return "/workflow/project_file_manage";
    }


}
