package cn.syvatec.gtc.control.common.client.push;

import cn.syvatec.gtc.control.common.config.FeignTimeoutConfiguration;
import cn.syvatec.gtc.control.common.dto.PushDataDyjlDTO;
import cn.syvatec.gtc.control.common.model.ResultVo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用地预审数据推送API
 */
@FeignClient(name = "${app.service.push-client:push-client}", configuration = FeignTimeoutConfiguration.class)
@RequestMapping("/push-client/rest/yssz/push")
public interface PushYsszClient {

    /**
     * 数据推送进度查询
     *
     * @param proid
     * @return
     */
    @GetMapping("/progressQuery")
    Map<String, Object> progressQuery(@RequestParam("proid")String proid,@RequestParam("dzjgh") String dzjgh,
                                      @RequestParam("businessType") String businessType) throws Exception;


    /**
     * 第三方查询用海选址当前环节
     * @param proid
     * @return
     */
    @RequestMapping("/findYdysDqhj")
    @ResponseBody
    public Map<String, Object> findYdysDqhj(@RequestParam("proid") String proid);


    /**
     * 供地服务中心获取流程执行记录
     * @param proid         项目实例ID
     * @param type          pad:平板；mobile:移动端；无表示pc
     * @param businessType  业务类型
     * @return
     */
    @PostMapping("/findProcessInfoList")
    @ResponseBody
    public List<PushDataDyjlDTO> findProcessInfoList(@RequestParam("proid") String proid,
                                                     @RequestParam(value = "type",required = false) String type,
                                                     @RequestParam(value = "businessType",required = false) String businessType);

    /**
     * 推送或查询预审与选址
     * @param proid         运行项目ids
     * @param loginName     用户Id(统一认证的登录名)
     * @param businessType  业务类型
     * @param type          push_data:推送数据,push_select:查询推送状态，download_file:下载事证材料
     * @param isSyncData    是否同步数据
     * @param isSyncFile    是否同步附件
     * @return
     * @throws Exception
     */
    @GetMapping("/function")
    ResultVo function(@RequestParam("proid") String proid, @RequestParam("loginName") String loginName,
                      @RequestParam("businessType") String businessType, @RequestParam("type") String type,
                      @RequestParam("isSyncData") Boolean isSyncData, @RequestParam("isSyncFile") Boolean isSyncFile) throws Exception;

}
