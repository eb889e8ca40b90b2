/*
 * Serves the pages and JSON endpoints for maintaining index values. Page handlers fill the Spring
 * model with dictionary lists from DictClient and items from ItemClient, then return a view name.
 * Data handlers pass request values to MaeIdxValueClient and return its answer as the response
 * body. The index page first reduces the default dictionary list to key strings with
 * getDictStrByKey, then asks DictClient for the region data built from them. The controller keeps
 * no per-request state, so its handlers can be called in any order.
 */
package cn.syvatec.gtc.landplan.index.ui.web;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.CalendarUtil;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxValueClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxValueDTO;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@CrossOrigin
@RequestMapping("/maeIdxValue")
public class MaeIdxValueController {
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    MaeIdxValueClient maeIdxValueClient;

    @Autowired
    ItemClient itemClient;

    @Autowired
    DictClient dictClient;

    /**
     * Read from the system.downLoadUrl property and handed to the index and deploy-list views as
     * downLoadUrl.
     */
    @Value("${system.downLoadUrl}")
    private String downLoadUrl;

    /**
     * 指标值维护首页
     *
     * @param model
     * @return
     */
    @RequestMapping("/getMaeIdxValueList")
    public String getMaeIdxValueList(Model model) {
        // The three keys, xzq, sxq and sq, are each pulled from this one list, so the list is
        // fetched once and reused.
        List<LspDictDTO> lspDictDTOList = dictClient.getDefalutListByDicKey();
        String xzqdm = getDictStrByKey(lspDictDTOList, "xzq");
        String xzqdmSxq = getDictStrByKey(lspDictDTOList, "sxq");
        String xzqdmSq = getDictStrByKey(lspDictDTOList, "sq");
        // Fixed to "sq", so the index page always requests that region layout from getXzqDatalist.
        String showType = "sq";
        Map xzq = dictClient.getXzqDatalist(xzqdm, xzqdmSxq, xzqdmSq, showType);
        List yearList = dictClient.getDictByKeyList("nd");
        model.addAttribute("yearList", yearList);
        model.addAttribute("xzqList", xzq);
        model.addAttribute("downLoadUrl", downLoadUrl);
        return "index/item/maeidxvalue-deploy";
    }

    /**
     * 指标值区级维护页面
     *
     * @param model
     * @return
     */
    @RequestMapping("/getDeployValue")
    public String getDeployValue(Model model, String type) {
        model.addAttribute("type", type);
        return "index/item/deploy-value";
    }

    /**
     * 指标值部署/填报页面--指标值列表
     *
     * @param model
     * @return
     */
    @RequestMapping("/getDeployValueList")
    public String getDeployValueList(Model model) {
        // The user's own region entry comes from getDict, and its direct children come from
        // getDirectDictList, both keyed by the same region code.
        LspDictDTO lspDictDTO = dictClient.getDict(CommonUtil.getUserRegionCode());
        List<LspDictDTO> lspDictDTOS = dictClient.getDirectDictList(CommonUtil.getUserRegionCode());
        // When the region has its own entry, inserting it at index 0 lists it before its children;
        // when getDict returns null, only the children are shown.
        if (lspDictDTO != null) {
            lspDictDTOS.add(0, lspDictDTO);
        }
        model.addAttribute("downLoadUrl", downLoadUrl);
        model.addAttribute("yearList", dictClient.getDictByKeyList("nd"));
        model.addAttribute("xzqList", lspDictDTOS);
        return "index/item/deploy-value-list";
    }

    @ResponseBody
    @RequestMapping("/getRegion")
    public List<LspDictDTO> getRegion(String dictKey) {
        // Returns the direct children of dictKey as JSON, which lets the page load one level of
        // regions at a time.
        return dictClient.getDirectDictList(dictKey);
    }

    /**
     * Picks the default dictionary keys from a dictionary list. For "nd" and "xzq", it returns the
     * key of the first entry whose parentId equals the key. For "sxq" and "sq", it joins the keys
     * of every entry whose description equals the key, in list order, with commas, so keys
     * "a" and "b" give "a,b". Any other key, or a null or empty list, gives "".
     */
    public String getDictStrByKey(List<LspDictDTO> lspDictDTOList, String key) {
        String resultStr = "";
        if (CollectionUtils.isNotEmpty(lspDictDTOList)) {
            for (LspDictDTO lspDictDTO : lspDictDTOList) {
                if (StringUtils.equals("nd", key) || StringUtils.equals("xzq", key)) {
                    if (StringUtils.equals(key, lspDictDTO.getParentId())) {
                        return lspDictDTO.getDicKey();
                    }
                } else if (StringUtils.equals("sxq", key) || StringUtils.equals("sq", key)) {
                    if (StringUtils.equals(key, lspDictDTO.getDescription())) {
                        // A trailing comma is added after each match and stripped once after the
                        // loop, so one match "a" gives "a" and no match gives "".
                        resultStr += lspDictDTO.getDicKey() + ",";
                    }
                }
            }
            resultStr = StringUtils.removeEnd(resultStr, ",");
        }
        // An empty result triggers a console reminder to configure the year and region defaults,
        // whatever the cause: no match, an empty list or an unrecognized key. The empty string is
        // still returned.
        if (StringUtils.isBlank(resultStr)) {
            System.out.println("请在字典项中配置对应的年份、行政区的默认值，及可能需要的市辖区或者市区！");
        }
        return resultStr;
    }

    /**
     * 获取指标值列表
     *
     * @param page   页码
     * @param limit  每页条数
     * @param params 参数
     * @return 分理器维护-指标值列表
     */
    @ResponseBody
    @RequestMapping("/getMaeIdxValueList1")
    public TableRequestList getMaeIdxValueList1(@RequestParam(name = "page", required = false, defaultValue = "1") int page,
                                                @RequestParam(name = "limit", required = false, defaultValue = "10") int limit,
                                                @RequestParam(name = "params") String params) {
        // Paging defaults to page 1 with 10 rows; params is required and is passed on as an
        // unparsed string.
        return maeIdxValueClient.getMaeIdxValueList1(page, limit, params);
    }

    /**
     * 新增指标值弹窗
     *
     * @param model
     * @return 新增指标值弹窗
     */
    @RequestMapping("/add-maeIdxValue")
    public String addMaeIdxValue(Model model) {
        List<MaeIdxItemDTO> maeIdxItemList = itemClient.getItemList();
        List xzqList = dictClient.getDictByKeyList("xzq");
        List yearList = dictClient.getDictByKeyList("nd");
        model.addAttribute("yearList", yearList);
        // Only the first element of the xzq list reaches the view, so that list must not be empty
        // or get(0) throws.
        model.addAttribute("xzqList", xzqList.get(0));
        model.addAttribute("maeIdxItemList", maeIdxItemList);
        // Pre-selects the current year and the user's region code in the new-value form.
        model.addAttribute("year", CalendarUtil.getCurrYear());
        model.addAttribute("xzqdm", CommonUtil.getUserRegionCode());
        return "index/item/add-maeidxvalue";
    }

    /**
     * 根据idxId和行政代码查询指标值信息
     *
     * @param idxId
     * @param xzqdm
     * @return
     */
    @ResponseBody
    @RequestMapping("/getMaeIdxValue")
    public MaeIdxValueDTO getMaeIdxValue(String idxId,String xzqdm) {
        // Looks up a single value by the pair of index id and region code.
        return maeIdxValueClient.getMaeIdxValue(idxId, xzqdm);
    }

    /**
     * 获取全部指标
     *
     * @return 全部指标
     */
    @ResponseBody
    @RequestMapping("getNodesList")
    public Object getNodesList() {
        Map<String, Object> map = new HashMap<String, Object>();
        return itemClient.getAllNodes();
    }

    /**
     * 编辑指标值维护弹窗
     *
     * @param model
     * @param id
     * @return 编辑指标值维护弹窗
     */
    @RequestMapping("/edit-maeIdxValue")
    public String editModel(Model model, String id) {
        model.addAttribute("id", id);
        // The stored value supplies the idxId used to look up the item name, so it must exist for
        // the given id.
        MaeIdxValueDTO maeIdxValue = maeIdxValueClient.findMaeIdxValueById(id);
        MaeIdxItemDTO maeIdxItem = maeIdxValueClient.findMaeItemNameById(maeIdxValue.getIdxId());
        List xzqList = dictClient.getDictByKeyList("xzq");
        List yearList = dictClient.getDictByKeyList("nd");
        model.addAttribute("yearList", yearList);
        model.addAttribute("xzqList", xzqList.get(0));
        model.addAttribute("maeIdxValue", maeIdxValue);
        model.addAttribute("maeIdxItem", maeIdxItem);
        return "index/item/edit-maeidxvalue";
    }


    /**
     * 添加指标
     *
     * @param maeIdxValue 指标值维护-指标信息
     * @param itemId      指标id
     * @return 添加指标
     */
    @ResponseBody
    @RequestMapping("/addMaeIdxValue")
    public String addMaeIdxValue(MaeIdxValueDTO maeIdxValue, String itemId) {
        // The itemId request parameter overwrites any idxId bound onto the DTO from the form.
        maeIdxValue.setIdxId(itemId);
        return maeIdxValueClient.addMaeIdxValue(maeIdxValue);
    }

    /**
     * 保存指标
     *
     * @param maeIdxValue 指标值维护-指标信息
     * @param idxId       指标id
     * @return 修改指标
     */
    @ResponseBody
    @RequestMapping("/updateMaeIdxValue")
    public String updateMaeIdxValue(MaeIdxValueDTO maeIdxValue, String idxId) {
        // As in add, the separate idxId parameter decides which index the saved value belongs to.
        maeIdxValue.setIdxId(idxId);
        return maeIdxValueClient.updateMaeIdxValue(maeIdxValue);
    }

    /**
     * 删除指标信息
     *
     * @param id 指标值维护-指标值id
     * @return 删除指标信息
     */
    @ResponseBody
    @RequestMapping("/deleteMaeIdxValue")
    public String deleteMaeIdxValue(@RequestParam(name = "id",required = false) String id) {
        // id is optional, so a request without it passes null to the client.
        return maeIdxValueClient.deleteMaeIdxValue(id);
    }

    /**
     * 附件上传
     *
     * @param file     文件
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping("/handleExcel")
    public String handleExcel(@RequestParam(name = "file") MultipartFile file,
                              HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The cast requires a multipart request; the part named "file" is then read again and
        // replaces the bound parameter.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        file = multipartRequest.getFile("file");
        File excel = FileUtil.getFileByMvc(file, request, "zbz_excel");
        // Only the saved file's absolute path string is passed to saveExcel, not its contents.
        return maeIdxValueClient.saveExcel(excel.getAbsolutePath());
    }
}
