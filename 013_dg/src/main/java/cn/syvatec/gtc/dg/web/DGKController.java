/*
 * Page controller under /view/dgk that returns view names for job management and job logs; the log
 * page also receives the jobId and a menu code.
 */
package cn.syvatec.gtc.dg.web;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 大规模空间数据分析平台
 */
@Controller
@RequestMapping("/view/dgk")
public class DGKController extends BaseController {
    @RequestMapping("/jobManage")
    public String jobManager() {
        return "dc/dgk/jobManage";
    }

    @RequestMapping("/job-log")
    public String jobLog(@RequestParam("jobId") String jobId, Model model) {
        model.addAttribute("jobId",jobId);
        model.addAttribute("menuCode", "我的平台");
        return "dc/dgk/jobLog";
    }
}
