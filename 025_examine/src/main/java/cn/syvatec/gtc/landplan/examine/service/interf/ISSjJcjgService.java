/*
 * Service contract for SSjJcjg entities, adding a lookup that returns a crId's results as a
 * HashMap.
 */
package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.SSjJcjg;

import java.util.HashMap;

/**
 * <p>
 * 资源原区排除结果 服务类
 * </p>
 */
public interface ISSjJcjgService extends BaseService<SSjJcjg> {
    HashMap<String, Object> findJcjgList(String crId);
}
