/*
 * Generic MyBatis-Plus service base that extends ServiceImpl with lookups by one column and value
 * or by a map of column-value pairs, raw calls to mapped statements by id, and its own updateById
 * and batch save or update. Named-statement reads borrow a batch session from the parent class and
 * close it afterwards. Named-statement writes open their own session, commit it, and log then
 * swallow any exception as false. Filtered lookups and deletes drop blank keys and values before
 * building a QueryWrapper.
 */
package cn.syvatec.gtc.zhgk.manage.service.impl;

import cn.syvatec.gtc.zhgk.manage.service.BaseService;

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

public class BaseServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseService<T> {

    private static final Logger log = LoggerFactory.getLogger(BaseServiceImpl.class);

    @Override
    public T getObj(Wrapper<T> queryWrapper) {
        // Gives the first matching entity, or null when there are none.
        return SqlHelper.getObject(list(queryWrapper));
    }

    @Override
    public <E> E selectOne(String statement, Object parameter) {
        // The session is closed in finally, so the returned object must already be fully loaded
        // when this method returns.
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
            // openSession() with no arguments does not auto-commit, so the explicit commit below
            // is what keeps the write when the session closes.
            sqlSession = SqlHelper.FACTORY.openSession();
            int result = sqlSession.insert(statement, parameter);
            sqlSession.commit();
            // retBool is true only for a count of at least one, so a statement matching zero rows
            // gives false just like a failure.
            return retBool(result);
        } catch (Exception e) {
            // Exceptions are logged and turned into false, so callers cannot tell a failed
            // statement from one that changed no rows.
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
        // The list is null for a blank key or value, and the empty check treats that like no
        // match.
        List<T> list = findListByForeignId(key, value);
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public T findByForeignId(Map<String, Object> map) {
        if (map != null) {
            QueryWrapper<T> wrapper = new QueryWrapper<>();
            map.forEach((k, v) -> {
                // Entries with an empty key, a null value or an empty toString are skipped; for
                // example {"name":"", "code":"A1"} filters on code = 'A1' only. If every entry is
                // skipped the wrapper has no condition and the first row of the whole table is
                // returned.
                if (StringUtils.isNotEmpty(k) && v != null && !"".equals(v.toString())) {
                    wrapper.eq(k, v);
                }
            });
            List<T> list = list(wrapper);
            if (!CollectionUtils.isEmpty(list)) {
                return list.get(0);
            }
        }
        return null;
    }

    @Override
    public <T> List<T> findListByForeignId(String key, Object value) {
        // Blank input gives null, not an empty list. The method's own type parameter T hides the
        // class's T, hence the unchecked cast.
        if (!StringUtils.isEmpty(key) && value != null && !"".equals(value.toString())) {
            Wrapper wrapper = (Wrapper) new QueryWrapper().eq(key, value);
            return (List<T>) list(wrapper);
        }
        return null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteByForeignKey(String key, Object value) {
        // Blank input returns false before any SQL runs, so a blank key or value never builds a
        // condition-free delete.
        if (!StringUtils.isEmpty(key) && value != null && !"".equals(value.toString())) {
            return remove((Wrapper) new QueryWrapper().eq(key, value));
        }
        return false;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean updateById(T entity) {
        Class<?> cls = entity.getClass();
        TableInfo tableInfo = TableInfoHelper.getTableInfo(cls);
        // Without table info or a key property nothing is updated and false is returned.
        if (null != tableInfo && StringUtils.isNotEmpty(tableInfo.getKeyProperty())) {
            UpdateWrapper<T> updateWrapper = new UpdateWrapper();
            //获取主键id
            Object idVal = ReflectionKit.getMethodValue(cls, entity, tableInfo.getKeyProperty());
            updateWrapper.eq(tableInfo.getKeyColumn(), idVal);
            // Every field in the table info is put in the SET list with its current value, so null
            // properties set their columns to NULL.
            tableInfo.getFieldList().forEach(tableFieldInfo -> {
                Object fieldVal = ReflectionKit.getMethodValue(cls, entity, tableFieldInfo.getProperty());
                updateWrapper.set(tableFieldInfo.getColumn(), fieldVal);
            });
            try {
                // A new instance is passed as the entity argument so the SET list comes from the
                // wrapper. The class needs an accessible no-argument constructor, and reflection
                // errors become a RuntimeException, which rolls the transaction back.
                return retBool(baseMapper.update((T) entity.getClass().newInstance(), updateWrapper));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean saveOrUpdateBatch(Collection<T> entityList, int batchSize) {
        if (!CollectionUtils.isEmpty(entityList)) {
            // Each entity is saved or updated in turn inside one transaction, so an exception
            // undoes the earlier ones. Individual results are not checked, and true is returned
            // for any non-empty collection.
            entityList.forEach(entity -> {
                saveOrUpdate(entity);
            });
            return true;
        }
        return false;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean updateBatchById(Collection<T> entityList, int batchSize) {
        if (!CollectionUtils.isEmpty(entityList)) {
            entityList.forEach(entity -> {
                // This self-call does not go through the Spring proxy, so every update joins the
                // outer transaction; results are not checked.
                updateById(entity);
            });
            return true;
        }
        return false;
    }


}
