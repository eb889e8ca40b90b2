/*
 * Generic MyBatis-Plus service that adds a lookup of one entity by equality on a single column.
 * When several rows match, the first one listed is returned.
 */
package cn.syvatec.gtc.control.core.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BaseServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseService<T> {

    /**
     * 字段名或值为空、或无匹配时为 null
     */
    @Override
    public T findByForeignId(String key, Object value) {
        // A blank key, a null value, or a value whose toString is blank all return null without
        // querying.
        if (StringUtils.isBlank(key) || value == null || StringUtils.isBlank(value.toString())) {
            return null;
        }
        // key is used as the column name in the WHERE clause, so it must name a real column of the
        // table.
        List<T> list = list(new QueryWrapper<T>().eq(key, value));
        return list.isEmpty() ? null : list.get(0);
    }
}
