/*
 * MyBatis-Plus mapper for ScControl adding one list query; with no @Param, its statement reads the
 * map keys directly.
 */
package cn.syvatec.gtc.landplan.index.mapper.ywsc;

import cn.syvatec.gtc.landplan.index.entity.ywsc.ScControl;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface ScControlMapper extends BaseMapper<ScControl> {
    List<ScControl> findMethodById(Map<String, Object> condition);
}
