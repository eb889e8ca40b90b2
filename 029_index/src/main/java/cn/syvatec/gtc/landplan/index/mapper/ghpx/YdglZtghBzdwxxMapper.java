/*
 * MyBatis-Plus mapper for YdglZtghBzdwxx; with no @Param on its raw map, the statement reads the
 * map keys directly.
 */
package cn.syvatec.gtc.landplan.index.mapper.ghpx;

import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglZtghBzdwxx;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface YdglZtghBzdwxxMapper extends BaseMapper<YdglZtghBzdwxx> {

    List<YdglZtghBzdwxx> findYdglZtghBzdwxxListByXmId(Map params);
}
