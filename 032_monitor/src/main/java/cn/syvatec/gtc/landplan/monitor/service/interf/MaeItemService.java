/*
 * Service contract for indicator items. Two queries return ItemValueDto lists by system id: one
 * narrowed by xzqdm, zbxh and sjzd, the other by an Integer nf. Two overview table queries take a
 * class type or xzq.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxItem;
import cn.syvatec.gtc.landplan.common.entity.monitor.ItemValueDto;

import java.util.List;
import java.util.Map;

public interface MaeItemService extends BaseService<MaeIdxItem> {
    List<ItemValueDto> findItemValueBySysId(String sysId, String xzqdm, String zbxh, String sjzd);

    List<ItemValueDto> findItemValueBySysIdAndNf(String sysId, Integer nf);

    List<ItemValueDto> monitorOverviewTableList(String classType);

    Map monitorOverviewTableAllList(String xzq);

}
