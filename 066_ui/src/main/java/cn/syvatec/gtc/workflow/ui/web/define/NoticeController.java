/*
 * UI endpoints for notices: a paged search, a fetch by id, a one-row table view of a single
 * notice, create, update and delete, plus an image upload sent to the storage service. Create and
 * update read the logged-in user through getUser(), inherited from SessionUserUtils, and stamp the
 * user's id, full name and the current time onto the DTO before forwarding it to NoticeClient. The
 * paged search turns LayPageable's 1-based page into a 0-based PageRequest and wraps the result as
 * a TableRequestList holding the total count and the page content.
 */
package cn.syvatec.gtc.workflow.ui.web.define;

import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;
import cn.syvatec.gtc.workflow.clients.define.v1.NoticeClient;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.define.NoticeDto;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/ui/v1")
public class NoticeController extends SessionUserUtils {

    /**
     * Client for notice reads and writes.
     */
    @Autowired
    private NoticeClient noticeClient;

    /**
     * Storage service client, used only by the upload handler.
     */
    @Autowired
    private StorageClient storageClient;

    @RequestMapping(value = "/notice/page", method = RequestMethod.GET)
    public TableRequestList<NoticeDto> queryNoticesPage(@RequestParam(value = "name", required = false) String name, LayPageable page) {
        // Converts the 1-based page to Spring's 0-based index. For example, page 1 with limit 10
        // becomes PageRequest(0, 10). A page below 1 gives a negative index, which PageRequest
        // rejects with IllegalArgumentException.
        Pageable pageable = new PageRequest((page.getPage() - 1), page.getLimit());
        TableRequestList resultList = null;
        // A null or blank name is replaced with an empty string, so the client never receives null
        // as the filter.
        if (StringUtils.isBlank(name)){
            name = "";
        }
        Page<NoticeDto> noticesPage = noticeClient.queryNoticesPage(name, pageable);
        // The count is the total across all pages, while the data holds only the current page.
        resultList = new TableRequestList<>(noticesPage.getTotalElements(), noticesPage.getContent());
        return resultList;
    }

    @RequestMapping(value = "/notice/{Id}", method = RequestMethod.GET)
    public NoticeDto getNotice(@PathVariable("Id") String Id) {
        return noticeClient.getNotice(Id);
    }

    @RequestMapping(value = "/notice/{Id}/page", method = RequestMethod.GET)
    public TableRequestList<NoticeDto> getNoticePage(@PathVariable("Id") String Id) {
        // Returns a single notice in the same count/data shape as the paged search.
        TableRequestList resultList = new TableRequestList<>();
        noticeClient.getNotice(Id);
        List<NoticeDto> noticeDtoList = new ArrayList<>();
        noticeDtoList.add(noticeClient.getNotice(Id));
        // The count is fixed at 1 without checking the value that was fetched.
        resultList.setCount(Long.valueOf("1"));
        resultList.setData(noticeDtoList);
        return resultList;
    }

    @RequestMapping(value = "/notice", method = RequestMethod.POST)
    public void InsertNotice(@RequestBody NoticeDto noticeDto) {
        // The cast assumes the session user is a FlowableUser. Any other type throws
        // ClassCastException.
        FlowableUser user = (FlowableUser) getUser();
        // The creation time and the last-update time come from two separate new Date() calls, so
        // they can differ by a few milliseconds.
        noticeDto.setCreateTime(new Date());
        noticeDto.setCreator(user.getId());
        noticeDto.setCreatorName(user.getFullName());
        // A new notice's last updater starts out as its creator.
        noticeDto.setLastUpdatey(user.getId());
        noticeDto.setLastUpdateName(user.getFullName());
        noticeDto.setLastUpdateTime(new Date());
        noticeClient.InsertNotice(noticeDto);
    }

    @RequestMapping(value = "/notice", method = RequestMethod.PATCH)
    public void updateNotice(@RequestBody NoticeDto noticeDto) {
        // Stamps the last-update fields from the current user and the current time before
        // sending; the notice keeps its creator and creation time.
        FlowableUser user = (FlowableUser) getUser();
        noticeDto.setLastUpdatey(user.getId());
        noticeDto.setLastUpdateName(user.getFullName());
        noticeDto.setLastUpdateTime(new Date());
        noticeClient.updateNotice(noticeDto);
    }

    @RequestMapping(value = "/notice/{Id}", method = RequestMethod.DELETE)
    public void delNotice(@PathVariable("Id") String Id) {
        // Deletion is forwarded by id with no local check.
        noticeClient.delNotice(Id);
    }

    @PostMapping(value = "/notice/upload", produces = "text/plan;charset=UTF-8")
    public Object add(MultipartFile imgFile) throws IOException {
        Map<String,Object> result = new HashMap<>();
        MultipartDto dto = new MultipartDto();
        // MultipartFile.getName() is the form field name. The client's file name is carried
        // separately in originalFilename.
        dto.setName(imgFile.getName());
        dto.setContentType(imgFile.getContentType());
        dto.setData(imgFile.getBytes());
        dto.setOriginalFilename(imgFile.getOriginalFilename());
        dto.setSize(imgFile.getSize());
        //文件上传到存储系统
        StorageDto storageDto = storageClient.multipartUpload(dto);
        // Success is judged only by a non-blank download url. A null storageDto would throw
        // NullPointerException here.
        if(StringUtils.isNotBlank(storageDto.getDownUrl())){
            result.put("error",0);
            result.put("url",storageDto.getDownUrl());
        }else {
            result.put("error",1);
            result.put("msg","系统错误");
        }
        // Serialized with fastjson into a String, so the map is sent as text rather than converted
        // by Spring.
        return JSON.toJSONString(result);
    }
}
