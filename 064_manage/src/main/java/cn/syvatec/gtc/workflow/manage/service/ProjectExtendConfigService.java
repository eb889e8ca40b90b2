package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.ProjectExtendConfigDto;

import java.util.Set;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 工程扩展配置服务
 */
public interface ProjectExtendConfigService {

    /**
     * 分页查询
     *
     * @param keyword  关键字
     * @param pageable 分页参数
     * @return 项目扩展配置列表
     */
    Page<ProjectExtendConfigDto> pageProjectExtendConfig(String keyword, Pageable pageable);

    /**
     * 根据ID获取项目扩展配置
     *
     * @param id ID
     * @return 项目扩展配置
     */
    ProjectExtendConfigDto getProjectExtendConfig(String id);

    /**
     * 新增项目扩展配置
     *
     * @param projectExtendConfigDto 项目扩展配置
     */
    void addProjectExtendConfig(ProjectExtendConfigDto projectExtendConfigDto) throws Exception;

    /**
     * 修改项目扩展配置
     *
     * @param projectExtendConfigDto 项目扩展配置
     */
    void updateProjectExtendConfig(ProjectExtendConfigDto projectExtendConfigDto) throws Exception;

    /**
     * 删除项目扩展配置
     *
     * @param id ID
     */
    void delProjectExtendConfig(String id);

    /**
     * 获取数据列的类型（大文本、日期、普通文本）
     *
     * @return 数据列的类型
     */
    Set<String> getDataCloumnType();
}
