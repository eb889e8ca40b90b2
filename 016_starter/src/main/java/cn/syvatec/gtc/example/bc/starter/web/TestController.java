/*
 * Maps GET /rest/v1/test/repo to the service's repo call and returns its result as the response
 * body, listed in Swagger under the test tag.
 */
package cn.syvatec.gtc.example.bc.starter.web;

import cn.syvatec.gtc.example.bc.starter.service.TestService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(
        value = "TestController",
        tags = {"test"}
)
@RestController
@RequestMapping({"/rest/v1/test"})
public class TestController {

    @Autowired
    private TestService testService;

    @ApiOperation("repo")
    @GetMapping({"/repo"})
    public Object repo() {
        // The endpoint takes no parameters, so the service alone decides what is looked up, and
        // its result passes through unchanged.
        return testService.repo();
    }
}
