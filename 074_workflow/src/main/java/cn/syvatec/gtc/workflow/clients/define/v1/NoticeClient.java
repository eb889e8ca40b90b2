/*
 * OpenFeign client for notice records on bpm-define, covering create, fetch, delete, update and a
 * paged search by name. Create (POST) and update (PATCH) share one path and differ only by HTTP
 * method. PageableEncoderConfiguration is registered as this client's own Feign configuration.
 */
package cn.syvatec.gtc.workflow.clients.define.v1;

import cn.syvatec.gtc.clients.config.PageableEncoderConfiguration;
import cn.syvatec.gtc.workflow.domain.define.NoticeDto;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign client of bpm-define (NoticeController).
 */
@FeignClient(name = "bpm-define", contextId = "noticeClient", configuration = PageableEncoderConfiguration.class)
public interface NoticeClient {

    @RequestMapping(value = "/define/v1/notice", method = RequestMethod.POST)
    void InsertNotice(@RequestBody NoticeDto noticeDto);

    @RequestMapping(value = "/define/v1/notice/{Id}", method = RequestMethod.DELETE)
    void delNotice(@PathVariable("Id") String Id);

    @RequestMapping(value = "/define/v1/notice/{Id}", method = RequestMethod.GET)
    NoticeDto getNotice(@PathVariable("Id") String Id);

    /**
     * name is optional and dropped when null. The Pageable carries no annotation, so how paging
     * reaches the request is left to the client's configured encoder.
     */
    @RequestMapping(value = "/define/v1/notice/page", method = RequestMethod.GET)
    Page<NoticeDto> queryNoticesPage(@RequestParam(value = "name",required =  false) String name, Pageable page);

    @RequestMapping(value = "/define/v1/notice", method = RequestMethod.PATCH)
    void updateNotice(@RequestBody NoticeDto noticeDto);
}
