package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;

import org.springframework.web.multipart.MultipartFile;

/**
 * @description 导入
 */
public interface ImportService {

    /**
     * 导入
     * @param file 文件
     * @param type 文件类型 XLSX/csv
     * @return BaseResultDto
     */
    BaseResultDto imports(MultipartFile file, String type);
}
