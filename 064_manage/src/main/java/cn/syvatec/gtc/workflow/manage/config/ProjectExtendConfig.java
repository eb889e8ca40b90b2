/*
 * Warms a cache at startup. Once Spring has injected the DAO, afterPropertiesSet reads every
 * ProjectExtendConfigBean row and fills four static maps in ProjectExtendConfigUtils. Two maps
 * link alias and column name in both directions. The other two give the column type, one keyed by
 * alias and one by column name. Other code can then resolve these values without a database query.
 */
package cn.syvatec.gtc.workflow.manage.config;

import cn.syvatec.gtc.workflow.manage.dao.ProjectExtendConfigDao;
import cn.syvatec.gtc.workflow.manage.entity.ProjectExtendConfigBean;
import cn.syvatec.gtc.workflow.utils.manager.ProjectExtendConfigUtils;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description 缓存预热
 */
@Component
public class ProjectExtendConfig implements InitializingBean {

    private final Logger logger = LoggerFactory.getLogger(ProjectExtendConfig.class);

    @Autowired
    private ProjectExtendConfigDao projectExtendConfigDao;


    /**
     * Later rows overwrite earlier ones when an alias or a column name repeats. With no rows, the
     * maps are left as they were and only the zero-count message is logged.
     */
    private void initConfig() {
        // 初始化
        List<ProjectExtendConfigBean> projectExtendConfigBeans = projectExtendConfigDao.selectAll();
        if (CollectionUtils.isNotEmpty(projectExtendConfigBeans)) {
            projectExtendConfigBeans.forEach(projectExtendConfigBean -> {
                ProjectExtendConfigUtils.ProjectExtendConfigMap.put(projectExtendConfigBean.getColumnAlias(), projectExtendConfigBean.getColumnName());
                ProjectExtendConfigUtils.ProjectExtendConfigAliasMap.put(projectExtendConfigBean.getColumnName(), projectExtendConfigBean.getColumnAlias());
                ProjectExtendConfigUtils.ProjectExtendConfigCloumnTypeMap.put(projectExtendConfigBean.getColumnAlias(), projectExtendConfigBean.getColumnType());
                ProjectExtendConfigUtils.ProjectExtendConfigCloumnTypeByNameMap.put(projectExtendConfigBean.getColumnName(), projectExtendConfigBean.getColumnType());
            });
            logger.info("=================================");
            logger.info("加载流程和项目的扩展属性配置成功！");
            logger.info("=================================");
        } else {
            logger.info("加载流程和项目的扩展属性配置数目为零！");
        }
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Spring calls this once, after dependency injection, so projectExtendConfigDao is already
        // set when initConfig uses it.
        initConfig();
    }
}
