/*
 * Maps the check-results summary path to a controller that declares only a logger and handles no
 * requests.
 */
package cn.syvatec.gtc.landplan.examine.web.sjzljc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 国土空间规划动态监测-上报数据质量-数据检测结果概况
 **/
@RestController
@RequestMapping("/sjzl/sj-jcjggk")
public class SSjJcjggkController {
    private final static Logger log = LoggerFactory.getLogger(SSjJcjggkController.class);

}
