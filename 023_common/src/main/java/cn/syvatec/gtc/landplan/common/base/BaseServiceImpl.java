/*
 * Runs MyBatis-Plus entity services two ways: named mapped statements in a session opened per
 * call, and wrapper queries built from one column/value pair or a map of them. The raw writes
 * commit their own session and turn any exception into a logged false. The wrapper deletes and
 * updates run in Spring transactions that roll back on any exception. updateById is replaced so
 * that every mapped field, null or not, is written, and the batch methods loop over single-entity
 * calls so they inherit that behaviour.
 */
package cn.syvatec.gtc.landplan.common.base;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.toolkit.ReflectionKit;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.baomidou.mybatisplus.extension.toolkit.SqlHelper;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

public class BaseServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseService<T> {

    private static final Logger log = LoggerFactory.getLogger(BaseServiceImpl.class);

    /**
     * Uses the base service's batch-mode session and closes it in finally, so it is released even
     * when the query throws.
     */
    @Override
    public <E> E selectOne(String statement, Object parameter) {
        SqlSession sqlSession = super.sqlSessionBatch();
        try {
            return sqlSession.selectOne(statement, parameter);
        } finally {
            if (null != sqlSession) {
                sqlSession.close();
            }
        }
    }

    @Override
    public <E> List<E> selectList(String statement, Object parameter) {
        SqlSession sqlSession = super.sqlSessionBatch();
        try {
            return sqlSession.selectList(statement, parameter);
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    /**
     * Opens a session from the global factory and commits before closing. The result is true only
     * when at least one row was affected, so inserting 0 rows gives false. Any exception is logged
     * and also returns false instead of reaching the caller.
     */
    @Override
    public boolean insert(String statement, Object parameter) {
        SqlSession sqlSession = null;
        try {
            sqlSession = SqlHelper.FACTORY.openSession();
            int result = sqlSession.insert(statement, parameter);
            sqlSession.commit();
            return retBool(result);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return false;
        } finally {
            if (null != sqlSession) {
                sqlSession.close();
            }
        }
    }

    /**
     * Follows the same open, commit, count-to-boolean and log-and-return-false steps as insert.
     */
    @Override
    public boolean update(String statement, Object parameter) {
        SqlSession sqlSession = null;
        try {
            sqlSession = SqlHelper.FACTORY.openSession();
            int result = sqlSession.update(statement, parameter);
            sqlSession.commit();
            return retBool(result);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return false;
        } finally {
            if (null != sqlSession) {
                sqlSession.close();
            }
        }
    }

    @Override
    public boolean delete(String statement, Object parameter) {
        SqlSession sqlSession = null;
        try {
            sqlSession = SqlHelper.FACTORY.openSession();
            int result = sqlSession.delete(statement, parameter);
            sqlSession.commit();
            return retBool(result);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return false;
        } finally {
            if (null != sqlSession) {
                sqlSession.close();
            }
        }
    }

    /**
     * 根据系统外部id及相关信息获取信息
     * @param key
     * @param id
     * @return
     */
    @Override
    public T findByForeignId(String key, Object id) {
        // Gives null both for a blank key or id (the list call returns null then) and when nothing
        // matches. Otherwise it gives the first row, and with no ordering set, which row comes
        // first is up to the database.
        List<T> list = findListByForeignId(key, id);
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 根据系统外部id及相关信息获取信息
     * @param map
     * @return
     */
    @Override
    public T findByForeignId(Map<String, Object> map) {
        if (null == map) {
            return null;
        }
        QueryWrapper queryWrapper = new QueryWrapper();
        map.forEach((k,v)->{
            // Entries are skipped when the key is empty, the value is null, or the value prints as
            // empty. If every entry is skipped, null is returned.
            if (!StringUtils.isEmpty(k) && v != null && !"".equals(v.toString())) {
                queryWrapper.eq(k, v);
            }
        });
        // Without this check, a map whose entries were all skipped would run an unfiltered query
        // and return some row of the table; for example {"code": ""} yields null instead.
        if (queryWrapper.isEmptyOfWhere()) {
            return null;
        }
        List<T> list = list(queryWrapper);
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The key is used directly as the column name. Blank input gives null rather than an empty
     * list, so callers must check for null.
     */
    @Override
    public <T> List<T> findListByForeignId(String key, Object id) {
        if (StringUtils.isEmpty(key) || id == null || "".equals(id.toString())) {
            return null;
        }
        QueryWrapper queryWrapper = new QueryWrapper();
        queryWrapper.eq(key, id);
       return (List<T>) list(queryWrapper);
    }

    /**
     * Removes every row whose key column equals id, not just one. A blank key or id returns false
     * without touching the database.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean deleteByForeignKey(String key, Object id) {
        if (StringUtils.isEmpty(key) || id == null || "".equals(id.toString())) {
            return false;
        }
        QueryWrapper queryWrapper = new QueryWrapper();
        queryWrapper.eq(key, id);
        return remove(queryWrapper);
    }

    /**
     * 根据ID修改所有字段，值为null的字段也会被更新
     * @param entity
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean updateById(T entity) {
        // Sets every mapped column from the entity's getters and matches on the key column. For
        // example, an entity with id 5 and a null name gives SET name = NULL … WHERE id = 5.
        // Returns false when the class has no table info or no key property.
        Class<?> cls = entity.getClass();
        TableInfo tableInfo = TableInfoHelper.getTableInfo(cls);
        if (null != tableInfo && StringUtils.isNotEmpty(tableInfo.getKeyProperty())) {
            UpdateWrapper updateWrapper = new UpdateWrapper();
            Object idVal = ReflectionKit.getMethodValue(cls, entity, tableInfo.getKeyProperty());
            updateWrapper.eq(tableInfo.getKeyColumn(), idVal);
            tableInfo.getFieldList().forEach(tableFieldInfo -> {
                Object fieldVal = ReflectionKit.getMethodValue(cls, entity, tableFieldInfo.getProperty());
                updateWrapper.set(tableFieldInfo.getColumn(), fieldVal);
            });
            try {
                // A fresh empty instance is passed so that the SET values come from the wrapper.
                // This needs an accessible no-arg constructor, and a reflection failure is
                // rethrown unchecked so the transaction rolls back.
                return retBool(baseMapper.update((T) entity.getClass().newInstance(), updateWrapper));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean saveOrUpdateBatch(Collection<T> entityList, int size) {
        // Each entity is saved or updated on its own inside one transaction, so an exception on
        // any row rolls back the earlier ones. Any non-empty collection returns true; null or
        // empty returns false.
        if (!CollectionUtils.isEmpty(entityList)) {
            entityList.forEach(entity -> {
                saveOrUpdate(entity);
            });
            return true;
        } else {
            return false;
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean updateBatchById(Collection<T> entityList, int size) {
        // Each call goes through this class's updateById, so nulls are written too, all in one
        // transaction.
        if (!CollectionUtils.isEmpty(entityList)) {
            entityList.forEach(entity -> {
                updateById(entity);
            });
            return true;
        } else {
            return false;
        }
    }
}
