/*
 * Exposes one REST endpoint that forwards a task id to the remote workflow node client and returns
 * the map of boolean flags that the client produces.
 */
package cn.syvatec.gtc.portal.client.web.task;

import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/portal")
public class ProcessNodeController {

    @Autowired
    private FlowableNodeClient flowableNodeClient;

    @GetMapping("/process-nodes/{taskId}/task-iStartOrEnd")
    @ResponseBody
    public Map<String, Boolean> getFlag(@PathVariable("taskId") String taskId){
        // The path variable is passed through unchanged, and the client's map goes straight back
        // as the JSON body.
        return flowableNodeClient.getFlag(taskId);
    }
}
