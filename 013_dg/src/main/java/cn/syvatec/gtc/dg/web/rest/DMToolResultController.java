/*
 * Records tool runs and lists them under /rest/result, both keyed by the current user. Each
 * handler asks UserManagerClient for the current user and uses its username. save builds a
 * DMToolResultInfo from the tool parameters, that username and today's date. The listing passes
 * the same username to DataMiningResultClient.toolList.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningResultClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMToolResultInfo;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import io.swagger.annotations.ApiOperation;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/result")
public class DMToolResultController {
    @Autowired
    private DataMiningResultClient resultClient;

    @Autowired
    UserManagerClient userClient;

    @PostMapping("/save")
    @ApiOperation("保存操作记录")
    public ResultBean save(@RequestParam("toolId") String id,@RequestParam("toolName") String toolName,
                           @RequestParam("state") String state){
        DMToolResultInfo dmResultInfo = new DMToolResultInfo();
        dmResultInfo.setToolId(id);
        dmResultInfo.setToolName(toolName);
        // The creator is taken from the current user, never from a request parameter. The client
        // cannot set createBy.
        UserDto user = userClient.getCurrentUser();
        String userName = user.getUsername();
        dmResultInfo.setCreateBy(userName);
        // Only the date is stored, so every run on the same day gets the same createTime. A fresh
        // formatter per call avoids sharing a SimpleDateFormat across threads.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String nowTime = formatter.format(new Date());
        dmResultInfo.setCreateTime(nowTime);
        dmResultInfo.setState(state);
        return resultClient.save(dmResultInfo);
    }

    @GetMapping("/list")
    @ApiOperation("根据用户列出数据")
    public PageBean listByUserName(@RequestParam(value = "page" , defaultValue = "0") int page,
                            @RequestParam(value = "size" , defaultValue = "10") int size){
        UserDto user = userClient.getCurrentUser();
        String userName = user.getUsername();
        return resultClient.toolList(userName,page,size);
    }
}
