/*
 * MyBatis-Plus mapper for model records that adds a map-driven query for linked perform SQL
 * records and a single-record lookup by tool name.
 */
package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.entity.MaeModel;
import cn.syvatec.gtc.landplan.index.entity.MaeModelPerform;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * selectByToolName reads its map under the "param" prefix, and because it returns one MaeModel, a
 * query matching several rows raises an error.
 */
public interface ModelMapper extends BaseMapper<MaeModel> {

    //获取模型控控件关联的sql.
    List<MaeModelPerform> findPerformSql(Map paramMap);

    //根据模型名称查询
    MaeModel selectByToolName(@Param("param")Map paramMap);
}
