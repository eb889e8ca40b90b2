/*
 * Answers two paged GET queries for a user's process instances, one as starter and one as
 * participant. Each handler packs userId and the two optional filters into one map through
 * getQueryMap. It passes that map with the Pageable to HiProcInstService and returns the service's
 * Page unchanged, keeping no state of its own.
 */
package cn.syvatec.gtc.workflow.statistics.web.rest;

import cn.syvatec.gtc.workflow.domain.statistics.MyProcData;
import cn.syvatec.gtc.workflow.statistics.service.HiProcInstService;

import io.swagger.annotations.Api;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 我的流程 (MyProcClient): the process instances a user started or took part in, ended ones included.
 */
@RestController
@RequestMapping("/rest/my-proc/v1")
@Api(value = "MyProcController", tags = "我的流程")
public class MyProcController {

    @Autowired
    private HiProcInstService hiProcInstService;

    /**
     * Spring Data binds the page, size and sort query parameters into the Pageable. With
     * page=0&size=1, as the test sends, the content holds one element while totalElements still
     * counts every match.
     */
    @GetMapping("/starter")
    public Page<MyProcData> queryAsStarterByPage(@RequestParam("userId") String userId,
                                                 @RequestParam(value = "category", required = false) String category,
                                                 @RequestParam(value = "processInstanceName", required = false) String processInstanceName,
                                                 Pageable pageable) {
        return hiProcInstService.findMyProcInst(getQueryMap(userId, category, processInstanceName), pageable);
    }

    @GetMapping("/participant")
    public Page<MyProcData> queryAsParticipantByPage(@RequestParam("userId") String userId,
                                                     @RequestParam(value = "category", required = false) String category,
                                                     @RequestParam(value = "processInstanceName", required = false) String processInstanceName,
                                                     Pageable pageable) {
        return hiProcInstService.findParticipantHiProcInst(getQueryMap(userId, category, processInstanceName), pageable);
    }

    /**
     * Optional filters that were not sent arrive as null and are still put. The map therefore
     * always carries all three keys, and a null value there means that filter was not given.
     */
    private Map<String, Object> getQueryMap(String userId, String category, String processInstanceName) {
        Map<String, Object> params = new HashMap<>(3);
        params.put("userId", userId);
        params.put("category", category);
        params.put("processInstanceName", processInstanceName);
        return params;
    }
}
