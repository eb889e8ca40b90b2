/*
 * Project library service: BaseService operations plus a data listing, a paged search and two
 * deletions returning Boolean.
 */
package cn.syvatec.gtc.landplan.examine.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkResultDTO;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrProjectDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrProject;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.Map;

/**
 *  项目库服务类
 */
public interface OrProjectService extends BaseService<OrProject> {

    List<Map<String, Object>> ExamineDataList(String orProjectId);

    /**
     * currentPage and pageSize drive paging; projectName and createUser are search criteria.
     */
    IPage<OrProjectDTO> pageOrProjectList(int currentPage, int pageSize, String projectName, String createUser);

    Boolean delCkItemList(List<OrCkResultDTO> ckResultDTOlist);

    /**
     * Takes one project id, unlike the DTO-list deletion above.
     */
    Boolean delCkWordAndResultAndProject(String orProjectId);
}
