/*
 * Service contract for MaeIdxImplementAll records. excelData takes an Apache POI workbook and
 * returns a list of entities. fillDataList takes xzq and parentId and returns rows as untyped hash
 * maps.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.MaeIdxImplementAll;

import java.util.HashMap;
import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.bind.annotation.RequestParam;

public interface MaeIdxImplementAllService extends BaseService<MaeIdxImplementAll> {
    List<MaeIdxImplementAll> excelData(Workbook workbook);

    List<HashMap> fillDataList(@RequestParam(name = "xzq") String xzq, @RequestParam(name = "parentId") String parentId);
}
