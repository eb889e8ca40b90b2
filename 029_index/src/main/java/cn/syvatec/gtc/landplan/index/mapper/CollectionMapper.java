/*
 * MyBatis-Plus mapper for UserCollection records that adds one list query to the inherited CRUD,
 * taking its filter values from a map.
 */
package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.entity.UserCollection;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface CollectionMapper extends BaseMapper<UserCollection> {

    List<UserCollection> findListByUserId(Map<String, Object> paramMap);
}
