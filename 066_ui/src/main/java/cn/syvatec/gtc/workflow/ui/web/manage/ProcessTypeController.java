/*
 * Serves the category-to-process listing at /app/rest/processType/getAllTypes by delegating to the
 * injected client and returning its list as the response body.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.workflow.clients.manage.ProcessTypeClient;
import cn.syvatec.gtc.workflow.domain.manage.CategoryProcessDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/app/rest/processType")
public class ProcessTypeController {
    @Autowired
    private ProcessTypeClient processTypeClient;

    @ResponseBody
    @RequestMapping(value = "/getAllTypes")
    public List<CategoryProcessDto> getAllTypes() {
        return processTypeClient.getAllTypes();
    }
}
