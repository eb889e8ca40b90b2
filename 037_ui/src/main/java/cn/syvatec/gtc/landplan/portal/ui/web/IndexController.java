/*
 * Maps GET requests for the portal and its app home pages to fixed view names, which the
 * configured view resolver renders. No handler reads input or builds a model.
 */
package cn.syvatec.gtc.landplan.portal.ui.web;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
@RequestMapping
public class IndexController {

    /**
     * This is the portal entry page. The other handlers return templates under apphome named after
     * their paths.
     */
    @RequestMapping(value = "/portal-ui", method = RequestMethod.GET)
    public String index() {
        return "index";
    }
    @RequestMapping(value = "/analysis-ui", method = RequestMethod.GET)
    public String analysisUi() {
        return "apphome/analysis-ui";
    }
    @RequestMapping(value = "/examine-ui", method = RequestMethod.GET)
    public String examineUi() {
        return "apphome/examine-ui";
    }
    @RequestMapping(value = "/monitor-ui", method = RequestMethod.GET)
    public String monitorUi() {
        return "apphome/monitor-ui";
    }

    @RequestMapping(value = "/resourcesMonitor-ui", method = RequestMethod.GET)
    public String resourcesMonitorUi() {
        return "apphome/resourcesMonitor-ui";
    }
}
