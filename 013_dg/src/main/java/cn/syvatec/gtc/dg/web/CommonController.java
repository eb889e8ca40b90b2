/*
 * Exposes JSON endpoints under /common that forward to remote clients. An upload is copied into a
 * MultipartDto and sent to storage, a dictionary value is looked up by key, and a dictionary entry
 * is deleted by id. Because it extends BaseController, each call also builds the menu and page
 * attributes.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.resource.clients.resource.DictClient;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/common")
public class CommonController extends BaseController {
    @Autowired
    private StorageClient storageClient;
    @Autowired
    private DictClient dictClient;

    @PostMapping(value = "/upload")
    @ResponseBody
    public ResultBean upload(@RequestParam(name = "file") MultipartFile file) throws IOException {
        // getName is the form field name, here "file"; the client's own file name is carried
        // separately as the original filename.
        MultipartDto multipartDto = new MultipartDto();
        multipartDto.setName(file.getName());
        multipartDto.setContentType(file.getContentType());
        // getBytes loads the whole upload into memory, and its IOException propagates out of the
        // handler.
        multipartDto.setData(file.getBytes());
        multipartDto.setOriginalFilename(file.getOriginalFilename());
        multipartDto.setSize(file.getSize());
        // The storage reply is wrapped unchanged as the result data.
        StorageDto storageDto = storageClient.multipartUpload(multipartDto);
        return new ResultBean(storageDto);
    }

    @GetMapping(value = "/get-dict")
    @ResponseBody
    public ResultBean getDict(@RequestParam("key") String key) {
        // The key is required by @RequestParam, so a request without it is rejected before this
        // runs.
        return new ResultBean(dictClient.findValueByKey(key));
    }

    @DeleteMapping(value = "/del-dict/{id}")
    @ResponseBody
    public void delDict(@PathVariable(name = "id") String id) {
        dictClient.deleteDict(id);
    }
}
