/*
 * Declares a Spring Cloud OpenFeign client that turns each method call into an HTTP request to the
 * remote service named by app.services.index-manage (default index-manage), with every path under
 * rest/menu.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxMenuDTO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import java.util.List;

/**
 * index-manage 指标菜单接口（rest/menu）
 */
@FeignClient(value = "${app.services.index-manage:index-manage}", contextId = "menuClient")
@RequestMapping(value = "rest/menu")
public interface MenuClient {

    @GetMapping("/getMenuList")
    List<MaeIdxMenuDTO> getMenuList();

    @PostMapping("/addMenuNode")
    String addMenuNode(@RequestBody MaeIdxMenuDTO maeIdxMenuDTO);

    @PostMapping("/updateMenuNode")
    String updateMenuNode(@RequestBody MaeIdxMenuDTO maeIdxMenuDTO);

    /**
     * The id goes as the raw request body, not as a JSON field or query parameter.
     */
    @PostMapping("/deleteMenuNode")
    String deleteMenuNode(@RequestBody String id);

    /**
     * The value of ywbs is sent as the query parameter ywbs.
     */
    @GetMapping("allNodes/list")
    List<MaeIdxMenuDTO> getMenuAllNodesList(@RequestParam("ywbs") String ywbs);
}
