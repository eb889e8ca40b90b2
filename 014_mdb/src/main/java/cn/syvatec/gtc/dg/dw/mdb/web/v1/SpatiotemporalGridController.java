/*
 * Claims the /v1/spatiotemporal base path as a REST controller that declares no handler methods.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api("时空网格操作")
@RestController
@RequestMapping("/v1/spatiotemporal")
public class SpatiotemporalGridController {


}
