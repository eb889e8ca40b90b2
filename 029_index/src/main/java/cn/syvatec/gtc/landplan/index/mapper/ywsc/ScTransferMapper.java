/*
 * MyBatis-Plus mapper for ScTransfer adding one list query; with no @Param, its statement reads
 * the map keys directly.
 */
package cn.syvatec.gtc.landplan.index.mapper.ywsc;

import cn.syvatec.gtc.landplan.index.entity.ywsc.ScTransfer;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface ScTransferMapper extends BaseMapper<ScTransfer> {

    List<ScTransfer> findParam(Map<String, Object> param);
}
