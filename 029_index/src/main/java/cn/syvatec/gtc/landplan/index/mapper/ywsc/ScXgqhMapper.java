/*
 * MyBatis-Plus mapper for ScXgqh adding one list query; with no @Param, its statement reads the
 * map keys directly.
 */
package cn.syvatec.gtc.landplan.index.mapper.ywsc;

import cn.syvatec.gtc.landplan.index.entity.ywsc.ScXgqh;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

/**
 * 相关区划要素Mapper
 */
public interface ScXgqhMapper extends BaseMapper<ScXgqh> {

    List<ScXgqh> findParam(Map<String, Object> param);
}
