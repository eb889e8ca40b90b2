/*
 * MyBatis-Plus mapper for YdglYdgzTbxx with BaseMapper CRUD and six custom queries that return
 * untyped column maps. Each query reads its filter map under the name param, and only one of them
 * also takes a page object.
 */
package cn.syvatec.gtc.landplan.index.mapper.ghpx;

import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglYdgzTbxx;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface YdglYdgzTbxxMapper extends BaseMapper<YdglYdgzTbxx> {


    List<Map<String,Object>> selectYdglYdgzTbxxListPage(@Param("param") Map<String, Object> param, IPage<Map<String,Object>> page);


    List<Map<String, Object>> findQdqsList(@Param("param") Map<String, Object> param);

    List<Map<String,Object>> findYdglYdgzTbxxList(@Param("param") Map<String, Object> param);

    List<Map<String,Object>> findQtbzdwList(@Param("param") Map<String, Object> param);

    List<Map<String,Object>> findHxnrbzList(@Param("param") Map<String, Object> param);

    List<Map<String,Object>> findSjgjzldqList(@Param("param") Map<String, Object> param);
}
