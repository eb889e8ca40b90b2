package cn.syvatec.gtc.account.ui.service;

import cn.syvatec.gtc.sso.domain.dto.ClientDto;
import cn.syvatec.gtc.sso.domain.dto.ScopeDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * @description 应用服务相关接口定义 符合一般性命名规范
 */
public interface ClientService {

    /**
     * 创建应用
     *
     * @param clientDto 待创建的应用信息
     * @return 新创建的应用信息
     */
    ClientDto createClient(ClientDto clientDto);


    /**
     * 获取应用信息
     *
     * @param clientId 应用名称
     * @return 应用信息
     */
    ClientDto getClientDetail(String clientId);

    /**
     * 修改应用信息
     *
     * @param clientId  应用id
     * @param clientDto 待更新信息
     * @return 更新后的信息
     */
    ClientDto updateClientDetail(String clientId, ClientDto clientDto);

    /**
     * 更新应用具备的权限
     *
     * @param id          应用ID
     * @param operationIds 需要的权限
     * @return 是否更新成功
     */
    Boolean updateClientScopes(String id, List<String> operationIds);

    /**
     * 获取应用具备的权限范围
     *
     * @param id 应用ID
     * @return 未分页的权限范围信息
     */
    List<ScopeDto> listClientScopes(String id);

    /**
     * 删除应用
     *
     * @param id 应用ID
     * @return 是否删除成功
     */
    Boolean deleteClient(String id);

    /**
     * 根据名称或者编码进行查询应用列表
     *
     * @param pageable 分页信息
     * @param name     应用名称
     * @param code     应用编码
     * @return 分页应用信息
     */
    Page<ClientDto> listClients(Pageable pageable, String name, String code);

    /**
     * 启用应用
     *
     * @param id 应用ID
     * @return 启用结果
     */
    Boolean enabled(String id);

    /**
     * 禁用应用
     *
     * @param id 应用ID
     * @return 禁用结果
     */
    Boolean disabled(String id);


    /**
     * 检查应用是否存在
     *
     * @param clientId 应用ID
     * @return 是否存在
     */
    Boolean checkExist(String clientId);

}
