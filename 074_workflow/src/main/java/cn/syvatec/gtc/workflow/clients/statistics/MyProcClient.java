/*
 * Feign client to bpm-statistics that pages a user's process instances in two ways: as the one who
 * started them, and as a participant. The client is built with PageableEncoderConfiguration for
 * the Pageable argument both methods take.
 */
package cn.syvatec.gtc.workflow.clients.statistics;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.GetMapping;
import cn.syvatec.gtc.workflow.domain.statistics.MyProcData;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Page;
import org.springframework.cloud.openfeign.FeignClient;

/**
 * Feign client of bpm-statistics ().
 */
@FeignClient(name = "bpm-statistics", contextId = "myProcClient", configuration = PageableEncoderConfiguration.class)
public interface MyProcClient {


    /**
     * userId is required, while category and processInstanceName are optional filters that Feign
     * leaves out of the query when null.
     */
    @GetMapping(value = "/rest/my-proc/v1/starter")
    Page<MyProcData> queryAsStarterByPage(@RequestParam("userId") String userId, @RequestParam(value = "category", required = false) String category, @RequestParam(value = "processInstanceName", required = false) String processInstanceName, Pageable pageable);

    /**
     * Takes the same parameters as the starter query but calls the participant path.
     */
    @GetMapping(value = "/rest/my-proc/v1/participant")
    Page<MyProcData> queryAsParticipantByPage(@RequestParam("userId") String userId, @RequestParam(value = "category", required = false) String category, @RequestParam(value = "processInstanceName", required = false) String processInstanceName, Pageable pageable);
}
