/*
 * MyBatis-Plus mapper for OrConformity that adds one list query fed by an untyped map, into which
 * the service puts a crId key.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.OrConformity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface OrConformityMapper extends BaseMapper<OrConformity> {
    List<OrConformity> findZbCheckIdxList(Map map);
}
