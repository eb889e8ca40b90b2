/*
 * A thin service over SysLayerPrarMapper. It has four parameterless list queries, and each returns
 * the result of the mapper method of the same name with no filtering or reordering. Generic CRUD
 * comes from BaseServiceImpl.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.entity.SysLayerPrar;
import cn.syvatec.gtc.landplan.index.mapper.SysLayerPrarMapper;
import cn.syvatec.gtc.landplan.index.service.interf.SysLayerPrarService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class SysLayerPrarServiceImpl extends BaseServiceImpl<SysLayerPrarMapper, SysLayerPrar> implements SysLayerPrarService {

    @Override
    public List<SysLayerPrar> findTcpzList() {
        return baseMapper.findTcpzList();
    }

    @Override
    public List<SysLayerPrar> findCdpzList() {
        return baseMapper.findCdpzList();
    }

    @Override
    public List<SysLayerPrar> findZypzList() {
        return baseMapper.findZypzList();
    }

    @Override
    public List<SysLayerPrar> findScpzList() {
        return baseMapper.findScpzList();
    }
}
