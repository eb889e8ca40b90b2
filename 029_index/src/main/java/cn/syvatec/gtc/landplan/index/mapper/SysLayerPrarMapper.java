/*
 * MyBatis-Plus mapper for SysLayerPrar records with four annotated read queries, each loading one
 * configuration column plus the id.
 */
package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.entity.SysLayerPrar;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface SysLayerPrarMapper extends BaseMapper<SysLayerPrar> {

    /**
     * With no WHERE clause, every row is returned, and all fields except id and the selected
     * column stay unset on each entity.
     */
    @Select("select id,tcpz from SYS_LAYER_PRAR")
    List<SysLayerPrar> findTcpzList();
    @Select("select id,cdpz from SYS_LAYER_PRAR")
    List<SysLayerPrar> findCdpzList();
    @Select("select id,zypz from SYS_LAYER_PRAR")
    List<SysLayerPrar> findZypzList();
    @Select("select id,scpz from SYS_LAYER_PRAR")
    List<SysLayerPrar> findScpzList();
}
