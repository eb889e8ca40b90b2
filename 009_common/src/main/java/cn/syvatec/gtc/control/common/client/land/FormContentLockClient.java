package cn.syvatec.gtc.control.common.client.land;

import cn.syvatec.gtc.control.common.config.FeignTimeoutConfiguration;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * desc: 模型锁定服务
 */
@FeignClient(name = "${app.service.control-land:control-land-app}",configuration = FeignTimeoutConfiguration.class)
@RequestMapping("/control-land/form/rest")
public interface FormContentLockClient {


    /**
     * 检查是否可以编辑模型
     * @param proid          运行中的项目实例 ID
     * @param activityId     阶段
     * @param operator       编辑人
     * @return               是否可以编辑
     */
    @ResponseBody
    @PostMapping("/checkModelLock")
    public boolean checkModelLock(@RequestParam("proid") String proid, @RequestParam("activityId") String activityId, String operator);


    /**
     * 模型编辑
     * @param proid          运行中的项目实例 ID
     * @param activityId     阶段
     * @param operator       编辑人
     *
     */
    @ResponseBody
    @PostMapping("/modelLock")
    public void modelLock(@RequestParam("proid") String proid, @RequestParam("activityId") String activityId, String operator);

    /**
     * 模型结束编辑
     * @param proid          运行中的项目实例 ID
     * @param activityId     阶段
     * @param operator       编辑人
     *
     */
    @ResponseBody
    @PostMapping("/modelUnLock")
    public void modelUnLock(@RequestParam("proid") String proid, @RequestParam("activityId") String activityId, String operator);


}
