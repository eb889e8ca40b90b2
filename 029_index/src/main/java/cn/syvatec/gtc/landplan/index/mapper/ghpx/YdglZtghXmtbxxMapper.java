/*
 * MyBatis-Plus mapper for YdglZtghXmtbxx with BaseMapper CRUD and three queries on a filter map
 * bound as param. These are a paged entity list that takes an IPage first, then two untyped lists.
 */
package cn.syvatec.gtc.landplan.index.mapper.ghpx;

import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglZtghXmtbxx;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface YdglZtghXmtbxxMapper extends BaseMapper<YdglZtghXmtbxx> {

    List<YdglZtghXmtbxx> findYdglZtghXmtbxxListPage(IPage<YdglZtghXmtbxx> page, @Param("param") Map<String, Object> param);

    List findMaxLsh(@Param("param") Map<String, Object> param);

    List<HashMap> findIdAndNameList(@Param("param") Map<String, Object> param);
}
