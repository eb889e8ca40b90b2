package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;

import java.util.List;

/**
 * 审查结果服务类
 */
public interface OrCkResultService extends BaseService<OrCkResult> {

    /***
     * @param id(OR_CK_RESULT_ID)
     */
    OrCkResult findOrCkResultById(String id);

    /**
     * @param projectId (OR_PROJECT_ID)
     */
    List<OrCkResultDTO> getCkResultByProjectId(String projectId);
}
