/*
 * Serves the share pages: the link-creation page for the selected node ids, a success page, and
 * the share list page. The success page describes the link lifetime and picks an open or
 * password-protected template, depending on whether a password was given.
 */
package cn.syvatec.gtc.storage.ui.web;

import cn.syvatec.gtc.storage.domain.enums.ShareTimeEnum;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping("/share")
public class ShareIndexController extends BaseController {
    /**
     * 生成分享连接页面
     */
    @GetMapping("/files-share")
    public String share(Model model, @RequestParam(name = "nodeIds", required = false) String nodeIds) {
        // nodeIds is passed through unparsed and may be null.
        model.addAttribute("nodeIds", nodeIds);
        return "/store/file_share";
    }

    /**
     * 分享成功页
     */
    @GetMapping("/share-success")
    public String share(Model model,
                        @RequestParam(name = "url") String url,
                        @RequestParam(name = "time") String time,
                        @RequestParam(name = "password", required = false) String password) {
        // The time code is resolved through ShareTimeEnum. Every code except the forever one gets
        // its description wrapped as 链接…后失效 (link expires after …).
        String timeDesc = ShareTimeEnum.enumValue(time).getDesc();
        if (!ShareTimeEnum.FOREVER.getTime().equals(time)) {
            timeDesc = "链接" + timeDesc + "后失效";
        }
        model.addAttribute("url", url);
        model.addAttribute("password", password);
        model.addAttribute("timeDesc", timeDesc);

        // An empty or absent password selects the open template and copies only the URL. Otherwise
        // the copy text holds both, e.g. url u and password p give 链接：u 密码：p.
        if (StringUtils.isEmpty(password)) {
            model.addAttribute("copyContent", url);
            return "/store/open_share_success";
        }

        model.addAttribute("copyContent", "链接：" + url + " 密码：" + password);
        return "/store/encrypted_share_success";
    }

    /**
     * 文件分享页面
     */
    @GetMapping("/files")
    public String allFile() {
        return "/store/share_manage";
    }

}
