/*
 * Reads Capable records inside a read-only transaction, looking one up either by its owning
 * resource and capability type or directly by its own id.
 */
package cn.syvatec.gtc.resource.aggregate.service.impl;

import cn.syvatec.gtc.resource.aggregate.dao.CapableRepo;
import cn.syvatec.gtc.resource.aggregate.dao.ResourceRepo;
import cn.syvatec.gtc.resource.aggregate.service.intf.CapableService;
import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class CapableServiceImpl implements CapableService {
    @Autowired
    ResourceRepo resourceRepo;
    @Autowired
    CapableRepo capableRepo;

    @Override
    public Capable getCapable(String resourceId, CapableType capableType) {
        // The resource id is first resolved to its entity; when no resource has that id, null is
        // passed as the resource to findOneByResourceAndType.
        return capableRepo.findOneByResourceAndType(resourceRepo.findById(resourceId).orElse(null), capableType);
    }

    @Override
    public Capable getCapable(String capableId) {
        // Yields null rather than throwing when no capable has this id.
        return capableRepo.findById(capableId).orElse(null);
    }
}
