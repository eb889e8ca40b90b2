/*
 * Manages icons under /rest/icon by forwarding list, add, delete-by-id and name search requests to
 * IconService.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.common.domain.IconDto;
import cn.syvatec.gtc.bpmnio.define.service.IconService;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 图标管理
 **/
@RestController
@RequestMapping(value = "/rest/icon")
public class IconController {

    @Autowired
    IconService iconService;

    @ApiOperation(value = "查询相关元素")
    @GetMapping(value = "/findAll")
    List<IconDto> findAll() {
        return iconService.findAll();
    }

    @ApiOperation(value = "添加")
    @PutMapping(value = "/add")
    IconDto add(IconDto icon) throws Exception {
        return iconService.add(icon);
    }

    @ApiOperation(value = "按Id删除")
    @DeleteMapping(value = "/delete")
    void delete(String id) {
        iconService.deleteById(id);
    }

    @ApiOperation(value = "按名称模糊匹配")
    @GetMapping(value = "/findByNameLike")
    List<IconDto> findByNameLike(String name) {
        return iconService.findByNameLike(name);
    }
}
