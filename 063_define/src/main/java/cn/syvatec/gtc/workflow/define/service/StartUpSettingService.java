package cn.syvatec.gtc.workflow.define.service;

import cn.syvatec.gtc.workflow.domain.define.ProcessDefLInkConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartConfigDto;
import cn.syvatec.gtc.workflow.domain.define.StartKeyDto;
import cn.syvatec.gtc.workflow.domain.define.StartRoleDto;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * The whole interface is deprecated; the role-link and config methods are also marked one by one.
 */
@Deprecated
public interface StartUpSettingService {
    /**
     * 查询流程key与流程名称的关联配置，含多少的流程模型不会发起，及页面link配置
     *
     * @param key 流程key
     * @param processName 流程名称
     * @param pageable 分页参数
     * @return Page<ProcessDefLInkConfigDto>
     * @throws Exception
     */
    Page<ProcessDefLInkConfigDto> queryProcessDefLinkConfig(String key, String processName, Pageable pageable) throws Exception;

    /**
     * 根据流程名称查询发起配置
     *
     * @param processName 流程名称
     * @param pageable 分页参数
     * @return Page<StartSettingDto>
     * @throws Exception
     */
    Page<StartSettingDto> listStartUpSetting(String processName, Pageable pageable) throws Exception;

    /**
     * 根据 id 获取发起设置信息
     *
     * @param id id
     * @return StartSettingDto
     * @throws Exception
     */
    StartSettingDto getStartSetting(String id) throws Exception;

    /**
     * Same result as getStartSetting, but found by business key instead of record id.
     */
    StartSettingDto getStartSettingByBusinessKey(String businessKey) throws Exception;

    /**
     * 保存发起配置
     *
     * @param startSettingDto 流程定义信息
     * @return id
     * @throws Exception
     */
    String addStartSetting(StartSettingDto startSettingDto) throws Exception;

    /**
     * 更新 发起设置信息
     *
     * @param startSettingDto 流程定义信息
     * @throws Exception
     */
    void updateStartSetting(StartSettingDto startSettingDto) throws Exception;

    /**
     * 根据 id 删除发起设置信息
     *
     * @param id id
     * @throws Exception
     */
    void deleteStartSetting(String id) throws Exception;

    /**
     * 保存流程定义扩展信息：流程名称、标志、摘要、排序、版本
     * 保存页面链接信息
     *
     * @param startKeyDto 流程key值对象
     * @throws Exception
     */
    @Deprecated
    void saveStartUpLink(StartKeyDto startKeyDto) throws Exception;

    /**
     * 通过 procdef_key 关联页面链接信息
     *
     * @param businessKey
     * @return List<StartRoleDto>
     * @throws Exception
     */
    @Deprecated
    List<StartRoleDto> getRoleLink(String businessKey) throws Exception;

    /**
     * 保存或更新页面链接
     *
     * @param businessKey 流程key值
     * @param list 角色列表
     * @throws Exception
     */
    @Deprecated
    void saveRoleLink(String businessKey, List<StartRoleDto> list) throws Exception;

    /**
     * 获取发起设置信息
     *
     * @param businessKey 流程key值
     * @return StartConfigDto 发起设置Dto
     * @throws Exception
     */
    @Deprecated
    StartConfigDto getStartConfig(String businessKey) throws Exception;

    /**
     * Stores the start config under the given key; unlike the other methods here it declares no
     * checked exception.
     */
    @Deprecated
    void saveStartConfig(String key, StartConfigDto startConfigDto);
}
