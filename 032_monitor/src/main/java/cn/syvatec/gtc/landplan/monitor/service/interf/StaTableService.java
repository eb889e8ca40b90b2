/*
 * Service contract for statistics table records, adding one parameterless query that returns its
 * rows as raw hash maps.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.ImpleStaiistical;

import java.util.HashMap;
import java.util.List;

public interface StaTableService extends BaseService<ImpleStaiistical> {

    List<HashMap> staTableDataList();
}
