/*
 * Fetches the historic activity records of one process instance from bpm-manage with a GET,
 * putting the instance id in the path and decoding the JSON list into HiActInstData objects.
 */
package cn.syvatec.gtc.workflow.clients.manage;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.GetMapping;
import cn.syvatec.gtc.workflow.domain.manage.HiActInstData;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;

/**
 * Feign client of bpm-manage ().
 */
@FeignClient(name = "bpm-manage", contextId = "historicProcessClient")
public interface HistoricProcessClient {


    @GetMapping(value = "/manage/v1/historic-process/{processInstanceId}/historic-list-activity")
    List<HiActInstData> getHistricActivityInstance(@PathVariable("processInstanceId") String processInstanceId);
}
