package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.entity.OrCkOpinion;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 项目审查意见 服务类
 * </p>
 */
public interface OrCkOpinionService extends BaseService<OrCkOpinion> {
    /**
     * 获取选中的多条基础数据
     */
    List<Map<String, Object>> getExamineCkOpinionList(String projectId, String type);
}
