/*
 * Generic MyBatis-Plus service base that adds calls by mapped statement id and single-column
 * lookups. selectOne and selectList run a statement on a batch session that is closed afterwards.
 * insert, update and delete each open their own session from SqlHelper.FACTORY, commit, and report
 * false on any exception. Lookup methods build equality conditions and skip null or empty values.
 * updateById is replaced so every mapped field, nulls included, is written. The batch methods loop
 * entity by entity inside one transaction.
 */
package cn.syvatec.gtc.xzsp.core.service;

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
 * Description 公用服务
 */
public class BaseServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseService<T> {

    private static final Logger log = LoggerFactory.getLogger(BaseServiceImpl.class);

    @Override
    public <E> E selectOne(String statement, Object parameter) {
        // The session is closed in finally, and the query result has already been read by then, so
        // each call releases its session.
        SqlSession sqlSession = super.sqlSessionBatch();
        try {
            // MyBatis throws if the statement returns more than one row; no rows gives null.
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
            // openSession() without arguments does not auto-commit, which is why commit must
            // follow the statement.
            sqlSession = SqlHelper.FACTORY.openSession();
            int result = sqlSession.insert(statement, parameter);
            sqlSession.commit();
            // retBool is true only for a count of at least one, so a statement that touches 0 rows
            // returns false.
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

    /**
     * 根据外键查询一条记录
     *
     * @param key
     * @param value
     * @return
     */
    @Override
    public T findByForeignId(String key, Object value) {
        // Returns null both when the key or value is rejected and when no row matches; otherwise
        // the first row in query order.
        List<T> list = findListByForeignId(key, value);
        if (!CollectionUtils.isEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

    /**
     * 多属性值查询
     *
     * @param map
     * @return
     */
    @Override
    public T findByForeignId(Map<String, Object> map) {
        if (map != null) {
            QueryWrapper<T> wrapper = new QueryWrapper<>();
            map.forEach((k, v) -> {
                // Entries with an empty key, a null value or a value whose text is "" are skipped.
                // For example, {"name": "", "code": "A1"} filters on code only. If every entry is
                // skipped, the wrapper has no conditions and the first row of the whole table is
                // returned.
                if (StringUtils.isNotEmpty(k) && v != null && !"".equals(v.toString())) {
                    wrapper.eq(k, v);
                }
            });
            List<T> list = this.list(wrapper);
            if (!CollectionUtils.isEmpty(list)) {
                return list.get(0);
            }
        }
        return null;
    }

    @Override
    public <T> List<T> findListByForeignId(String key, Object value) {
        // The key is used directly as a column name. A rejected key or value yields null, not an
        // empty list.
        if (!StringUtils.isEmpty(key) && value != null && !"".equals(value.toString())) {
            Wrapper wrapper = (Wrapper) new QueryWrapper().eq(key, value);
            return this.list(wrapper);
        }
        return null;
    }

    /**
     * 根据外键删除
     *
     * @param key
     * @param value
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteByForeignKey(String key, Object value) {
        if (!StringUtils.isEmpty(key) && value != null && !"".equals(value.toString())) {
            // A rejected key or value returns false without issuing any delete.
            return this.remove((Wrapper) new QueryWrapper().eq(key, value));
        }
        return false;
    }

    /**
     * 根据ID 修改实体
     *
     * @param entity。实体对象
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateById(T entity) {
        // 更新
        Class<?> cls = entity.getClass();
        TableInfo tableInfo = TableInfoHelper.getTableInfo(cls);
        // Classes without table metadata, or without a key property, return false and update
        // nothing.
        if (null != tableInfo && StringUtils.isNotEmpty(tableInfo.getKeyProperty())) {
            UpdateWrapper<T> updateWrapper = new UpdateWrapper<>();
            // The id is read through the entity's accessor for the key property and becomes the
            // WHERE condition.
            Object idVal = ReflectionKit.getMethodValue(cls, entity, tableInfo.getKeyProperty());
            updateWrapper.eq(tableInfo.getKeyColumn(), idVal);

            // Every mapped field goes into SET with its current value, so a null field writes NULL
            // into its column.
            tableInfo.getFieldList().forEach(tableFieldInfo -> {
                Object fieldVal = ReflectionKit.getMethodValue(cls, entity, tableFieldInfo.getProperty());
                updateWrapper.set(tableFieldInfo.getColumn(), fieldVal);
            });

            try {
                // No entity is passed, so the SET list comes from the wrapper alone (a blank
                // instance would add its primitive fields a second time); a failure is rethrown
                // unchecked so the transaction rolls back.
                return retBool(baseMapper.update(null, updateWrapper));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /**
     * 逐条保存或更新
     *
     * @param entityList
     * @param batchSize
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean saveOrUpdateBatch(Collection<T> entityList, int batchSize) {
        // Entities go through saveOrUpdate one at a time within this method's transaction. A null
        // or empty collection returns false; otherwise the result is true whatever each save
        // reported.
        if (!CollectionUtils.isEmpty(entityList)) {
            entityList.forEach(entity -> {
                this.saveOrUpdate(entity);
            });
            return true;
        }
        return false;
    }

    /**
     * 逐条根据ID更新
     *
     * @param entityList
     * @param batchSize
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateBatchById(Collection<T> entityList, int batchSize) {
        if (!CollectionUtils.isEmpty(entityList)) {
            entityList.forEach(entity -> {
                // Called on this, so the override above runs. Its unchecked rethrow stops the loop
                // and propagates, letting the method's transaction roll back earlier updates.
                this.updateById(entity);
            });
            return true;
        }
        return false;
    }

}
