/*
 * Serves the public share pages: session cookie reset, token-check and failure pages, the file
 * extraction page and the video player. The extraction page reads a Boolean from the HTTP session
 * under the key id+flag and removes it on every read, so a stored value counts for one page load
 * only. Viewer, editor and playback addresses come from configuration.
 */
package cn.syvatec.gtc.storage.ui.web;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.storage.ui.manager.UserManager;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
@RequestMapping("/public/share")
public class SharePublicIndexController extends BaseController {


    /**
     * Viewer address for public shares, read from app.document.viewerPublic rather than
     * app.document.viewer.
     */
    @Value("${app.document.viewerPublic}")
    private String viewerPublic;

    @Value("${app.document.editor}")
    private String editor;

    /**
     * Video play server address, given to the video player page as playServer.
     */
    @Value("${app.video.playServer}")
    private String playServer;

    @Autowired
    private UserManager userManager;

    /**
     * 按传入的会话id重设JSESSIONID cookie，只重设本浏览器自己的会话id，不采用他人给的会话id
     */
    @GetMapping("/session/reset")
    public void sessionReset(HttpServletRequest request, HttpServletResponse response, @RequestParam(name = "sId") String sId){
        // sId is required and is the receiver of equals, so a null requested session id never
        // matches. On a mismatch the void handler writes no cookie at all.
        if (sId.equals(request.getRequestedSessionId())) {
            writeCookie(response, "JSESSIONID",sId);
        }
    }

    /**
     * The cookie is scoped to the /document-ui path and has a 3600-second (one-hour) max age, so
     * it is persistent rather than a browser-session cookie.
     */
    private void writeCookie(HttpServletResponse response,String cookieName,String value) {
        Cookie cookie = new Cookie(cookieName, value);
        cookie.setPath("/document-ui");
        cookie.setMaxAge(3600);
        response.addCookie(cookie);
    }


    /**
     * 分享token校验页面
     */
    @GetMapping("/share-validate")
    public String shareValidate(Model model, @RequestParam(name = "id") String id, @RequestParam(name = "nodeId", required = false) String nodeId) {
        model.addAttribute("id", id);
        model.addAttribute("nodeId", nodeId);
        return "/store/share_validate";
    }

    /**
     * 分享失效页
     */
    @GetMapping("/share-invalid")
    public String shareInvalid(Model model) {
        model.addAttribute("message", "该分享不存在，可能被分享者取消");
        return "/store/share_fail";
    }

    /**
     * 分享过期页
     */
    @GetMapping("/share-expired")
    public String shareExpired(Model model) {
        model.addAttribute("message", "啊哦，来晚了，该分享文件已过期");
        return "/store/share_fail";
    }

    /**
     * 分享文件提取页面
     */
    @GetMapping("/{id}")
    public String getShareFiles(HttpServletRequest request,
                                Authentication authentication,
                                Model model,
                                @PathVariable(name = "id") String id,
                                @RequestParam(name = "nodeId", required = false) String nodeId,
                                @RequestParam(name = "flag", required = false) String flag) {
        model.addAttribute("viewer", viewerPublic);
        model.addAttribute("editor", editor);
        model.addAttribute("nodeId", nodeId);
        // The user lookup runs only for an authenticated request with a name; an anonymous visitor
        // gets no currentUserId.
        if (authentication != null && authentication.getName() != null) {
            UserDto user = userManager.getUser(authentication.getName());
            model.addAttribute("currentUserId", user.getId());
        }
        // The template receives 1 or 0 instead of a boolean.
        model.addAttribute("authorized", isAuthorized(request, flag, id) ? 1 : 0);
        return "/store/extract_files";
    }


    /**
     * Reads the session attribute keyed by id followed by flag, casting it to Boolean; for
     * example, id=abc and flag=7 read abc7. An empty flag skips the read and returns false. The
     * attribute is removed in every case, so reloading the same URL finds nothing and yields
     * false. getSession() creates a session when none exists.
     */
    private boolean isAuthorized(HttpServletRequest request, String flag, String id) {
        boolean authorized = false;
        if (!StringUtils.isEmpty(flag) && request.getSession().getAttribute(id + flag) != null) {
            authorized = (Boolean) request.getSession().getAttribute(id + flag);
        }
        request.getSession().removeAttribute(id + flag);
        return authorized;
    }

    /**
     * 视频播放页面
     */
    @GetMapping("/video-viewer")
    public String getShareFiles(Model model,
                                @RequestParam(name = "id") String id,
                                @RequestParam(name = "suffix") String suffix,
                                @RequestParam(name = "name") String name) {

        model.addAttribute("suffix", suffix);
        // The id parameter reaches the template as storageId, next to the file suffix and name
        // used by the player.
        model.addAttribute("storageId", id);
        model.addAttribute("playServer", playServer);
        model.addAttribute("name", name);
        return "/store/video-viewer";
    }
}
