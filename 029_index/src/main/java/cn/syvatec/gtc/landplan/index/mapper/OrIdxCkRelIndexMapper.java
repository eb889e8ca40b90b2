package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.entity.OrIdxCkRel;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 指标 底图关联表  Mapper 接口
 * </p>
 *
 */
public interface OrIdxCkRelIndexMapper extends BaseMapper<OrIdxCkRel> {
    //指标库编码查询
    List findNodeIdById(String id);

    /**
    *@description: 根据底图流程表 获取指标体系的
    * @return java.util.List
    */
    @Select("select t.id from mae_idx_system t, or_ck_item  t1, or_idx_ck_rel t2 where t1.id = t2.ci_id and t.id = t2.idx_id")
    List<String> findIndexSysIdByRel();
}
