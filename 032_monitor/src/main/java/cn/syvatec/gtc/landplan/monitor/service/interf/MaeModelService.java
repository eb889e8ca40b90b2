/*
 * Contract for model records. findMaeModelByToolName is declared to return Object, and its
 * implementation returns a map of parallel parameter lists.
 */
package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.common.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeModel;

import java.util.List;

public interface MaeModelService extends BaseService<MaeModel> {


    List<MaeModel> findAllMaeModelList();

    Object findMaeModelByToolName(String toolName);
}
