/*
 * Spring MVC controller for the dictionary tree. Some mappings return template names for the
 * pages, and others return JSON from the remote DictClient. The root path loads the current user
 * from UserManagerClient into the home page model. Writes go through addNode and delete, which
 * turn the client's boolean into a ResponseResult code of 200 or 500; reads and key checks are
 * passed straight through.
 */
package cn.syvatec.gtc.landplan.index.ui.web;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.landplan.core.utils.CalendarUtil;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ResponseResult;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("")
public class DictController {
    private static final Logger log = LoggerFactory.getLogger(DictController.class);

    final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    DictClient dictClient;

    @Autowired
    UserManagerClient userManagerClient;

    /**
     * Home page; the current user is put in the model as "userDto" for the template.
     */
    @RequestMapping("")
    public String index(Model model){
        UserDto userDto = userManagerClient.getCurrentUser();
        model.addAttribute("userDto",userDto);
        return "index/index";
    }

    @RequestMapping("/dict-deploy")
    public String dictDeploy(Model model){
        return "index/dict/index";
    }

    @RequestMapping("/add-catalog")
    public String addCatalog(Model model,String pid){
        model.addAttribute("pid",pid);
        return "index/dict/add-catalog";
    }

    /**
     * Loads the entry by id so the edit form opens filled in; the id is also passed in the model
     * on its own.
     */
    @RequestMapping("/edit-catalog")
    public String editCatalog(Model model,String id){
        model.addAttribute("id",id);
        LspDictDTO lspDict = dictClient.findDictByDicId(id);
        model.addAttribute("lspDict",lspDict);
        return "index/dict/edit-catalog";
    }

    @ResponseBody
    @RequestMapping("/addNode")
    public ResponseResult<LspDictDTO> addNode(LspDictDTO lspDict){
        if(StringUtils.isBlank(lspDict.getId())){
            lspDict.setId(UUID.randomUUID().toString());
            lspDict.setCreateat(CalendarUtil.getNowTimeHms());
        }
        // The returned body carries the node, including any generated id, with code 200 on success
        // or 500 when the client reports false.
        if(dictClient.addOrUpdateNode(lspDict)){
            return new ResponseResult<LspDictDTO>(HttpStatus.OK.value(), lspDict);
        }else{
            return new ResponseResult<LspDictDTO>(HttpStatus.INTERNAL_SERVER_ERROR.value(), lspDict);
        }
    }

    @ResponseBody
    @RequestMapping("/getDictList")
    public List<LspDictDTO> getDictList(){
        return dictClient.getDictList();
    }

    @ResponseBody
    @RequestMapping("/findDictByDicId")
    public Object findDictByDicId(@RequestParam(name="dicId") String dicId) {
        return dictClient.findDictByDicId(dicId);
    }

    @PostMapping("delete")
    @ResponseBody
    public ResponseResult<Object> delete(@RequestParam("id") String id) {
        if(dictClient.recursiveDelete(id)){
            return new ResponseResult<Object>(HttpStatus.OK.value());
        }else{
            return new ResponseResult<Object>(HttpStatus.INTERNAL_SERVER_ERROR.value());
        }
    }

    @RequestMapping("/lawsRegul")
    public String showLawsRegul() {
        return "index/flfg/lawsRegulIndex";
    }


    @ResponseBody
    @RequestMapping("/getRootList")
    public Object getRootList(){
        return dictClient.getRootList();
    }
    @PostMapping("checkUniqueDicKey")
    @ResponseBody
    public ResponseResult checkUniqueDicKey(@RequestParam(value = "id",required = false) String id,@RequestParam("dicKey") String dicKey) {
        return dictClient.checkUniqueDicKey(id,dicKey);
    }

    @GetMapping("dic/getMaxSort")
    @ResponseBody
    public Integer getMaxSort(@RequestParam("parentId") String parentId) {
        return dictClient.getMaxSort(parentId);
    }

}
