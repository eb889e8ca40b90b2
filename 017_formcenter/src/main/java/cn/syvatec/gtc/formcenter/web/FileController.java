/*
 * Accepts a multipart upload under /file/upload and hands it to FileUploadUtil with the "/upload"
 * target path. The outcome is reported as a CommonResult carrying either success or an internal
 * error code.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.utils.FileUploadUtil;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 文件上传
 *
 */
@ApiIgnore
@Controller
@RequestMapping("/file")
public class FileController {

    /**
     * 上传附件文件路径
     *
     * @return
     */
    @PostMapping("/upload")
    @ResponseBody
    public Object uploadFile(@RequestParam("file") MultipartFile multipartFile, HttpServletRequest request) {
      // Target path given to the upload helper; it is fixed for this endpoint and not taken from
      // the request.
      String uploadUrl="/upload";
        try {
            FileUploadUtil.uploadFile(multipartFile, request,uploadUrl,true);

        } catch (Exception e) {
            // Any exception from the upload maps to INTERNAL_SERVER_ERROR; the exception itself is
            // neither logged nor returned to the caller.
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        return new CommonResult(CommonReturnCode.SUCCESS);

    }

}
