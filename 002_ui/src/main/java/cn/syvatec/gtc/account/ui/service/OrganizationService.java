package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * @description 机构相关接口定义 符合一般性命名规范
 */
public interface OrganizationService {

    /**
     *  查找某个机构
     *
     * @param id
     * @return organizationDto
     */
    OrganizationDto findOrgById(String id);

    /**
     *  保存机构信息
     *
     * @param organizationDto
     * @return organizationDto
     */
    OrganizationDto save(OrganizationDto organizationDto);

    /**
     *  禁用机构
     *
     * @param ids
     */
    void disable(List<String> ids);

    /**
     *  启用机构
     *
     * @param ids
     */
    void enable(List<String> ids);

    /**
     *  删除机构
     *
     * @param ids
     */
    void delete(List<String> ids);

    /**
     * @description 查找某个机构下用户
     * @param id
     * @param pageable
     * @return Page<UserDto>
     */
    Page<UserDto> findUsersByOrg(String id, Pageable pageable);

    /**
     *  校验code是否可用
     *
     * @param id
     * @param code
     * @return boolean
     */
    boolean validOnlyCode(String id, String code);

    /**
     * @description 根据父id加载整颗数
     * @param parentId
     * @return List<OrganizationDto>
     */
    List<OrganizationDto> commonSearch(String parentId);
}
