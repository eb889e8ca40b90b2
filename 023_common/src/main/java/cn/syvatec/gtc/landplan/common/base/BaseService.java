package cn.syvatec.gtc.landplan.common.base;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;

/**
 * Adds calls to named MyBatis statements and lookups by a single column to the MyBatis-Plus
 * service contract.
 */
public interface BaseService<T> extends IService<T> {

    /**
     * The statement names a mapped statement, and the parameter is passed to it as given.
     */
    public <E> E selectOne(String statement, Object parameter);

    public <E> List<E> selectList(String statement, Object parameter);

    public boolean insert(String statement, Object parameter);

    public boolean update(String statement, Object parameter);

    public boolean delete(String statement, Object parameter);

    /**
     * 根据系统外部id及相关信息获取信息
     * @param key
     * @param id
     * @return
     */
    public T findByForeignId(String key, Object id);

    /**
     * 列表获取单个值
     * @param parameter
     * @return
     */
    public T findByForeignId(Map<String, Object> parameter);

    /**
     * 根据系统外部id及相关信息获取信息
     * @param key
     * @param id
     * @return
     */
    public <T> List<T> findListByForeignId(String key, Object id);

    /**
     * 根据外部其它id删除
     * @param key
     * @param id
     * @return
     */
    public boolean deleteByForeignKey(String key, Object id);
}
