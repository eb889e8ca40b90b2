/*
 * Handles three jobs: submitting form instance data, reading the rows of several entity models in
 * one call, and reading one model's data by business id. Submission and the single-model read go
 * through FormModelInstanceService, while the multi-model read goes through EntityCrudClient.
 * Results are returned either as a CommonResult or as plain data for the caller.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.service.FormModelInstanceService;
import cn.syvatec.gtc.formclient.common.dto.EntityCrudDTO;
import cn.syvatec.gtc.formclient.common.dto.FormInstanceDTO;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;
import cn.syvatec.gtc.model.client.v1.EntityCrudClient;
import cn.syvatec.gtc.model.common.result.BaseResult;

import com.google.common.collect.Maps;

import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import springfox.documentation.annotations.ApiIgnore;

@ApiIgnore
@Controller
@RequestMapping("/form-instance")
@CommonApiResponses
public class FormInstanceController {

    private static final Logger log= LoggerFactory.getLogger(FormInstanceController.class);

    @Autowired
    private FormModelInstanceService formModelInstanceService;
    @Autowired
    private EntityCrudClient entityCrudClient;

    private static final Logger _logger = LoggerFactory.getLogger(FormInstanceController.class);

    /**
     * 提交表单实例数据
     * @param formInstanceDTO
     * @return
     */
    @PostMapping("/submit")
    @ResponseBody
    public Object submit(@RequestBody FormInstanceDTO formInstanceDTO ,String sId,HttpServletRequest request,HttpServletResponse response){
        _logger.info("**********************************************测试是否进入Controller submit");
        try{
            // Submission runs first; the cookie below is set only if this call returns without
            // throwing.
            formModelInstanceService.executeSubmit(formInstanceDTO);
            // The cookie is re-sent only when a non-blank sId equals the session id the request
            // arrived with, so a missing or mismatched sId leaves the cookie untouched.
            if(StringUtils.isNotBlank(sId) && sId.equals(request.getRequestedSessionId())) {
                Cookie cookie = new Cookie("JSESSIONID", sId);
                cookie.setPath("/");
                // 3600 seconds gives the re-sent JSESSIONID cookie a one-hour lifetime, and path
                // "/" makes it cover the whole host.
                cookie.setMaxAge(3600);
                response.addCookie(cookie);
            }
        }catch (Exception e){
            log.error("submit error:"+e);
            // Any failure in submission or cookie handling is logged and answered with
            // INTERNAL_SERVER_ERROR instead of propagating.
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR);
        }
        return new CommonResult(CommonReturnCode.SUCCESS);
    }

    /**
     * 获取一对多实体数据
     * @param entityCrudDTO
     * @return
     */
    @PostMapping("/entity/crud")
    @ResponseBody
    public Object getEntityCrudData(@RequestBody EntityCrudDTO entityCrudDTO){
        // Keys are model names and values the listed rows. Models with no rows are left out, so an
        // empty or missing modelNames array yields an empty map.
        Map result= Maps.newHashMap();
        String[] modelNames=entityCrudDTO.getModelNames();
        if(ArrayUtils.isNotEmpty(modelNames)){
            // A non-blank proid selects the two-argument list call for every model; otherwise each
            // model is listed without it. Example: names {"a","b"} with proid "p" make the calls
            // list("a","p") and list("b","p").
            if(StringUtils.isNotBlank(entityCrudDTO.getProid())){
                for(String modelName:modelNames){
                    PageResult<Object> baseResult=entityCrudClient.list(modelName,entityCrudDTO.getProid());
                    initResult(result,modelName,baseResult);
                }
            }else{
                for(String modelName:modelNames){
                    PageResult<Object> baseResult=entityCrudClient.list(modelName);
                    initResult(result,modelName,baseResult);
                }
            }
        }
        return result;
    }

    /**
     * Stores the page's data under modelName only when it is non-empty; a repeated model name in
     * the request lets the later call's data replace the earlier entry.
     */
    private void initResult(Map result, String modelName, PageResult<Object> baseResult) {
        if(CollectionUtils.isNotEmpty(baseResult.getData())){
            result.put(modelName,baseResult.getData());
        }
    }

    /**
     * 根据模型名称和ywbsId取数据
     * @param modelName
     * @param ywbsId
     * @return
     */
    @GetMapping(value="/data/{modelName}/{ywbsId}")
    @ResponseBody
    public Object getEntityCrudDataByModelName(@PathVariable String modelName,@PathVariable("ywbsId") String ywbsId){
        // Only the data inside the service's BaseResult is returned, without the wrapper.
        BaseResult<Object> result=formModelInstanceService.selectByModelNameAndYwbsId(modelName,ywbsId);
        return result.getData();
    }
}
