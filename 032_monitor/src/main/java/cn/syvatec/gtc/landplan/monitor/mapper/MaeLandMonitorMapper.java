package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.monitor.MaeLandMonitor;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Description: 地块类型mapper
 *
 *
 */
public interface MaeLandMonitorMapper extends BaseMapper<MaeLandMonitor> {

     /**
      * 获取地块数据
      *
      */
     IPage<Map<String, Object>> selectMaeLandListPage(IPage<Map<String, Object>> page, @Param("param") Map<String, Object> param);
}
