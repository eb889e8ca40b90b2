/*
 * Service contract for MaeIdxImplement records with three queries. The first takes xzq and nd and
 * returns untyped hash maps. The second takes xzqdm and year and returns MaeIdxImplementDTO
 * objects. The third takes a string-keyed request map and returns string-keyed maps.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.monitor.MaeIdxImplement;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxImplementDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestParam;

public interface MaeIdxImplementService extends BaseService<MaeIdxImplement> {
    List<HashMap> indicatorDataList(@RequestParam(name = "xzq") String xzq, @RequestParam(name = "nd") String nd);

    List<MaeIdxImplementDTO> getMaeIdxImplementListByParam(String xzqdm, String year);

    List<Map<String, Object>> getMaeIdxImplementListByNameAndNf(Map<String, Object> requestMap);
}
