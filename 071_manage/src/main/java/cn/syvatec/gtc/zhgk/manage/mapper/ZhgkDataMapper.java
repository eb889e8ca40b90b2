/*
 * Inherits MyBatis-Plus CRUD for ZhgkData through BaseMapper and adds getZhgkData, a custom query
 * that takes string filters and returns ZhgkData rows.
 */
package cn.syvatec.gtc.zhgk.manage.mapper;

import cn.syvatec.gtc.zhgk.common.entity.ZhgkData;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ZhgkDataMapper extends BaseMapper<ZhgkData> {

    List<ZhgkData> getZhgkData(Map<String,String> params);
}
