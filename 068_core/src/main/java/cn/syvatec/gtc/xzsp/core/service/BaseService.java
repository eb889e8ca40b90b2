package cn.syvatec.gtc.xzsp.core.service;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

/**
 * Adds CRUD by mapped statement id and lookups by a single column to IService. Key arguments are
 * column names placed directly into the query condition.
 */
public interface BaseService<T> extends IService<T> {
    /**
     * 查询一条记录
     *
     * @param statement
     * @param parameter
     * @return
     */
    <E> E selectOne(String statement, Object parameter);

    /**
     * 查询列表数据
     *
     * @param statement
     * @param parameter
     * @return
     */
    <E> List<E> selectList(String statement, Object parameter);

    /**
     * 新增记录
     *
     * @param statement
     * @param parameter
     * @return
     */
    boolean insert(String statement, Object parameter);

    /**
     * 更新记录
     *
     * @param statement
     * @param parameter
     * @return
     */
    boolean update(String statement, Object parameter);

    /**
     * 删除记录
     *
     * @param statement
     * @param parameter
     * @return
     */
    boolean delete(String statement, Object parameter);

    /**
     * 根据外键找到单个对象
     *
     * @param key
     * @param value
     * @return
     */
    T findByForeignId(String key, Object value);

    /**
     * 多属性值查询
     *
     * @param map
     * @return
     */
    public T findByForeignId(Map<String, Object> map);

    /**
     * 根据外键查询列表
     *
     * @param key
     * @param value
     * @return
     */
    <T> List<T> findListByForeignId(String key, Object value);

    /**
     * 根据外键删除
     *
     * @param key
     * @param value
     * @return
     */
    boolean deleteByForeignKey(String key, Object value);
}
