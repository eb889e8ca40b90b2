/*
 * Handles the menu-management page and the JSON endpoints for the index menu tree. The page
 * handler loads six dictionary lists in one DictClient call and exposes each one to the view. The
 * endpoints for listing, adding, updating and deleting nodes forward to MenuClient and return its
 * answer. The Excel upload saves the posted file through FileUtil and hands the resulting File to
 * ItemClient. No state is kept between calls.
 */
package cn.syvatec.gtc.landplan.index.ui.web;

import cn.syvatec.gtc.landplan.core.utils.FileUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxValueClient;
import cn.syvatec.gtc.landplan.index.common.client.MenuClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxMenuDTO;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * @description 菜单管理
 */
@Controller
@RequestMapping("/menu")
public class MenuController {

    private final static Logger log = LoggerFactory.getLogger(MenuController.class);

    @Autowired
    MaeIdxValueClient maeIdxValueClient;

    @Autowired
    ItemClient itemClient;

    @Autowired
    MenuClient menuClient;

    @Autowired
    DictClient dictClient;

    /**
     * 菜单管理维护界面首页
     *
     * @param model
     * @return
     */
    @RequestMapping("/menu-manage")
    public String dictDeploy(Model model) {
        // These six keys are fetched together; the set is sized to their count.
        List<String> searchList = Arrays.asList("jczq", "fw", "zbsx", "scyz", "zbShowType", "zbMapShow");
        HashSet<String> objectHashSet = new HashSet<>(6);
        objectHashSet.addAll(searchList);
        Map<String, List<LspDictDTO>> keySet = dictClient.findByDicKeySet(objectHashSet);
        // Each returned entry becomes a model attribute named key + "List", so "fw" is exposed as
        // "fwList"; a key missing from the result gets no attribute.
        keySet.forEach((key, value) -> model.addAttribute(key + "List", value));
        return "index/item/menu-manage";
    }

    /**
     * 左侧菜单维护-树
     *
     * @param showInMap
     * @return
     */
    @ResponseBody
    @RequestMapping("/getMenuList")
    public Object getMenuList(@RequestParam(name = "showInMap", required = false) final String showInMap) {
        Map<String, Object> map = new HashMap<>();
        List<MaeIdxMenuDTO> maeIdxMenuList = null;
        // The list is loaded only when showInMap is blank or absent; any non-blank value leaves
        // maeIdxMenuList null in the returned map.
        if (!StringUtils.isNotBlank(showInMap)) {
            maeIdxMenuList = menuClient.getMenuList();
        }

        // The result is always wrapped under the key maeIdxMenuList, even when it is null.
        map.put("maeIdxMenuList", maeIdxMenuList);
        return map;
    }

    /**
     * 添加菜单
     *
     * @param maeIdxMenu 指标菜单表-所属组织
     * @return
     */
    @ResponseBody
    @RequestMapping("/addMenuNode")
    public String addMenuNode(MaeIdxMenuDTO maeIdxMenu) {
        return menuClient.addMenuNode(maeIdxMenu);
    }

    /**
     * 更新菜单
     *
     * @param maeIdxMenu 指标菜单表-所属组织
     * @return
     */
    @ResponseBody
    @RequestMapping("/updateMenuNode")
    public String updateMenuNode(MaeIdxMenuDTO maeIdxMenu) {
        return menuClient.updateMenuNode(maeIdxMenu);
    }

    /**
     * 删除菜单
     *
     * @param id id
     * @return 指标菜单表-所属组织
     */
    @RequestMapping("/deleteMenuNode")
    @ResponseBody
    public String deleteMenuNode(@RequestParam("id") String id) {
        // Here id is required, so a request without it is rejected before the client is called.
        return menuClient.deleteMenuNode(id);
    }

    /**
     * excel文件批量上传
     *
     * @param file     excel文件
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping("/itemExcel")
    public String itemExcel(@RequestParam(name = "file") MultipartFile file,
                            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Like the value upload, the part named "file" is read again from the multipart request.
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        file = multipartRequest.getFile("file");
        File excel = FileUtil.getFileByMvc(file, request, "dir_excel");
        // The whole File object is passed to saveFile, where the value controller passes only a
        // path.
        return itemClient.saveFile(excel);
    }
}
