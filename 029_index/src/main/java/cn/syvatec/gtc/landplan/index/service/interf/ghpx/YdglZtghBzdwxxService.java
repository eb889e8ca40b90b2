/*
 * Declares lookups for the standard-unit records of a land-use plan project: a paged entity list
 * and an unpaged DTO list, both keyed by xmId.
 */
package cn.syvatec.gtc.landplan.index.service.interf.ghpx;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglZtghBzdwxxDTO;
import cn.syvatec.gtc.landplan.index.entity.ghpx.YdglZtghBzdwxx;

import java.util.List;

public interface YdglZtghBzdwxxService extends BaseService<YdglZtghBzdwxx> {
    List<YdglZtghBzdwxx> findYdglYdgzTbxxListPage(int page, int size, String xmId);

    List<YdglZtghBzdwxxDTO> findYdglZtghBzdwxxListByXmId(String xmId);
}
