package cn.syvatec.gtc.control.common.client.push;

import cn.syvatec.gtc.control.common.config.FeignTimeoutConfiguration;
import cn.syvatec.gtc.control.common.model.ResultVo;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 自然资源数据信息汇交数据推送API
 */
@FeignClient(name = "${app.service.push-client:push-client}", configuration = FeignTimeoutConfiguration.class)
@RequestMapping("/push-client/rest/zz/push")
public interface PushZzClient {

    /**
     * 数据推送进度查询
     *
     * @param proid
     * @return
     */
    @GetMapping("/progressQuery")
    Map<String, Object> progressQuery(@RequestParam("proid")String proid,@RequestParam("dzjgh") String dzjgh) throws Exception;


    /**
     * 发起不动产推送和跳转链接
     * @param proid         运行项目ids
     * @param loginName     用户Id(统一认证的登录名)
     * @param sbjb          层级（SHENG\SHI\QX）
     * @param type          类型（审批排污权和不动产数据(project)或项目提交保存事后监管(supervise)）
     * @param isSyncData    是否同步数据 true-数据  false-不同步
     * @param isSyncFile    是否同步附件 true-附件  false-不同步
     * @return
     * @throws Exception
     */
    @GetMapping("/function")
    ResultVo function(@RequestParam("proid") String proid, @RequestParam("loginName") String loginName,
                      @RequestParam("sbjb") String sbjb, @RequestParam("type") String type,
                      @RequestParam("isSyncData") Boolean isSyncData, @RequestParam("isSyncFile") Boolean isSyncFile) throws Exception;


    /**
     * 第三方查询当前环节
     * @param proid
     * @return
     */
    @RequestMapping("/findZzDqhj")
    @ResponseBody
    public Map<String, Object> findZzDqhj(@RequestParam("proid") String proid);

}
