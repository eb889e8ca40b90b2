/*
 * Declares one call, getWptbData, which returns a keyed result map built from a parameter map.
 */
package cn.syvatec.gtc.zhgk.manage.service;

import java.util.HashMap;
import java.util.Map;

public interface ZfxcService {
    /**
     * 执法巡查项目总量
     * @param params
     * @return
     */
    Map<String,Object> getWptbData (HashMap params);
}
