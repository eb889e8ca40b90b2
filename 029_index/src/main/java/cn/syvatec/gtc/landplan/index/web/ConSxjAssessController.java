/*
 * Exposes HTTP endpoints under rest/sxj/assess that list, save, fetch and delete ConSxjAssessVo
 * records, passing each request to the injected ConSxjAssessService. Save and delete catch any
 * exception, log only its message and report a status of "success" or "false", so the caller never
 * sees the exception itself. Delete wraps that status in a JSON object under the key result.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.common.entity.index.ConSxjAssessVo;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.index.service.interf.ConSxjAssessService;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/sxj/assess")
public class ConSxjAssessController {
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    ConSxjAssessService conSxjAssessService;


    /**
     * When the caller omits them, page defaults to 1 and limit to 10; both go to the service
     * unchanged, with no range check here.
     */
    @RequestMapping("getSxjAssessData")
    public TableRequestList getSxjAssessData(@RequestParam(name = "page", required = false, defaultValue = "1") int page,
                                             @RequestParam(name = "limit", required = false, defaultValue = "10") int limit) {
        return conSxjAssessService.pageSxjAssessList(page, limit);
    }


    /**
     * 批准方案保存
     *
     * @param conSxjAssessVo
     * @return
     */
    @RequestMapping("sxjDataSave")
    public String sxjDataSave(@RequestBody ConSxjAssessVo conSxjAssessVo) {
        // Stays "false" unless the service reports a successful save, including when it throws;
        // the method returns this bare string rather than JSON.
        String result = "false";
        String id = "";
        // A null, empty or whitespace id marks a new record, which gets an upper-cased generated
        // UUID, so saveOrUpdate always receives a record with an id.
        if (StringUtils.isBlank(conSxjAssessVo.getId())) {
            id = UUIDUtil.generate().toUpperCase();
            conSxjAssessVo.setId(id);
        }
        try {
            Boolean isSave = conSxjAssessService.saveOrUpdate(conSxjAssessVo);
            if (isSave) {
                result = "success";
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
        Map<String, Object> resultMap = new HashMap();
        resultMap.put("result", result);

        return result;
    }


    /**
     * 通过ID获取二维模型设计信息
     *
     * @param id
     * @return
     */
    @RequestMapping("getSxjAssessDataById")
    public ConSxjAssessVo getSxjAssessDataById(@RequestParam(name = "id") String id) {
        // A blank id skips the lookup and returns this empty object instead; otherwise the object
        // is replaced by the result found under the key name "ID".
        ConSxjAssessVo conSxjAssessVo  = new ConSxjAssessVo();
        if (StringUtils.isNotBlank(id)) {
            conSxjAssessVo = (ConSxjAssessVo) conSxjAssessService.findByForeignId("ID", id);
        }
        return conSxjAssessVo;
    }


    /**
     * 二维模型设计信息删除
     *
     * @param id
     * @return
     */
    @RequestMapping("sxjDataDel")
    public String sxjDataDel(@RequestParam(name = "id") String id) {
        String result = "false";
        try {
            if (StringUtils.isNotBlank(id)) {
                // A blank id never reaches the service, so the status stays "false".
                Boolean isDel = conSxjAssessService.deleteByForeignKey("ID", id);
                if (isDel) {
                    result = "success";//允许删除
                }
            }
        } catch (Exception e) {
            logger.error(e.getMessage());

        }
        Map<String, Object> resultMap = new HashMap();
        resultMap.put("result", result);

        // Serialises the map, so a successful delete yields {"result":"success"}.
        return JSON.toJSONString(resultMap);
    }


}
