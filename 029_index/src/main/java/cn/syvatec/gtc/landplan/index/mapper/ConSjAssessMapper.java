/*
 * MyBatis-Plus data access for ConSjAssessVo rows, adding one paged list query.
 */
package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.common.entity.index.ConSjAssessVo;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;

public interface ConSjAssessMapper extends BaseMapper<ConSjAssessVo> {
    /**
     * Takes the page object so MyBatis-Plus pagination can limit the rows and record the total.
     */
    List<ConSjAssessVo> pageSjAssessList(IPage<ConSjAssessVo> iPage);
}
