/*
 * Declares the /rest/v1/datas base path and its Swagger tag for data CRUD, with no request
 * handlers of its own.
 */
package cn.syvatec.gtc.chain.web.rest.v1;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/v1/datas")
@Api(value = "StoreController",tags = "数据增删改查")
public class StoreController {
}
