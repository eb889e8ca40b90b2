package cn.syvatec.gtc.workflow.utils.dao;

import cn.syvatec.gtc.workflow.entity.StatisticsProc;

import java.util.List;
import java.util.Map;

import tk.mybatis.mapper.common.Mapper;

/**
 *          desc: 通用表结构扩展接口
 */

public interface CustomExtendDao extends Mapper<StatisticsProc> {

    /**
     * sql模版自定义处理
     * @param param 参数集
     * @return
     */
    List<Map<String, Object>> sqlCustom(Map<String, Object> param);

    /**
     * sql模版自定义处理 count
     * @param param 参数集
     * @return
     */
    int sqlCustomCount(Map<String, Object> param);
}
