/*
 * MyBatis-Plus data access for ConSxjAssessVo rows, adding one paged list query.
 */
package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.common.entity.index.ConSxjAssessVo;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

public interface ConSxjAssessMapper extends BaseMapper<ConSxjAssessVo> {
    /**
     * Takes the page object so MyBatis-Plus pagination can limit the rows and record the total.
     */
    List<ConSxjAssessVo> pageSxjAssessList(IPage<ConSxjAssessVo> iPage);
}
