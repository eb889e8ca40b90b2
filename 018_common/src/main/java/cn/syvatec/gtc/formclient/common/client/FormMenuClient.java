/*
 * Calls the form service's menu endpoints over HTTP via OpenFeign, resolving the service name from
 * app.services.form-app (default form-app). Each method sends a GET under /form-center/form-menu
 * with one query parameter.
 */
package cn.syvatec.gtc.formclient.common.client;

import cn.syvatec.gtc.formclient.common.result.TreeModel;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.form-app:form-app}")
@RequestMapping("/form-center/form-menu")
public interface FormMenuClient {

    /**
     * Declared as Object, so callers must inspect or cast the decoded body themselves.
     */
    @GetMapping("/tree-with-state")
    Object selectTreeWithState(@RequestParam(name = "formViewId")String formViewId);

    /**
     * Unlike the method above, the body is decoded into a typed list of TreeModel.
     */
    @GetMapping("/tree-with-state-formViewKey")
    List<TreeModel> selectTreeWithStateByFormViewKey(@RequestParam(name = "formViewKey") String formViewKey);
}
