package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.UserCollection;

import java.util.List;

/**
 * 用户默认区域服务
 */
public interface CollectionService extends BaseService<UserCollection> {
    /**
     * 获取用户默认区域
     * @param userId
     * @return
     */
    public List<UserCollection> findListByUserId(String userId);
}
