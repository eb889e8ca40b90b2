package cn.syvatec.gtc.landplan.core.base;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

/**
 * @Description: 扩展BaseService
 */
public interface BaseService<T> extends IService<T>
{

    /**
     * 查询单个对象
     *
     * @param statement sql唯一标示
     * @param parameter 入参
     * @param <E>       范型
     * @return 返回泛型对象
     */
    <E> E selectOne(String statement, Object parameter);

    /**
     * 查询列表
     *
     * @param statement sql唯一标示
     * @param parameter 入参
     * @param <E>       范型
     * @return 返回泛型列表
     */
    <E> List<E> selectList(String statement, Object parameter);

    /**
     * 新增
     *
     * @param statement sql唯一标示
     * @param parameter 目标对象
     * @return 返回结果
     */
    boolean insert(String statement, Object parameter);

    /**
     * 更新
     *
     * @param statement sql唯一标示
     * @param parameter 目标对象
     * @return 返回结果
     */
    boolean update(String statement, Object parameter);

    /**
     * 删除
     *
     * @param statement sql唯一标示
     * @param parameter 入参
     * @return 返回结果
     */
    boolean delete(String statement, Object parameter);

    /**
     * 根据外键获取记录
     *
     * @param key   主键名称
     * @param value 主键值
     * @return 返回目标对象
     */
    T findByForeignId(String key, Object value);

    /**
     * 根据多个外键获取记录
     *
     * @param param 主键和主键值map
     * @return 返回目标对象
     */
    T findByForeignId(Map<String, Object> param);

    /**
     * 根据外键获取记录
     *
     * @param key   主键
     * @param value 主键值
     * @param <T>   范型
     * @return 目标列表
     */
    <T> List<T> findListByForeignId(String key, Object value);

    /**
     * 根据外键删除记录
     *
     * @param key   主键名称
     * @param value 主键值
     * @return 返回结果
     */
    boolean deleteByForeignKey(String key, Object value);

}
