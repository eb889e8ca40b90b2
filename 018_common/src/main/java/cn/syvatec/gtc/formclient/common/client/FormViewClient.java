package cn.syvatec.gtc.formclient.common.client;

import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 逻辑表单客户端（form-app 的 /form-view 接口）
 */
@FeignClient(value = "${app.services.form-app:form-app}")
@RequestMapping("/form-center/form-view")
public interface FormViewClient {

    /**
     * 按条件（分类、key、名称）列出逻辑表单
     */
    @PostMapping("/list/data")
    List<FormViewDTO> listData(@RequestBody FormViewDTO queryFormViewDTO);

    /**
     * 按 formViewId 复制逻辑表单，新的 formViewKey 在请求体中（必填且不能重复）
     */
    @PostMapping("/clone/{formViewId}")
    Object cloneByFormViewId(@PathVariable("formViewId") String formViewId, @RequestBody FormViewDTO formViewDTO);
}
