/*
 * Maps a cross-origin REST controller under rest/detail-plan, but it declares no handler methods,
 * so no request is served here; its Swagger tag marks it as not in use for now.
 */
package cn.syvatec.gtc.landplan.examine.web.plan;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 详细规划服务接口
 */
@RestController
@CrossOrigin
@RequestMapping("rest/detail-plan")
@Api(value = "DetailPlanController", tags = "暂时不使用")
public class DetailPlanController {

    private static final Logger log = LoggerFactory.getLogger(DetailPlanController.class);

}
