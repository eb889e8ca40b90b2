package cn.syvatec.gtc.zhgk.manage.service;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

/**
 * 操作封装
 */
public interface BaseService<T> extends IService<T> {
    /**
     * 查询单个值
     */
    T getObj(Wrapper<T> queryWrapper);

    /**
     * 重新封装了sqlsession中查询单条记录，便于需要跨库的时候使用
     *
     * @param statement
     * @param params
     * @param <E>
     * @return
     */
    <E> E selectOne(String statement, Object params);

    /**
     * 重新封装了sqlsession中查询list集合，便于需要跨库的时候使用
     * @param statement
     * @param params
     * @param <E>
     * @return
     */
    <E> List<E> selectList(String statement, Object params);

    /**
     * 添加
     */
    boolean insert(String statement, Object params);

    /**
     * 修改
     */
    boolean update(String statement, Object params);

    /**
     * 删除
     */
    boolean delete(String statement, Object params);

    /**
     * 根据外键获取单个对象
     *
     * @param foreignKey 关联的外键
     * @param foreignId  关联的外键ID
     * @return 对象
     */
    T findByForeignId(String foreignKey, Object foreignId);

    /**
     * 根据外键获取单个对象
     *
     * @param params 动态条件参数
     * @return 对象
     */
    T findByForeignId(Map<String, Object> params);

    /**
     * 根据关联的外键获取对象集合
     *
     * @param foreignKey 关联的外键
     * @param foreignId  关联的外键ID
     * @param <T>        关联的对象
     * @return 对象集合
     */
    <T> List<T> findListByForeignId(String foreignKey, Object foreignId);

    /**
     * 根据关联的外键删除对象
     */
    boolean deleteByForeignKey(String foreignKey, Object foreignId);

}
