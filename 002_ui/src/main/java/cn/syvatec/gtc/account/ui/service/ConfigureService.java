/*
 * Declares the account UI's operations on login page templates, the system configuration and
 * stored page resources. Login templates are found by id or by code, and loginModelExist lets a
 * caller check a code before creating one.
 */
package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.dto.ConfigureDto;
import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;

public interface ConfigureService {

    /**
     * 创建登录模板
     * @param loginModelDto 登录模板信息
     * @return 已创建登录模板信息
     */
    LoginModelDto createLoginModel(LoginModelDto loginModelDto);

    /**
     * 更新登录模板
     * @param loginModelDto 登录模板信息
     * @return 登录模板信息
     */
    LoginModelDto updateLoginModel(LoginModelDto loginModelDto);

    /**
     * 根据编码查询登录模板
     * @param code
     * @return
     */
    LoginModelDto findLoginModelByCode(String code);

    /**
     * Pages login templates filtered by code and description, taking a PageRequest rather than a
     * plain Pageable.
     */
    Page<LoginModelDto> listLoginModels(PageRequest pageable, String code, String desc);

    boolean deletePage(String id);

    LoginModelDto findLoginModel(String id);

    boolean loginModelExist(String code);

    ConfigureDto saveConfigure(ConfigureDto configureDto);

    /**
     * Takes no key, so callers always get one configuration rather than choosing among several.
     */
    ConfigureDto getConfigure();


    /**
     * Returns a PageResult rather than a Spring Page.
     */
    PageResult<StorageDto> pageResources(String clientId, String ywbsId, String owner, PageRequest pageRequest, String name);

    boolean deletePageResources(List<String> id);
}
