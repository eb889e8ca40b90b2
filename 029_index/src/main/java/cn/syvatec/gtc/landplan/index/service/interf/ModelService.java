package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.entity.MaeModel;
import cn.syvatec.gtc.landplan.index.entity.MaeModelPerform;

import java.util.List;

import org.springframework.web.bind.annotation.RequestParam;

/**
 * MaeModel Service接口类
 */
public interface ModelService extends BaseService<MaeModel> {
    /**
     * 根据模型id获取模型成果 with the specified model id
     *
     * @param id
     * @return List<MaeModelPerform>
     */
    List<MaeModelPerform> findPerformSql(@RequestParam("id") String id);


    /**
     * 根据存储过程名称获取模型
     * @param toolName
     * @return
     */
     Object findMaeModelByToolName(String toolName);

}
