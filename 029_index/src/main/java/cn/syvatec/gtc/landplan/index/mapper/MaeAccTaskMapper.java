package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.entity.MaeAccTask;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * @description 采集任务表 Mapper 接口
 */
public interface MaeAccTaskMapper extends BaseMapper<MaeAccTask> {

    /**
     * @description 采集任务查询
     * @param iPage
     * @param paramMap
     * @return java.util.List<java.util.HashMap>
     */
    List<HashMap> pageMaeAccTaskDataList(IPage<HashMap> iPage, @Param("param") Map<String, Object> paramMap);
    /**
     * @description 采集任务查询 mysql使用
     * @param iPage
     * @param paramMap
     * @return java.util.List<java.util.HashMap>
     */
    List<HashMap> pageMaeAccTaskDataMySqlList(IPage<HashMap> iPage, @Param("param") Map<String, Object> paramMap);
}
