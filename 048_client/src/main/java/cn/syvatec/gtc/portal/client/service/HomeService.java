package cn.syvatec.gtc.portal.client.service;

import cn.syvatec.gtc.portal.client.vo.ModuleVO;

import java.util.List;

/**
 * Loads the module menu that a user is granted, for the home page.
 */
public interface HomeService {
    /**
     * 首页加载数据
     *
     * @param username
     * @param pid
     * @param roleId
     * @param clientId
     * @return
     */
    List<ModuleVO> getGrantModules(String username, String pid, String roleId, String clientId);
}
