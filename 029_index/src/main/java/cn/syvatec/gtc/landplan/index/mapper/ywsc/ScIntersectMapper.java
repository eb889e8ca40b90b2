package cn.syvatec.gtc.landplan.index.mapper.ywsc;

import cn.syvatec.gtc.landplan.index.entity.ywsc.ScIntersect;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

/**
 * 要素相交关系Mapper
 */
public interface ScIntersectMapper extends BaseMapper<ScIntersect> {

    List<ScIntersect> findParam(Map<String, Object> param);
}
