/*
 * Declares the /rest/v1/history base path and its Swagger tag for history queries, with no request
 * handlers of its own.
 */
package cn.syvatec.gtc.chain.web.rest.v1;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/v1/history")
@Api(value = "HistoryController",tags = "历史数据查询")
public class HistoryController {
}
