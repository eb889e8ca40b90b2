/*
 * Declares a Feign client for the form-app service's form-view endpoints under
 * /form-center/rest/form-view, with the service name taken from app.services.form-app (default
 * form-app). It lists, saves, patches and deletes views and checks whether a key is unique.
 */
package cn.syvatec.gtc.formclient.common.client.rest;

import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 逻辑表单 REST 客户端（form-app 的 /rest/form-view）
 */
@FeignClient(value = "${app.services.form-app:form-app}")
@RequestMapping("/form-center/rest/form-view")
public interface FormViewRestClient {

    @PostMapping("/list/data/all")
    List<FormViewDTO> formViewListDataAll(@RequestBody FormViewDTO formViewDTO);

    @PostMapping("/save")
    FormViewDTO save(@RequestBody FormViewDTO formViewDTO);

    /**
     * Sent with the PATCH verb, unlike save, which posts the whole DTO.
     */
    @PatchMapping("/editPatch")
    FormViewDTO editPatch(@RequestBody FormViewDTO formViewDTO);

    /**
     * The id fills the path segment, and the service's boolean reply is returned unchanged.
     */
    @DeleteMapping("/{formViewId}")
    boolean delete(@PathVariable("formViewId") String formViewId);

    /**
     * id is optional, so a caller checking a brand-new key can pass null and Feign then sends no
     * id parameter; the key travels in the path.
     */
    @GetMapping("/{key}/key-only")
    boolean validOnlyKey(@RequestParam(name = "id", required = false) String id, @PathVariable("key") String key);
}
