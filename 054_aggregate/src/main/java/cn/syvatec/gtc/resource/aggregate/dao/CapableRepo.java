package cn.syvatec.gtc.resource.aggregate.dao;

import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;
import cn.syvatec.gtc.resource.domain.resource.metadata.Resource;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * @describe: 能力
 */
public interface CapableRepo extends JpaRepository<Capable, String> {
    /**
     * 根据资源标识和能力类型获取能力信息
     *
     * @param resource
     * @param type
     * @return
     */
    Capable findOneByResourceAndType(Resource resource, CapableType type);
}
