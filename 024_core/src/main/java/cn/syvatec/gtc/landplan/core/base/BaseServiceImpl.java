/*
 * Extends the MyBatis-Plus service base with three groups of methods. The first calls mapped
 * statements by id, opening a SqlSession for each call and closing it again. The second looks up
 * or deletes rows by equality on one column/value pair or on a map of them. The third overrides
 * updateById and two batch methods. Write statements commit on their own and report any exception
 * as false; lookups build a QueryWrapper and reuse list and remove from ServiceImpl.
 */
package cn.syvatec.gtc.landplan.core.base;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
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

/**
 * @Description: 扩展BaseServiceImpl
 */
public class BaseServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseService<T> {

    private static final Logger log = LoggerFactory.getLogger(BaseServiceImpl.class);

    @Override
    public <E> E selectOne(String statement, Object parameter) {
        // The session is closed in finally. Unlike the write methods, query errors propagate to
        // the caller.
        SqlSession sqlSession = super.sqlSessionBatch();
        try {
            return sqlSession.selectOne(statement, parameter);
        } finally {
            if (sqlSession != null) {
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

    @Override
    public boolean insert(String statement, Object parameter) {
        SqlSession sqlSession = null;
        try {
            // The session is opened without auto-commit, so the commit below is required; closing
            // an uncommitted session discards the insert.
            sqlSession = SqlHelper.FACTORY.openSession();
            int result = sqlSession.insert(statement, parameter);
            sqlSession.commit();
            // retBool gives true when at least one row was affected, so 0 rows yields false.
            return retBool(result);
        } catch (Exception e) {
            // Any failure, including one during commit, is logged and returned as false rather
            // than thrown; update and delete follow the same rule.
            log.error(e.getMessage(), e);
            return false;
        } finally {
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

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
            if (sqlSession != null) {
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
            if (sqlSession != null) {
                sqlSession.close();
            }
        }
    }

    @Override
    public T findByForeignId(String key, Object value) {
        // Returns the first matching row, or null both when nothing matches and when key or value
        // fails the guard in findListByForeignId.
        List<T> list = findListByForeignId(key, value);
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public T findByForeignId(Map<String, Object> map) {
        // Example: {plan_id=5, name=""} queries only plan_id = 5, while {""=3} adds no condition
        // and returns null without querying; a null map also gives null.
        if (map != null) {
            QueryWrapper<T> wrapper = new QueryWrapper<>();
            map.forEach((k, v) -> {
                // Entries with an empty key, a null value or a value whose toString is empty are
                // skipped. If every entry is skipped, null is returned.
                if (StringUtils.isNotEmpty(k) && v != null && !"".equals(v.toString())) {
                    wrapper.eq(k, v);
                }
            });
            if (wrapper.isEmptyOfWhere()) {
                return null;
            }
            List<T> list = list(wrapper);
            if (!CollectionUtils.isEmpty(list)) {
                return list.get(0);
            }
        }
        return null;
    }

    @Override
    public <T> List<T> findListByForeignId(String key, Object value) {
        // The key is used as a column name. A null or empty key, a null value or a value printing
        // as "" gives null rather than an empty list.
        if (!StringUtils.isEmpty(key) && value != null && !"".equals(value.toString())) {
            Wrapper wrapper = (Wrapper) new QueryWrapper().eq(key, value);
            return list(wrapper);
        }
        return null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteByForeignKey(String key, Object value) {
        // Same guard as findListByForeignId: a rejected key or value returns false without
        // touching the database.
        if (!StringUtils.isEmpty(key) && value != null && !"".equals(value.toString())) {
            return remove(new QueryWrapper<T>().eq(key, value));
        }
        return false;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateById(T entity) {
        Class<?> cls = entity.getClass();
        TableInfo tableInfo = TableInfoHelper.getTableInfo(cls);

        // Entities whose class has no table info or no key property are not updated and yield
        // false.
        if (null != tableInfo && StringUtils.isNotEmpty(tableInfo.getKeyProperty())) {
            UpdateWrapper<T> updateWrapper = new UpdateWrapper<>();

            // The key value is read through reflection and becomes the only WHERE condition.
            Object idVal = ReflectionKit.getMethodValue(cls, entity, tableInfo.getKeyProperty());
            updateWrapper.eq(tableInfo.getKeyColumn(), idVal);
            // Every mapped non-key field is set explicitly, so properties holding null are written
            // as NULL.
            tableInfo.getFieldList().forEach(tableFieldInfo -> {
                Object fieldVal = ReflectionKit.getMethodValue(cls, entity, tableFieldInfo.getProperty());
                updateWrapper.set(tableFieldInfo.getColumn(), fieldVal);
            });

            try {
                // A blank instance of the entity class is passed, so the columns come from
                // updateWrapper. A class that cannot be instantiated raises a RuntimeException,
                // which rolls back the transaction.
                return retBool(baseMapper.update((T) entity.getClass().newInstance(), updateWrapper));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return false;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean saveOrUpdateBatch(Collection<T> entityList, int batchSize) {
        if (!CollectionUtils.isEmpty(entityList)) {
            // Entities go through saveOrUpdate one at a time inside this transaction. Any
            // non-empty collection returns true, whatever the individual results.
            entityList.forEach(entity -> this.saveOrUpdate(entity));
            return true;
        }
        return false;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateBatchById(Collection<T> entityList, int batchSize) {
        if (!CollectionUtils.isEmpty(entityList)) {
            // Each entity goes through the updateById override above, so nulls are written too;
            // the return rule matches saveOrUpdateBatch.
            entityList.forEach(entity -> this.updateById(entity));
            return true;
        }
        return false;
    }
}
