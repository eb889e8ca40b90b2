/*
 * Declares a Feign client for the form-state REST endpoints of the service named by
 * app.services.form-app, or form-app when that property is unset. Each method path is appended to
 * /form-center/rest/form-state, and each response is decoded straight into a list of FormStateDTO.
 */
package cn.syvatec.gtc.formclient.common.client.rest;

import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 表单状态 REST 客户端（form-app 的 /rest/form-state）
 */
@FeignClient(value = "${app.services.form-app:form-app}")
@RequestMapping("/form-center/rest/form-state")
public interface FormStateRestClient {

    /**
     * The whole DTO is serialized as the JSON body of a POST.
     */
    @PostMapping("/list/data/all")
    List<FormStateDTO> formStateListDataAll(@RequestBody FormStateDTO formStateDTO);

    @GetMapping("/formViewKey/{formViewKey}")
    List<FormStateDTO> listByFormViewKey(@PathVariable("formViewKey") String formViewKey);
}
