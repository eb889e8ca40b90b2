package cn.syvatec.gtc.formclient.common.client;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 外接表单客户端（form-app 的 /form-third-resource 页面接口）
 */
@FeignClient(value = "${app.services.form-app:form-app}")
@RequestMapping("/form-center/form-third-resource")
public interface FormThirdResourceClient {
}
