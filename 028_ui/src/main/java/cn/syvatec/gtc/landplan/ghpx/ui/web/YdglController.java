/*
 * Spring MVC controller under the "ydgl" path that either fills a Model and returns a view name or
 * returns data as the response body, passing every read and write to YdglClient and pulling
 * dictionary lists from DictClient. It handles two linked kinds of record: project fill-in entries
 * with their list of compiling units, and monthly work entries tied to a project through xmId.
 * Several pages choose a title or a flag from the current user's region code from CommonUtil. The
 * project save and the three delete handlers turn any exception into the string "fail". The Excel
 * export reuses the monthly list query with a JSON filter and one oversized page.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.web;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.ghpx.ui.utils.ExcelUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.ghpx.YdglClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglYdgzTbxxDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglZtghBzdwxxDTO;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.json.simple.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 月度管理
 */
@Controller
@CrossOrigin
@RequestMapping("ydgl")
public class YdglController {

    /**
     * The controller keeps no state of its own beyond the two injected clients, so each request is
     * served from what the clients return.
     */
    @Autowired
    private YdglClient ydglClient;
    @Autowired
    DictClient dictClient;

    /**
     * 工程项目填报信息
     *
     * @param model
     * @return
     */
    @RequestMapping(value = "/xmtbxx", method = RequestMethod.GET)
    public String showXmtbxx(Model model) {
        model.addAttribute("username", CommonUtil.getUsername());
        model.addAttribute("xzqdm", CommonUtil.getUserRegionCode());
        List ghxmlxList = dictClient.getDictByKeyList("ghxmlx");
        model.addAttribute("ghxmlxList", ghxmlxList);
        // A fresh UUID is put on the model on every GET of this page, independent of any saved
        // project.
        model.addAttribute("id", UUIDUtil.generate());
        return "ydgl/xmtbxx";
    }

    /**
     * 增加/修改填报信息表单
     *
     * @param id       项目id
     * @param formType 表单 add/edit
     * @return
     */
    @RequestMapping(value = "/xmtbxxForm", method = RequestMethod.GET)
    public String showXmtbxxForm(Model model, String id, String ghxmlx, String formType, String xmTitle) {
        model.addAttribute("formType", formType);
        model.addAttribute("xmTitle", xmTitle);
        // The project and its unit list are both loaded with the same id, while formType and
        // xmTitle are passed through to the view unchanged.
        model.addAttribute("ydglZtghXmtbxx", ydglClient.getYdglZtghXmtbxxById(id, ghxmlx));
        model.addAttribute("ydglZtghBzdwxxList", ydglClient.getYdglZtghBzdwxxListByXmId(id));
        return "ydgl/xmtbxxForm";
    }

    /**
     * 增加/修改编制单位信息表单
     *
     * @param id    项目id
     * @param index 列表顺序（第一条为 0）
     * @return
     */
    @RequestMapping(value = "/bzdwxxForm", method = RequestMethod.GET)
    public String showBzdwxxForm(Model model, String id, String index) {
        YdglZtghBzdwxxDTO ydglZtghBzdwxxDTO = new YdglZtghBzdwxxDTO();
        List<YdglZtghBzdwxxDTO> ydglZtghBzdwxxDTOList = ydglClient.getYdglZtghBzdwxxListByXmId(id);
        // NumberUtils.toInt gives -1 for a null or non-numeric index, so such input always falls
        // to the new-record branch. With two saved units, "1" selects the second and "2" builds a
        // new one.
        int listIndex = NumberUtils.toInt(index, -1);
        if (CollectionUtils.isNotEmpty(ydglZtghBzdwxxDTOList) && listIndex >= 0 && listIndex < ydglZtghBzdwxxDTOList.size()) {
            // An index that parses as an int within 0..size-1 selects a saved unit.
            ydglZtghBzdwxxDTO = ydglZtghBzdwxxDTOList.get(listIndex);
        } else {
            // A new unit gets the current time as its creation date and is linked to the project
            // through xmId.
            ydglZtghBzdwxxDTO.setCreateat(new Date());
            ydglZtghBzdwxxDTO.setXmId(id);
            // Otherwise a new record is built, and only the string "0"
            // marks it as the lead unit (isZbdw "1"); "00" or any other value gives "0".
            if (StringUtils.equals("0", index)) {
                ydglZtghBzdwxxDTO.setIsZbdw("1");
            } else {
                ydglZtghBzdwxxDTO.setIsZbdw("0");
            }
        }
        // The raw index string is echoed back, not the parsed number, so the form returns exactly
        // what it was given.
        model.addAttribute("index", index);
        model.addAttribute("ydglZtghBzdwxx", ydglZtghBzdwxxDTO);
        return "ydgl/bzdwxxForm";
    }

    /**
     * 选择规划项目类型
     *
     * @return
     */
    @RequestMapping(value = "/ghxmlxSelectForm", method = RequestMethod.GET)
    public String showBzdwxxForm(Model model) {
        // This overload takes only the Model and just returns the project-type selection view.
        return "ydgl/ghxmlxSelectForm";
    }

    /**
     * 项目文件材料上传
     *
     * @param model
     * @return
     */
    @RequestMapping("/fileView")
    public String showFileView(Model model, String busiType, String proid) {
        model.addAttribute("region", CommonUtil.getUserRegionCode());
        model.addAttribute("busiType", busiType);
        model.addAttribute("proid", proid);
        // Files are always shown as editable from this entry point.
        model.addAttribute("editable", true);
        return "ydgl/storage-list";
    }

    /**
     * 获取编制工程项目填报信息列表
     *
     * @param page
     * @param limit
     * @return
     */
    @RequestMapping("/ydglZtghXmtbxxListPage")
    @ResponseBody
    public TableRequestList getYdglZtghXmtbxxListPage(int page, int limit, @RequestParam(name = "params") String params) {
        // page, limit and the params JSON string go to the client unchanged, in that order.
        return ydglClient.getYdglZtghXmtbxxListPage(page, limit, params);
    }

    /**
     * 保存项目信息和编制单位信息
     *
     * @param ydglZtghXmtbxxStrs   项目信息
     * @param ydglZtghBzdwxxStrs   编制单位信息
     * @return success:成功，fail:失败
     */
    @RequestMapping("/save")
    @ResponseBody
    public String ydgztbxxSave(String ydglZtghXmtbxxStrs, String ydglZtghBzdwxxStrs) {
        try {
            // Any exception from the client is discarded and reported as "fail", so callers cannot
            // tell one cause from another.
            ydglClient.save(ydglZtghXmtbxxStrs, ydglZtghBzdwxxStrs);
            return "success";
        } catch (Exception e) {
            return "fail";
        }
    }

    /**
     * 删除国土项目填报信息
     *
     * @param id 填报id
     * @return 是否删除成功
     */
    @RequestMapping("/ydglZtghXmtbxx/delete")
    @ResponseBody
    public String ydglZtghXmtbxxDelete(@RequestParam(name = "id") String id) {
        String result = "";
        try{
            // The client's own result string is returned as is, and only an exception is mapped to
            // "fail".
            result = ydglClient.deleteYdglZtghXmtbxx(id);
            return result;
        }catch (Exception e){
            return "fail";
        }
    }

    /**
     * 删除项目编制单位信息
     *
     * @param id 填报id
     * @return 是否删除成功
     */
    @RequestMapping("/ydglZtghBzdwxx/delete")
    @ResponseBody
    public String ydglZtghBzdwxxDelete(@RequestParam(name = "id") String id) {
        String result = "";
        try{
            // Same pattern as the project delete: the client's result on success, "fail" on any
            // exception.
            result = ydglClient.deleteYdglZtghBzdwxx(id);
            return result;
        }catch (Exception e){
            return "fail";
        }
    }

    /**
     * 国土规划月度工作填报信息表
     *
     * @param model
     * @return
     */
    @RequestMapping("/gztbxx")
    public String showGztbxx(Model model, String xmId) {
        model.addAttribute("xmId", xmId);
        // Each dictionary key is stored under key + "List", so "nd" becomes "ndList" in the view.
        String[] typeArr = {"nd", "yf", "ydgcglShzt"};
        for (int i = 0; i < typeArr.length; i++) {
            List typeList = dictClient.getDictByKeyList(typeArr[i]);
            model.addAttribute(typeArr[i] + "List", typeList);
        }
        return "ydgl/gztbxx";
    }

    /**
     * 获取月度国土工作填报信息表格列表
     *
     * @return
     */
    @RequestMapping("/ydgztbxx/list")
    @ResponseBody
    public TableRequestList gztbxxFormList(String params, int page, int limit) {
        // The client takes params, limit, page, an order that differs from this handler's params,
        // page, limit, so the two must not be swapped when editing.
        return ydglClient.getYdglYdgzTbxxListPage(params, limit, page);
    }

    /**
     * 日常月度项目增加修改表单
     *
     * @param model
     * @param id
     * @param type edit/add/view
     * @param xmId 项目主键
     * @param xmTitle 项目名称
     * @return
     */
    @RequestMapping("/gztbxxForm")
    public String showGztbxxForm(Model model, String id, String type, String xmId, String xmTitle) {
        YdglYdgzTbxxDTO ydglYdgzTbxxDTO = ydglClient.findYdglYdgzTbxxById(id, xmId);
        model.addAttribute("ydglYdgzTbxx", ydglYdgzTbxxDTO);
        model.addAttribute("xmTitle", xmTitle);
        // Only when xmId is blank, an id is given and the loaded entry has an xmId is the project
        // id taken from that entry. A supplied xmId instead marks the items as fixed. If both are
        // blank, xmId stays blank for the lookup below.
        if (StringUtils.isBlank(xmId)) {
            if (StringUtils.isNotBlank(id) && ydglYdgzTbxxDTO != null && StringUtils.isNotBlank(ydglYdgzTbxxDTO.getXmId())) {
                xmId = ydglYdgzTbxxDTO.getXmId();
            }
        } else {
            model.addAttribute("fixedItems", "true");
        }
        String[] typeArr = {"nd", "yf", "spjWcqk", "isMqcsZldw", "zbMapShow"};
        for (int i = 0; i < typeArr.length; i++) {
            List typeList = dictClient.getDictByKeyList(typeArr[i]);
            model.addAttribute(typeArr[i] + "List", typeList);
        }
        model.addAttribute("xmmcList", ydglClient.getProjectNameList());
        // Five known keys are read from the map, and a key that is absent puts null on the model.
        Map map = ydglClient.getXmxxAndBzdwById(xmId);
        model.addAttribute("ydglZtghXmtbxx", map.get("ydglZtghXmtbxx"));
        model.addAttribute("qtbzdw", map.get("qtbzdw"));
        model.addAttribute("qtbzdwShtydm", map.get("qtbzdwShtydm"));
        model.addAttribute("cbdwmc", map.get("cbdwmc"));
        model.addAttribute("cbdwShtydm", map.get("cbdwShtydm"));

        // The value is "shi" only when the region code has exactly 6 characters and ends in "00".
        // For example, "320100" gives shi, while "320105" and "3201" give xian.
        String xzqh="shi";
        String xzqdm=CommonUtil.getUserRegionCode();
        if((xzqdm.length()!=6) || !StringUtils.endsWith(xzqdm, "00")){
            xzqh="xian";
        }
        model.addAttribute("xzqh", xzqh);
        model.addAttribute("type", type);
        return "ydgl/gztbxxForm";
    }

    /**
     * 日常月度项目增加或修改项目信息
     *
     * @param xmId 项目主键
     * @return
     */
    @RequestMapping("/ydgztbxx/updateXmxx")
    @ResponseBody
    public Map updateXmxx(@RequestParam(name = "xmId") String xmId) throws Exception {
        // The same project-and-units map used by showGztbxxForm is returned here as the response
        // body.
        return ydglClient.getXmxxAndBzdwById(xmId);
    }

    @RequestMapping("/ydgztbxx/checkMonth")
    @ResponseBody
    public Object checkMonth(@RequestParam(name = "xmId") String xmId, @RequestParam(name = "id") String id
            , @RequestParam(name = "year") String year, @RequestParam(name = "month") String month) throws Exception {
        // All four parameters are required, so Spring rejects the request before the client is
        // called if any is missing.
        return ydglClient.checkYdglYdgzTbxxMonth(xmId, id, year, month);
    }

    /**
     * 保存月报数据
     *
     * @return
     */
    @RequestMapping("/ydgztbxx/save")
    @ResponseBody
    public boolean ydgztbxxSave(YdglYdgzTbxxDTO ydglYdgzTbxxDTO) {
        // Spring binds the DTO fields from request parameters by name, and the client's boolean is
        // returned directly.
        return ydglClient.saveYdglYdgzTbxx(ydglYdgzTbxxDTO);
    }

    /**
     * 上报、审核月报
     *
     * @return
     */
    @RequestMapping("/declOrVerif")
    @ResponseBody
    public String declOrVerif(String id, String type) {
        // type is passed through unchanged and decides on the client side whether this submits or
        // reviews.
        return ydglClient.declOrVerif(id, type);
    }

    @RequestMapping("/openOpinion")
    public String openOpinion(Model model, String id) {
        // Only the entry id is passed to the opinion dialog, which later posts it back to
        // saveOpinion.
        model.addAttribute("id", id);
        return "ydgl/openOpinion";
    }

    @RequestMapping("/saveOpinion")
    @ResponseBody
    public String saveOpinion(String id, String opinion) {
        // The client's result string is returned directly. Unlike the delete handlers, exceptions
        // are not caught here.
        return ydglClient.saveTbxxOpinion(id, opinion);
    }

    /**
     * 删除月度国土规划月度表格信息
     *
     * @param id
     * @return
     */
    @RequestMapping("/ydgztbxx/delete")
    @ResponseBody
    public String ydgztbDelete(@RequestParam(name = "id") String id) {
        String result = "";
        try{
            // As with the other deletes, any exception becomes "fail".
            result = ydglClient.deleteYdglYdgzTbxx(id);
            return result;
        }catch (Exception e){
            return "fail";
        }
    }

    /**
     * 月度工作页面入口
     * @return
     */
    @RequestMapping("")
    public String monthUi(Model model) {
        // The empty mapping serves the "ydgl" path itself.
        model.addAttribute("username", CommonUtil.getUsername());
        model.addAttribute("region", CommonUtil.getUserRegionCode());
        return "ydgl/index";
    }

    @RequestMapping("/addProject")
    public String addProject(Model model, @RequestParam(name = "id", required = false) String id, @RequestParam(name = "ghxmlx", required = false) String ghxmlx,
                             @RequestParam(name = "formType", required = false) String formType) {
        String xzqdm = CommonUtil.getUserRegionCode();
        String xmTitle = "项目编制信息填报";
        // The review title applies only to 6-character codes ending in "0000", a stricter test
        // than the "00" suffix in showGztbxxForm. For example, "320000" gives the review title and
        // "320100" gives the fill-in title.
        if (StringUtils.length(xzqdm) == 6 && StringUtils.endsWith(xzqdm, "0000")) {
            xmTitle = "项目编制信息审核";
        }
        model.addAttribute("xmTitle", xmTitle);
        model.addAttribute("id", id);
        model.addAttribute("ghxmlx", ghxmlx);
        model.addAttribute("formType", formType);
        model.addAttribute("region", CommonUtil.getUserRegionCode());
        return "ydgl/addProject";
    }

    @RequestMapping("/addMonth")
    public String addMonth(Model model, @RequestParam(name = "id", required = false) String id,
                           @RequestParam(name = "type", required = false) String type, @RequestParam(name = "xmId", required = false) String xmId) {
        String xzqdm = CommonUtil.getUserRegionCode();
        String xmTitle = "月度工作信息填报";
        // The title follows the same region rule as addProject.
        if (StringUtils.length(xzqdm) == 6 && StringUtils.endsWith(xzqdm, "0000")) {
            xmTitle = "月度工作信息审核";
        }
        model.addAttribute("xmTitle", xmTitle);
        model.addAttribute("id", id);
        model.addAttribute("xmId", xmId);
        model.addAttribute("type", type);
        model.addAttribute("region", CommonUtil.getUserRegionCode());
        return "ydgl/addMonth";
    }

    @RequestMapping("/exportSelectForm")
    public String showExportSelectForm(Model model, String xmId) {
        // Only the project id is carried into the export selection view.
        model.addAttribute("xmId", xmId);
        return "ydgl/exportSelectForm";
    }

    @RequestMapping("/exportExcel")
    public void exportExcel(HttpServletRequest request, HttpServletResponse response,
                            @RequestParam(name = "year", required = false) String year, @RequestParam(name = "xzqdm", required = false) String xzqdm,
                            @RequestParam(name = "xmId", required = false) String xmId) throws Exception {
        // The three optional filters are packed into the same JSON string format the list endpoint
        // receives.
        JSONObject json = new JSONObject();
        json.put("year", year);
        json.put("xzqdm", xzqdm);
        json.put("xmId", xmId);
        String params = json.toJSONString();
        // A limit of 1000000 on page 1 fetches all matching rows, up to a million, in one page.
        // The argument order is again params, limit, page.
        TableRequestList tableRequestList = ydglClient.getYdglYdgzTbxxListPage(params, 1000000, 1);
        tableRequestList.getData();

        List<YdglZtghBzdwxxDTO> ydglZtghBzdwxxDTOList = ydglClient.getYdglZtghBzdwxxListByXmId(xmId);
        String qtbzdw = ""; //牵头编制单位
        String qtcbdw = "";  //其他参编单位
        StringBuilder qtcbdwBuilder = new StringBuilder();
        // Units with isZbdw "1" become the lead unit, and if several have it, the last one wins.
        // For units A (lead), B and C, qtbzdw is "A" and qtcbdw is "B,C".
        if (CollectionUtils.isNotEmpty(ydglZtghBzdwxxDTOList)) {
            for (YdglZtghBzdwxxDTO ydglZtghBzdwxxDTO : ydglZtghBzdwxxDTOList) {
                if (ydglZtghBzdwxxDTO != null && "1".equals(ydglZtghBzdwxxDTO.getIsZbdw())) {
                    qtbzdw = ydglZtghBzdwxxDTO.getBzdwMc();
                } else {
                    qtcbdwBuilder.append(ydglZtghBzdwxxDTO.getBzdwMc() + ",");
                }
            }
            // The trailing comma is dropped only when at least one other unit was appended, so an
            // empty builder yields "".
            qtcbdw = qtcbdwBuilder.length() > 0 ? qtcbdwBuilder.deleteCharAt(qtcbdwBuilder.lastIndexOf(",")).toString() : "";
        }

        // Column keys and header names are paired by position, with 13 entries in each, so adding
        // or removing a column means changing both arrays at the same index.
        String[] strValueAry = {"SZQH", "DQGZJD", "QTBZDW", "QTCBDW", "XZDY_KZQK", "ZTSL", "YKZ_ZTYJ",
                "SPJ_WCQK_STR", "CS_ZLDW_CONTENT", "IS_SJGJ_ZLDQ_STR", "GTKJ_ZTGH_QM", "BY_GZJZ", "ZY_GZJY"};
        String[] strNameAry = {"设市区", "当前工作进度", "牵头编制单位", "其他参编单位", "现状调研开展情况",
                "专题数量", "已开展的专题研究", "双评价完成情况", "城市战略定位(设区市填写)", "是否涉及国家战略地区(长三角一体化绿色示范区 沿东陇海线开发示范区等)",
                "需编制省政府审批的区国土空间总体规划的区名（设区市填写）", "本月工作进展", "主要工作经验"};
        String sheetName = "月报数据";
        // The workbook is handed to ExcelUtil together with the request and response, and this
        // method returns nothing, so no view name is resolved.
        new ExcelUtil().export(strValueAry, strNameAry, tableRequestList.getData(), sheetName, qtbzdw, qtcbdw, request, response);
    }

}
