/*
 * Serves the dxyy pages. The index loads every Application entity into the model for display.
 * /application/access returns only a success ResultBean and carries an AuditLog annotation with
 * the event name typical-application-access. /access/count passes that same event name to the log
 * client to get access statistics, so the two names must stay equal.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.clients.LogMessageClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dao.ApplicationRepo;
import cn.syvatec.gtc.dg.entity.Application;
import cn.syvatec.gtc.starter.gscas.annotation.AuditLog;
import cn.hutool.core.date.DateUtil;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/dxyy")
public class DxyyController extends BaseController{

    @Autowired
    private LogMessageClient logMessageClient;

    @Autowired
    private ApplicationRepo applicationRepo;


    @RequestMapping("/index")
    public String index(Model model){
        // findAll loads every application with no paging or filter.
        List<Application> all = applicationRepo.findAll();
        model.addAttribute("apps",all);
        model.addAttribute("menuCode","dxyy");
        return "dxyy/index";
    }

    @ApiOperation(value = "典型应用调用")
    @PostMapping("/application/access")
    @ResponseBody
    @AuditLog(event = "typical-application-access")
    public ResultBean applicationAccess(){
        // The body returns null data with the message "success" and records nothing itself, so any
        // logging of the call depends on the AuditLog annotation.
        return new ResultBean(null,"success");
    }

    @ApiOperation(value = "访问次数统计")
    @PostMapping("/access/count")
    @ResponseBody
    public ResultBean getAccessStatisticsInfo(){
        // Counts the same event from 0L up to now, with "" as the second
        // filter.
        return new ResultBean(logMessageClient.accessStatistics("typical-application-access",
                "", 0L, DateUtil.current()));
    }


}
