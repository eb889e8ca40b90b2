/*
 * Accepts a multipart file upload for batch import at /rest/import/infos and hands the file and
 * its code to ImportService. The service's BaseResultDto is returned as the JSON result.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.ImportService;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: 文件导入导出等控制器
 */
@RestController
@RequestMapping(value = "/rest/import")
@Api(value = "ImportController", tags = "文件上传下载等操作")
public class ImportController {

    @Autowired
    private ImportService importService;

    @PostMapping(value = "/infos")
    @ApiOperation(value = "批量导入")
    public BaseResultDto imports(HttpServletResponse response, @RequestParam("file") MultipartFile file, @RequestParam(name = "code") String code) {
        // The code parameter travels with the file and goes to ImportService alongside it; the
        // outcome is reported in the BaseResultDto body.
        return importService.imports(file, code);
    }

}
