/*
 * Manages configuration rows that describe extra columns of the ACT_ST_PRO_REL table, and keeps
 * both the physical table and an in-memory alias map in step with them. Add and update first write
 * the config row through the DAO. They then build an ALTER TABLE statement from the same bean, run
 * it through TaskExtendDao.sqlCustom, and rebuild ProjectExtendConfigUtils.ProjectExtendConfigMap
 * from every stored row. Delete only removes the row and rebuilds the map. The configured database
 * type decides which column types are offered and which ALTER syntax an update uses, and each
 * public method runs in a transaction that rolls back on any Exception.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.manage.ProjectExtendConfigDto;
import cn.syvatec.gtc.workflow.manage.dao.ProjectExtendConfigDao;
import cn.syvatec.gtc.workflow.manage.dao.TaskExtendDao;
import cn.syvatec.gtc.workflow.manage.entity.ProjectExtendConfigBean;
import cn.syvatec.gtc.workflow.manage.service.ProjectExtendConfigService;
import cn.syvatec.gtc.workflow.utils.BeanUtil;
import cn.syvatec.gtc.workflow.utils.manager.DatabaseTypeUtils;
import cn.syvatec.gtc.workflow.utils.manager.ProjectExtendConfigUtils;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

@Service
@Transactional(rollbackFor = Exception.class)
public class ProjectExtendConfigServiceImpl implements ProjectExtendConfigService {
    @Autowired
    private ProjectExtendConfigDao projectExtendConfigDao;
    @Autowired
    private TaskExtendDao taskExtendDao;

    /**
     * These constants are compared with the mybatis.databaseType value by exact, case-sensitive
     * equals in getDataCloumnType and updateCloumnToDataBase.
     */
    private static final String DATABASE_TYPE_MYSQL = "mysql";
    private static final String DATABASE_TYPE_ORACLE = "oracle";
    private static final String DATABASE_TYPE_PGSQL = "postgresql";
    private static final String DATABASE_ALERT_ADD_PREFIX = "alter table ACT_ST_PRO_REL add ";
    /**
     * Update uses this prefix for every database type other than the PostgreSQL constant, so
     * MySQL, Oracle and any unknown value all get the MODIFY form.
     */
    private static final String DATABASE_ALERT_ALERT_PREFIX = "alter table ACT_ST_PRO_REL MODIFY ";
    private static final String DATABASE_ALERT_PGSQL_ALERT_PREFIX = "alter table ACT_ST_PRO_REL alter column ";

    // column definition parts are spliced into DDL, so only plain tokens are accepted
    private static final Pattern COLUMN_NAME_PATTERN = Pattern.compile("^[A-Za-z_][A-Za-z0-9_]*$");
    /**
     * Accepts a leading letter followed by letters, digits, underscores and spaces, so multi-word
     * types such as "double precision" pass.
     */
    private static final Pattern COLUMN_TYPE_PATTERN = Pattern.compile("^[A-Za-z][A-Za-z0-9_ ]*$");
    /**
     * Accepts only digits, spaces and commas, which allows a length such as "255" or a precision
     * and scale such as "10,2".
     */
    private static final Pattern COLUMN_SIZE_PATTERN = Pattern.compile("^[0-9 ,]+$");

    /**
     * Selects the offered column-type set and the update syntax; any value other than the three
     * known names makes getDataCloumnType return null.
     */
    @Value("${mybatis.databaseType}")
    private String databaseType;

    @Override
    public Page<ProjectExtendConfigDto> pageProjectExtendConfig(String remark, Pageable page) {
        // Pageable is zero-based and PageHelper is one-based, so page 0 becomes page 1; PageHelper
        // pages only the next query, which is why the select follows directly.
        PageHelper.startPage(page.getPageNumber() + 1, page.getPageSize());
        Example example = new Example(ProjectExtendConfigBean.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("remark", remark);
        List<ProjectExtendConfigBean> projectExtendConfigBeanList = projectExtendConfigDao.selectByExample(example);
        List<ProjectExtendConfigDto> projectExtendConfigDtoList = BeanUtil.copyBeanList(projectExtendConfigBeanList, ProjectExtendConfigDto.class);
        // The total is read from the bean list returned by the paged query, because that list
        // carries PageHelper's count.
        PageInfo<ProjectExtendConfigBean> pageInfo = new PageInfo<>(projectExtendConfigBeanList);
        return new PageImpl<>(projectExtendConfigDtoList, page, pageInfo.getTotal());
    }

    @Override
    public ProjectExtendConfigDto getProjectExtendConfig(String id) {
        ProjectExtendConfigDto projectExtendConfigDto = new ProjectExtendConfigDto();
        ProjectExtendConfigBean projectExtendConfigBean = projectExtendConfigDao.selectByPrimaryKey(id);
        BeanUtil.copyBean(projectExtendConfigBean, projectExtendConfigDto);
        return projectExtendConfigDto;
    }

    @Override
    public void addProjectExtendConfig(ProjectExtendConfigDto projectExtendConfigDto) throws Exception{
        ProjectExtendConfigBean projectExtendConfigBean = new ProjectExtendConfigBean();
        BeanUtil.copyBean(projectExtendConfigDto, projectExtendConfigBean);
        // A fresh random UUID always replaces any id that came in the DTO.
        projectExtendConfigBean.setId(UUID.randomUUID().toString());
        projectExtendConfigDao.insertSelective(projectExtendConfigBean);
        // If validation throws here, the transaction rolls back the insert above, because the
        // class rolls back on any Exception.
        addCloumnToDataBase(projectExtendConfigBean);
        updateProjectExtendConfigMap();
    }

    @Override
    public void updateProjectExtendConfig(ProjectExtendConfigDto projectExtendConfigDto) throws Exception{
        ProjectExtendConfigBean projectExtendConfigBean = new ProjectExtendConfigBean();
        BeanUtil.copyBean(projectExtendConfigDto, projectExtendConfigBean);
        // The selective update skips null fields, but the DDL below reads the DTO values directly,
        // so the DTO must still carry columnName and columnType or the call throws.
        projectExtendConfigDao.updateByPrimaryKeySelective(projectExtendConfigBean);
        updateCloumnToDataBase(projectExtendConfigBean);
        updateProjectExtendConfigMap();
    }

    @Override
    public void delProjectExtendConfig(String id) {
        // No DDL is issued here, so the physical column stays in ACT_ST_PRO_REL and only the alias
        // map loses the entry.
        projectExtendConfigDao.deleteByPrimaryKey(id);
        updateProjectExtendConfigMap();
    }

    @Override
    public Set<String> getDataCloumnType() {
        if (databaseType.equals(DATABASE_TYPE_MYSQL)) {
            return DatabaseTypeUtils.MYSQL_SET;
        } else if (databaseType.equals(DATABASE_TYPE_ORACLE)) {
            return DatabaseTypeUtils.ORACLE_SET;
        } else if (databaseType.equals(DATABASE_TYPE_PGSQL)) {
            return DatabaseTypeUtils.PGSQL_SET;
        }
        return null;
    }

    /**
     * Builds a new alias-to-column-name map from all stored rows and swaps it into the static
     * field in a single assignment; when rows share an alias, the last one read wins, and with no
     * rows the map becomes empty.
     */
    private void updateProjectExtendConfigMap() {
        Map<String, String> maps = new HashMap<String, String>();
        List<ProjectExtendConfigBean> projectExtendConfigBeanList = projectExtendConfigDao.selectAll();
        if (CollectionUtils.isNotEmpty(projectExtendConfigBeanList)) {
            for (ProjectExtendConfigBean projectExtendConfigBean : projectExtendConfigBeanList) {
                maps.put(projectExtendConfigBean.getColumnAlias(), projectExtendConfigBean.getColumnName());
            }
        }
        ProjectExtendConfigUtils.ProjectExtendConfigMap = maps;
    }

    private void checkColumnDefinition(ProjectExtendConfigBean projectExtendConfigBean) throws Exception{
        // Both callers check name and type for blank first, so neither is null here; the size is
        // checked as text through String.valueOf and only when it is present.
        if (!COLUMN_NAME_PATTERN.matcher(projectExtendConfigBean.getColumnName()).matches()
                || !COLUMN_TYPE_PATTERN.matcher(projectExtendConfigBean.getColumnType()).matches()
                || (null != projectExtendConfigBean.getColumnTypeSize()
                && !COLUMN_SIZE_PATTERN.matcher(String.valueOf(projectExtendConfigBean.getColumnTypeSize())).matches())) {
            throw new Exception("ProjectExtendConfigBean ColumnName, ColumnType or ColumnTypeSize is invalid");
        }
    }

    private void addCloumnToDataBase(ProjectExtendConfigBean projectExtendConfigBean) throws Exception{
        if (projectExtendConfigBean != null) {
            // Example: name remark1, type varchar, size 255 and isNull 0 give "alter table
            // ACT_ST_PRO_REL add remark1 varchar (255)  NOT NULL".
            StringBuilder sql = new StringBuilder(DATABASE_ALERT_ADD_PREFIX);
            if (StringUtils.isNotBlank(projectExtendConfigBean.getColumnName()) && StringUtils.isNotBlank(projectExtendConfigBean.getColumnType())) {
                checkColumnDefinition(projectExtendConfigBean);
                sql.append(projectExtendConfigBean.getColumnName());
                sql.append(" ");
                sql.append(projectExtendConfigBean.getColumnType());
                if (null != projectExtendConfigBean.getColumnTypeSize()) {
                    sql.append(" (");
                    sql.append(projectExtendConfigBean.getColumnTypeSize());
                    sql.append(") ");
                }
                // Only an isNull of exactly 0 adds NOT NULL; any other value leaves the column
                // with the database's default nullability.
                if (projectExtendConfigBean.getIsNull() == 0) {
                    sql.append(" NOT NULL");
                }
            } else {
                throw new Exception("ProjectExtendConfigBean ColumnName is null or ColumnType is null");
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("sql", sql.toString());
            // The whole statement is passed as the single "sql" parameter of the custom mapper
            // call.
            taskExtendDao.sqlCustom(params);
        }
    }

    /**
     * Runs the same checks as the add path, but nullability is never part of the column change statement,
     * so changing isNull does not change the column.
     */
    private void updateCloumnToDataBase(ProjectExtendConfigBean projectExtendConfigBean) throws Exception{
        if (projectExtendConfigBean != null) {
            boolean isPgsql = DATABASE_TYPE_PGSQL.equals(databaseType);
            // For remark1, varchar and 255, PostgreSQL gets "alter table ACT_ST_PRO_REL alter
            // column remark1 type varchar (255) " and every other type gets "alter table
            // ACT_ST_PRO_REL MODIFY remark1 varchar (255) ".
            StringBuilder sql = new StringBuilder(isPgsql ? DATABASE_ALERT_PGSQL_ALERT_PREFIX : DATABASE_ALERT_ALERT_PREFIX);
            if (StringUtils.isNotBlank(projectExtendConfigBean.getColumnName()) && StringUtils.isNotBlank(projectExtendConfigBean.getColumnType())) {
                checkColumnDefinition(projectExtendConfigBean);
                sql.append(projectExtendConfigBean.getColumnName());
                sql.append(isPgsql ? " type " : " ");
                sql.append(projectExtendConfigBean.getColumnType());
                if (null != projectExtendConfigBean.getColumnTypeSize()) {
                    sql.append(" (");
                    sql.append(projectExtendConfigBean.getColumnTypeSize());
                    sql.append(") ");
                }
            } else {
                throw new Exception("ProjectExtendConfigBean ColumnName is null or ColumnType is null");
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("sql", sql.toString());
            taskExtendDao.sqlCustom(params);
        }
    }
}
