package cn.syvatec.gtc.control.core.service;

import com.baomidou.mybatisplus.extension.service.IService;

/**
 * 操作封装
 */
public interface BaseService<T> extends IService<T> {

    /**
     * 按单个字段值查询，多条时取第一条
     *
     * @param key   字段名
     * @param value 字段值
     * @return
     */
    T findByForeignId(String key, Object value);
}
