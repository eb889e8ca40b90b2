/*
 * Maps /dw URLs to server-rendered views under dw/mdb and dm/wdm. Most handlers just return a view
 * name. Some first fill the Model with the current user's username, request parameters or a
 * menuCode for the page. The /metadata and /tables_info pages and /newTb ask the user client for
 * the current user on each request. /data_mining loads a tool list through the DM client, and
 * /form-download reads application rows through the apply-data client. The handlers share no state
 * beyond the injected clients.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dm.wdm.DMClient;
import cn.syvatec.gtc.common.clients.dw.mdb.ApplyDataClient;
import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.service.AuthorityService;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
@RequestMapping(value = "/dw")
public class DwController extends BaseController {

    @Autowired
    private UserManagerClient userClient;

    @Autowired
    private AuthorityService authService;

    @Autowired
    DMClient dmClient;

    @Autowired
    DataStoreClient dataStoreClient;

    @Autowired
    private ApplyDataClient applyDataClient;

    @RequestMapping(value = "/db_info")
    public String getDbInfo(Model model) {
        return "dw/mdb/dbInfomanage";
    }

    @RequestMapping(value = "/service_info")
    public String getServiceInfo(Model model) {
        return "dw/mdb/servicemanage";
    }

    /**
     * Accepts both POST and GET. id and ownState are required parameters, so Spring rejects a
     * request that lacks either before the method runs. breadType and breadTitle fall back to
     * their defaults when absent.
     */
    @RequestMapping(value = "/metadata", method = {RequestMethod.POST, RequestMethod.GET})
    public String showDetail(@RequestParam(value = "id") String id,
                             @RequestParam(value = "ownState") String ownState, Model model,
                             @RequestParam(value = "breadType", defaultValue = "metadata") String breadType,
                             @RequestParam(value = "breadTitle", defaultValue = "查看元数据") String breadTitle) {
        // The user is resolved per request from the user client, and only its username reaches the
        // view.
        UserDto user = userClient.getCurrentUser();
        String userName = user.getUsername();
        HashMap map = new HashMap<>();
        model.addAttribute("username", userName);
        model.addAttribute("id", id);
        model.addAttribute("ownState", ownState);
        model.addAttribute("breadType", breadType);
        model.addAttribute("breadTitle", breadTitle);
        return "dw/mdb/metadatamanage";
    }

    @RequestMapping(value = "/tables_info")
    public String getTablesInfo(Model model) {
        UserDto user = userClient.getCurrentUser();
        String userName = user.getUsername();
        model.addAttribute("username", userName);
        return "dw/mdb/tablesmanage";
    }

    @RequestMapping(value = "/data_mining")
    public String getDataMining(Model model) {
        // The tool list's data is wrapped under the key "data", so the view reads it as tools.data
        // rather than as the raw ResultBean.
        ResultBean result = dmClient.toolList2();
        Map dt = new HashMap<>();
        dt.put("data", result.getData());
        model.addAttribute("tools", dt);
        return "dm/wdm/dataMining";
    }

    @RequestMapping(value = "/data_mining/result")
    public String getDataMiningResult(Model model) {
        return "dm/wdm/dataMining-result";
    }

    @RequestMapping(value = "/newTb")
    public String getNewTb(Model model) {
        UserDto user = userClient.getCurrentUser();
        String userName = user.getUsername();
        model.addAttribute("username", userName);
        return "dw/mdb/newTable";
    }

    @RequestMapping(value = "/user")
    public String userManage(Model model) {
        model.addAttribute("menuCode", "我的平台");
        return "dw/mdb/usermanage";
    }

    @RequestMapping(value = "/version")
    public String getVersion(Model model, String tableid) {
        model.addAttribute("tableid", tableid);
        return "dw/mdb/versionManage";
    }

    @RequestMapping(value = "/personal")
    public String personalManage(Model model) {
        // Uses the menuCode "pt", unlike /edit-personal, which renders the same personmanage view
        // with the platform menuCode plus an editUser attribute.
        model.addAttribute("menuCode", "pt");
        return "dw/mdb/personmanage";
    }

    @RequestMapping(value = "/edit-personal")
    public String editPersonal(Model model) {
        model.addAttribute("menuCode", "我的平台");
        model.addAttribute("editUser", "我的信息");
        return "dw/mdb/personmanage";
    }

    /**
     * ywbsId is required and is passed on as processInsId, while state is optional and defaults to
     * "edit".
     */
    @RequestMapping(value = "/form-download")
    public String applyDownload(@RequestParam(name = "ywbsId") String id,
                                Model model,
                                @RequestParam(name = "state", required = false, defaultValue = "edit") String state) {
        // The query result's data is cast to a list of maps, one map per row of the download
        // application.
        ResultBean bean = applyDataClient.queryDownload(id);
        List<Map> listInfos = (List<Map>) bean.getData();
        // processInsId is set before the size check, so it reaches the view even when no rows come
        // back.
        model.addAttribute("processInsId", id);
        // With an empty list only processInsId is in the model, and userName, time, reason, state
        // and layerName stay unset.
        if (listInfos.size() > 0) {
            // The first row alone supplies userName, time and reason, and the rows are expected to
            // share these values.
            Map<String, String> map = listInfos.get(0);
            model.addAttribute("userName", map.get("userName"));
            model.addAttribute("time", map.get("time"));
            model.addAttribute("reason", map.get("reason"));
            model.addAttribute("state", state);
            String layerName = "";
            // Joins each row's layerName with a trailing semicolon, so rows "A" and "B" give
            // "A;B;". A null layerName is appended as the text "null".
            for (Map info : listInfos) {
                layerName += info.get("layerName") + ";";
            }
            // Drops the final semicolon, turning "A;B;" into "A;B". This is safe here because the
            // list is known to be non-empty, so the string ends in ";".
            layerName = layerName.substring(0, layerName.length() - 1);
            model.addAttribute("layerName", layerName);
        }
        return "dw/mdb/ApplyDownload";
    }

    /**
     * /data-insert, /batch-delete and /data-tasklist set the same menuCode as /user so that the
     * same menu entry is highlighted.
     */
    @RequestMapping(value = "/data-insert")
    public String insertData2Database(Model model) {
        model.addAttribute("menuCode", "我的平台");
        return "dw/mdb/dataInsertDatabase";
    }

    @RequestMapping(value = "/batch-delete")
    public String batchDelete(Model model) {
        model.addAttribute("menuCode", "我的平台");
        return "dw/mdb/batchdelete";
    }


    @RequestMapping(value = "/data-tasklist")
    public String insertTaskList(Model model) {
        model.addAttribute("menuCode", "我的平台");
        return "dw/mdb/dataInsertTaskList";
    }

    /**
     * From here down, each handler only returns its view of the same name under dw/mdb, and the
     * view loads its own data.
     */
    @RequestMapping(value = "/db_stosub")
    public String getStoSub(Model model) {
        return "dw/mdb/db_stosub";
    }

    @RequestMapping(value = "/storage_result")
    public String StoSubResult(Model model) {
        return "dw/mdb/storage_result";
    }

    @RequestMapping(value = "/service_man")
    public String getServiceDetail(Model model) {
        return "dw/mdb/service_man";
    }

    @RequestMapping(value = "/db_sto")
    public String getDbStor(Model model) {
        return "dw/mdb/db_sto";
    }

    @RequestMapping(value = "/db_con")
    public String getDbCon(Model model) {
        return "dw/mdb/db_con";
    }

    @RequestMapping(value = "/db_mod")
    public String getDbMod(Model model) {
        return "dw/mdb/db_mod";
    }

    @RequestMapping(value = "/data_man")
    public String getDataMan(Model model) {
        return "dw/mdb/data_man";
    }

    @RequestMapping(value = "/data_ser")
    public String getDataSer(Model model) {
        return "dw/mdb/data_ser";
    }

    @RequestMapping(value = "/model_edi")
    public String getModelEdit(Model model) {
        return "dw/mdb/model_edi";
    }

    @RequestMapping(value = "/style_man")
    public String getStyleMan(Model model) {
        return "dw/mdb/style_man";
    }

    @RequestMapping(value = "/data_ana")
    public String getDataAna(Model model) {
        return "dw/mdb/data_ana";
    }

    @RequestMapping(value = "/analyze_ope")
    public String getAnalyzeOpe(Model model) {
        return "dw/mdb/analyze_ope";
    }

    @RequestMapping(value = "/analyze_rec")
    public String getAnalyzeRec(Model model) {
        return "dw/mdb/analyze_rec";
    }

    @RequestMapping(value = "/model_man")
    public String getModelMan(Model model) {
        return "dw/mdb/model_man";
    }

}
