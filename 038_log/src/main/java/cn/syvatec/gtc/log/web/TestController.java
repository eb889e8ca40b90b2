package cn.syvatec.gtc.log.web;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 日志管理测试代码
 *
 */
@Api(value = "TestController", tags = "日志管理")
@RestController
@RequestMapping("/rest/v1/test")
public class TestController {
}
