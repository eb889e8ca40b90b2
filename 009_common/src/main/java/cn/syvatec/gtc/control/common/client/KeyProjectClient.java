package cn.syvatec.gtc.control.common.client;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 重点项目信息查询接口
 */
@FeignClient(name = "onecode-app")
@RequestMapping("/onecode/keyProject")
public interface KeyProjectClient {

    /**
     * 根据projId查询
     * 重点项目信息树
     * @param projName
     * @return
     */
    @ResponseBody
    @GetMapping("/tree")
    public Map<String, String> tree(@RequestParam("proid") String projName);
}
