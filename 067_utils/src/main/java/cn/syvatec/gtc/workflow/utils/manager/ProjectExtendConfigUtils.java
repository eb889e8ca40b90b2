/*
 * Loads the extended project configuration rows once, when Spring initialises this bean. It
 * indexes them into four public static maps that other classes, such as DatabaseTypeUtils, read
 * without a reference to the bean. Each row adds an alias-to-name entry, a name-to-alias entry,
 * and its column type keyed both by alias and by name. Spring calls afterPropertiesSet after
 * injecting the DAO, so the maps stay empty until then, and this class does not reload them.
 */
package cn.syvatec.gtc.workflow.utils.manager;

import cn.syvatec.gtc.workflow.utils.dao.ProjectExtendConfigDao;
import cn.syvatec.gtc.workflow.utils.entity.ProjectExtendConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProjectExtendConfigUtils implements InitializingBean {

    private static final Logger logger = LoggerFactory.getLogger(ProjectExtendConfigUtils.class);

    /**
     * Alias to physical column name; rows are put in list order, so a later row with the same
     * alias overwrites an earlier one.
     */
    public static Map<String, String> ProjectExtendConfigMap = new HashMap<>();
    public static Map<String, String> ProjectExtendConfigCloumnTypeMap = new HashMap<>();
    public static Map<String, String> ProjectExtendConfigCloumnTypeByNameMap = new HashMap<>();


    /**
     * Reverse of ProjectExtendConfigMap, from column name to alias.
     */
    public static Map<String, String> ProjectExtendConfigAliasMap = new HashMap<>();

    @Autowired
    private ProjectExtendConfigDao projectExtendConfigDao;

    @Override
    public void afterPropertiesSet() throws Exception {
        // An empty or null result leaves all four maps empty and only logs the failure message;
        // startup continues.
        List<ProjectExtendConfigBean> projectExtendConfigBeans = projectExtendConfigDao.selectAll();
        if (CollectionUtils.isNotEmpty(projectExtendConfigBeans)) {
            projectExtendConfigBeans.forEach(projectExtendConfigBean -> {
                ProjectExtendConfigMap.put(projectExtendConfigBean.getColumnAlias(), projectExtendConfigBean.getColumnName());
                ProjectExtendConfigAliasMap.put(projectExtendConfigBean.getColumnName(), projectExtendConfigBean.getColumnAlias());
                ProjectExtendConfigCloumnTypeMap.put(projectExtendConfigBean.getColumnAlias(),projectExtendConfigBean.getColumnType());
                ProjectExtendConfigCloumnTypeByNameMap.put(projectExtendConfigBean.getColumnName(),projectExtendConfigBean.getColumnType());
            });
            logger.info("=================================");
            logger.info("加载流程和项目的扩展属性配置成功！");
            logger.info("=================================");
        } else {
            logger.info("加载流程和项目的扩展属性配置失败！");
        }

    }
}
