/*
 * Declares a Feign client for the form-app service's third-resource endpoint under
 * /form-center/rest/form-third-resource; the service name comes from app.services.form-app and
 * defaults to form-app.
 */
package cn.syvatec.gtc.formclient.common.client.rest;

import cn.syvatec.gtc.formclient.common.dto.FormModelDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 外接表单 REST 客户端（form-app 的 /rest/form-third-resource）
 */
@FeignClient(value = "${app.services.form-app:form-app}")
@RequestMapping("/form-center/rest/form-third-resource")
public interface FormThirdResourceRestClient {

    /**
     * Posts a FormModelDTO as the JSON body and decodes the reply as a list of FormModelDTO.
     */
    @PostMapping("/list/jsonData/all")
    List<FormModelDTO> formThirdResourceListDataAll(@RequestBody FormModelDTO formModelDTO);
}
