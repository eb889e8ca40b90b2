/*
 * Serves a project's data-check results as JSON over GET. The projectId from the path goes
 * straight to the check-result service, and its map comes back unchanged.
 */
package cn.syvatec.gtc.landplan.examine.web.sjzljc;

import cn.syvatec.gtc.landplan.examine.service.interf.ISSjJcjgService;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 国土空间规划动态监测-上报数据质量-数据检测结果
 **/
@RestController
@RequestMapping("/sjzl/sj-jcjg")
public class SSjJcjgController {
    private final static Logger log = LoggerFactory.getLogger(SSjJcjgController.class);

    @Autowired
    ItemClient itemClient;
    @Autowired
    ISSjJcjgService iSSjJcjgService;

    @GetMapping(value = "/jcjg/list/{projectId}")
    public HashMap<String,Object> findJcjgList(@PathVariable(value ="projectId")String projectId){
        // Any checks on projectId, and the keys of the returned map, come from the service. This
        // method adds nothing to the result.
        return iSSjJcjgService.findJcjgList(projectId);
    }

}
