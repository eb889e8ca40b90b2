package cn.syvatec.gtc.control.common.client;

import cn.syvatec.gtc.control.common.model.LifeProjectInfoVo;
import cn.syvatec.gtc.control.common.model.ResultVo;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @desc:  oneCode rest接口
 */

@FeignClient(name = "onecode-app")
@RequestMapping("/onecode/rest/onecode")
public interface OneCodeRestClient {

    /**
     * oneCode 生命周期创建生命周期及阶段路由渲染
     *
     * @param lifeProjectInfoVo 生命周期及阶段路由参数
     * @return
     */
    @PostMapping("/saveOnecodeProjYx")
    public ResultVo saveOnecodeProjYx(@RequestBody LifeProjectInfoVo lifeProjectInfoVo);

    /**
     * 创建生命周期阶段实例
     *
     * @param proid
     * @param xmjd
     * @param xmbm
     * @param lxlb
     * @return
     */
    @ResponseBody
    @GetMapping("/saveOnecodeCyclYx")
    public ResultVo saveOnecodeCyclYx(@RequestParam("id") String proid, @RequestParam("xmjd") String xmjd, @RequestParam("xmbm") String xmbm, @RequestParam("formUrl") String lxlb);


    /**
     * 获取项目编号
     *
     * @param xzqdm
     * @return
     */
    @ResponseBody
    @GetMapping("/projectCode")
    public Map<String, Object> projectCode(@RequestParam(name = "xzq") String xzqdm);


   /**
     * 获取阶段自字段信息
     */
    @ResponseBody
    @GetMapping("/getZzInfo")
    Map<String, Object> getZzInfo(@RequestParam("lifeId") String lifeId);

    /**
     * 创建生命周期阶段实例
     *
     * @param proid
     * @param xmjd
     * @param busiTypeStart
     * @return
     */
    @ResponseBody
    @GetMapping("/saveOrUpdateCycleCommon")
    ResultVo saveOrUpdateCycleCommon(@RequestParam("proid") String proid, @RequestParam("xmbm") String xmjd, @RequestParam("busiTypeStart") String busiTypeStart);
}
