/*
 * Spring MVC controller that exposes create, update, list, lookup and delete operations on
 * dictionary nodes under /dict. Each endpoint forwards to DictClient and returns what that client
 * returns as the response body. The controller keeps no state of its own beyond its injected
 * clients. updateNode writes the parent, sort and update time onto the request body before passing
 * it on.
 */
package cn.syvatec.gtc.zhgk.ui.web;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.zhgk.common.clients.DictClient;
import cn.syvatec.gtc.zhgk.common.entity.ZhgkDict;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dict")
public class DictController {

    private static final Logger log = LoggerFactory.getLogger(DictController.class);
    final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private DictClient dictClient;


    @Autowired
    private UserManagerClient userManagerClient;

    /**
     * 新增字典
     */


    @RequestMapping(value = "/addNode", method = RequestMethod.POST)
    @ResponseBody
    public String addNode(@RequestBody final ZhgkDict dict,
                          @RequestParam(name = "pId", required = false) final String pId) throws Exception {
        // The optional pId is passed through unchanged, so it is null when the query parameter is
        // absent; the client's String reply becomes the raw response body through @ResponseBody.
        return dictClient.addNode(dict, pId);
    }

    @RequestMapping(value = "/addNodeTest", method = RequestMethod.POST)
    @ResponseBody
    public String addNodeTest(
            @RequestParam(name = "parentId", required = false) final String parentId,
            @RequestParam(name = "createat", required = false) final Date createat,
            @RequestParam(name = "sort", required = false) final Integer sort,
            @RequestParam(name = "pId", required = false) final String pId,
            @RequestParam(name = "value", required = false) final String value,
            @RequestParam(name = "code", required = false) final Integer code,
            @RequestParam(name = "enable", required = false) final Integer enable) throws Exception {

        return dictClient.addNode(null, "");
    }

    @ResponseBody
    @PostMapping("/updateNode")
    public String updateNode(@RequestBody final ZhgkDict dict,
                             @RequestParam(name = "pId", required = false) final String pId,
                             @RequestParam(name = "sort", required = false) final Integer sort) {

        // The pId and sort query parameters overwrite whatever the JSON body carried, so leaving
        // either one out sets that field to null instead of keeping the body's value.
        dict.setParentId(pId);
        dict.setSort(sort);
        // The update time is stamped on the server at request time and replaces any value the
        // client sent.
        dict.setUpdateat(new Date());
        return dictClient.updateNode(dict);
    }

    /**
     * 获取字典列表
     */
    @ResponseBody
    @RequestMapping("/getDictList")
    public Object getDictList() {
        // Putting the list under the key "dictList" makes the JSON response an object such as
        // {"dictList": [...]} rather than a bare array.
        final HashMap<String, Object> map = new HashMap<>();
        final List<ZhgkDict> dictList = dictClient.getDictList();
        map.put("dictList", dictList);
        return map;
    }

    @ResponseBody
    @RequestMapping("/findDictByDicId")
    public Object findDictByDicId(@RequestParam(name = "dicId") final String dicId) {
        // dicId is required, so Spring rejects the request before this method runs if the
        // parameter is missing.
        return dictClient.findDictByDicId(dicId);
    }


    @RequestMapping("/deleteNode")
    @ResponseBody
    public String deleteNode(
            @RequestParam(name = "id", required = false) final String id,
            @RequestParam(name = "parentId", required = false) final String pid,
            @RequestParam(name = "sort", required = false) final Integer sort) {

        // The request parameter "parentId" is bound to pid; all three values are optional and are
        // forwarded unchanged, so any of them may be null.
        return dictClient.deleteNode(id,pid,sort);

    }


}
