/*
 * Gives REST controllers shared helpers that build success or failure ResultVo replies by passing
 * the messages on to PublicUtil.
 */
package cn.syvatec.gtc.control.common.web;

import cn.syvatec.gtc.control.common.model.ResultVo;
import cn.syvatec.gtc.control.common.util.PublicUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class RestBaseController {

    private static final Logger log = LoggerFactory.getLogger(RestBaseController.class);

    /**
     * Subclasses call this for success replies, and the varargs messages go to PublicUtil as
     * given.
     */
    protected ResultVo success(String... msg) {
        return PublicUtil.success(msg);
    }

    protected ResultVo fail(String... msg) {
        return PublicUtil.fail(msg);
    }
}
