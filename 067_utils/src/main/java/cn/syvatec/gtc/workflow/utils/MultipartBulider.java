package cn.syvatec.gtc.workflow.utils;

import cn.syvatec.gtc.workflow.domain.common.MultipartDto;

import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

/**
 * Packs an uploaded file into a MultipartDto so that it can be sent as JSON to another service.
 */
public class MultipartBulider {

    public static MultipartDto buliderByMultipartFile(MultipartFile file) throws IOException {
        MultipartDto multipartDto = new MultipartDto();
        multipartDto.setName(file.getName());
        multipartDto.setOriginalFilename(file.getOriginalFilename());
        multipartDto.setContentType(file.getContentType());
        multipartDto.setBytes(file.getBytes());
        return multipartDto;
    }
}
