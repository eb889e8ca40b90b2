/*
 * Serves notice records under /define/v1 with paged name search, fetch by id, create, update and
 * delete. Each handler delegates to NoticeService and uses BeanUtil to convert between the
 * NoticeDto exchanged with clients and the stored NoticeBean.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.entity.NoticeBean;
import cn.syvatec.gtc.workflow.define.service.NoticeService;
import cn.syvatec.gtc.workflow.domain.define.NoticeDto;
import cn.syvatec.gtc.workflow.utils.BeanUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "NoticeController",tags = {"通知相关操作"})
@RestController
@RequestMapping("/define/v1")
public class NoticeController {

    @Autowired
    private NoticeService noticeService;

    @ApiOperation(value = "根据名称模糊搜素通知列表")
    @RequestMapping(value = "/notice/page", method = RequestMethod.GET)
    public Page<NoticeDto> queryNoticesPage(@RequestParam(value = "name",required =  false) String name, Pageable page) {
        List<NoticeDto> noticeDtos = new ArrayList<>();
        Page<NoticeBean> NoticeBeanPage = noticeService.queryNoticesPage(name, page);
        // Only the current page's content is converted into DTOs.
        noticeDtos = BeanUtil.copyBeanList(NoticeBeanPage.getContent(), NoticeDto.class);
        // A new PageImpl is built from the converted list, the caller's Pageable and the service
        // page's total, so page metadata such as total elements survives the conversion.
        Page<NoticeDto> noticesPage = new PageImpl<>(noticeDtos, page, NoticeBeanPage.getTotalElements());
        return noticesPage;
    }

    @ApiOperation(value = "获取通知的详细")
    @RequestMapping(value = "/notice/{Id}", method = RequestMethod.GET)
    public NoticeDto getNotice(@PathVariable("Id") String Id) {
        NoticeDto noticeDto = new NoticeDto();
        NoticeBean noticeBean = noticeService.getNotice(Id);
        BeanUtil.copyBean(noticeBean, noticeDto);
        return noticeDto;
    }

    @ApiOperation(value = "新增通知")
    @RequestMapping(value = "/notice", method = RequestMethod.POST)
    public void InsertNotice(@RequestBody  NoticeDto noticeDto) {
        NoticeBean noticeBean = new NoticeBean();
        BeanUtil.copyBean(noticeDto, noticeBean);
        noticeService.InsertNotice(noticeBean);
    }

    @ApiOperation(value = "更新通知的公告")
    @RequestMapping(value = "/notice", method = RequestMethod.PATCH)
    public void updateNotice(@RequestBody NoticeDto noticeDto) {
        NoticeBean noticeBean = new NoticeBean();
        BeanUtil.copyBean(noticeDto, noticeBean);
        noticeService.updateNotice(noticeBean);
    }


    @ApiOperation(value = "删除公告")
    @RequestMapping(value = "/notice/{Id}", method = RequestMethod.DELETE)
    public void delNotice(@PathVariable("Id") String Id) {
        // The id is passed straight through; no check is made here for whether the notice exists.
        noticeService.delNotice(Id);
    }

}
