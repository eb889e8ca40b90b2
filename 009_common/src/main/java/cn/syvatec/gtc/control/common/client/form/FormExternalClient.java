package cn.syvatec.gtc.control.common.client.form;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 主要提供给第三方服务使用，统一限制权限
 */
@FeignClient(name = "form-client")
@RequestMapping("/form-client/external")
public interface FormExternalClient {

    /**
     * 获取用地预审与选址信息数据
     *
     * @param proid
     * @return
     */
    @GetMapping("/getYdysyjsByProid")
    Map<String, Object> getYdysyjsByProid(@RequestParam(name = "proid") String proid);

    /**
     * 获取补偿资源信息
     *
     * @param proid
     * @return
     */
    @GetMapping("/getBpzyxxByProid")
    Map<String, Object> getBpzyxxByProid(@RequestParam(name = "proid") String proid);

    /**
     * 获取项目报件
     *
     * @param proid
     * @return
     */
    @GetMapping("/getXmbjByProid")
    Map<String, Object> getXmbjByProid(@RequestParam(name = "proid") String proid);

    /**
     * 获取建筑单方信息
     *
     * @param proid
     * @return
     */
    @GetMapping("/getJzdfxByProid")
    Map<String, Object> getJzdfxByProid(@RequestParam(name = "proid") String proid);


}
