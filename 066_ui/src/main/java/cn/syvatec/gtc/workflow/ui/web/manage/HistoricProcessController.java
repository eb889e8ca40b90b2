/*
 * Exposes one read-only endpoint under the ui/v1 prefix. It returns the activity records of a
 * single process instance, fetched through the injected client and wrapped with their count so a
 * table view can render them.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.workflow.clients.manage.HistoricProcessClient;
import cn.syvatec.gtc.workflow.domain.manage.HiActInstData;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "ui/v1")
public class HistoricProcessController {

    @Autowired
    private HistoricProcessClient historicProcessClient;

    /**
     * @param processInstanceId 流程实例Id
     * @return TableRequestList<HiActInstData>
     * @description 获取流程节点实时数据
     */
    @RequestMapping(value = "/historic-process/{processInstanceId}/historic-list-activity", method = RequestMethod.GET)
    @ResponseBody
    public TableRequestList<HiActInstData> getHistricActivityInstance(@PathVariable(value = "processInstanceId") String processInstanceId) {
        // The path variable is passed to the client unchanged; this layer does not validate it.
        List<HiActInstData> historicActivityInstanceList = historicProcessClient.getHistricActivityInstance(processInstanceId);
        // The list must not be null, because its size is read directly; the reported total always
        // equals the number of rows returned.
        return new TableRequestList<>(historicActivityInstanceList.size(), historicActivityInstanceList);
    }
}
