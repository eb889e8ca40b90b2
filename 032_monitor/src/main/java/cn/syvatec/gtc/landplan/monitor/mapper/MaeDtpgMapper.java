/*
 * MyBatis-Plus mapper for MaeDtpg with one paged query that returns MaeDtpgDTO rows.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeDtpgDTO;
import cn.syvatec.gtc.landplan.monitor.entity.monitorWarning.MaeDtpg;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 地图评估表 Mapper 接口
 * </p>
 */
public interface MaeDtpgMapper extends BaseMapper<MaeDtpg> {

    /**
     * Because the first argument is an IPage, MyBatis-Plus pagination fills in the page data; the
     * SQL reaches the filter keys as param.<key>.
     */
    Page<MaeDtpgDTO> pageMeaDtpgDataList(IPage<MaeDtpgDTO> page, @Param("param") Map<String, Object> params);
}
