/*
 * Exposes REST endpoints under rest/dict that maintain dictionary nodes through ZhgkDictMapper.
 * Writes return the string "success" or "false" according to affected rows, and reads return
 * mapped entities. Adding fills in id, parent and creation time before insert, while deleting may
 * call moveUp on the remaining siblings afterwards.
 */
package cn.syvatec.gtc.zhgk.manage.web;

import cn.syvatec.gtc.zhgk.common.entity.ZhgkDict;
import cn.syvatec.gtc.zhgk.manage.mapper.ZhgkDictMapper;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 字典维护：DictClient（070_common）调用的节点增改删与查询
 */
@RestController
@RequestMapping("rest/dict")
public class DictController {

    @Autowired
    private ZhgkDictMapper zhgkDictMapper;

    @PostMapping("/addNode")
    public String addNode(@RequestBody ZhgkDict dict, @RequestParam(name = "parentId", required = false) String parentId) {
        // Only a null id is replaced, with a random UUID as 32 hex characters without dashes; an
        // empty string is kept.
        if (dict.getId() == null) {
            dict.setId(UUID.randomUUID().toString().replace("-", ""));
        }
        // The query parameter always overwrites any parentId in the body, so omitting it stores
        // null.
        dict.setParentId(parentId);
        dict.setCreateat(new Date());
        return zhgkDictMapper.insertDict(dict) > 0 ? "success" : "false";
    }

    @PostMapping("/updateNode")
    public String updateNode(@RequestBody ZhgkDict dict) {
        // Returns "false" when the update changed no row.
        return zhgkDictMapper.updateDict(dict) > 0 ? "success" : "false";
    }

    /**
     * 删除节点，同级中排在其后的节点顺序前移一位
     */
    @PostMapping("/deleteNode")
    public String deleteNode(@RequestParam(name = "id", required = false) String id,
                             @RequestParam(name = "parentId", required = false) String parentId,
                             @RequestParam(name = "sort", required = false) Integer sort) {
        // moveUp runs only after at least one row was deleted.
        if (zhgkDictMapper.deleteDict(id) == 0) {
            return "false";
        }
        // Without sort, moveUp is skipped and sibling order values stay as they were.
        if (sort != null) {
            zhgkDictMapper.moveUp(parentId, sort);
        }
        return "success";
    }

    @RequestMapping("/getDictList")
    public List<ZhgkDict> getDictList() {
        return zhgkDictMapper.findAll();
    }

    @PostMapping("/findDictByDicId")
    public ZhgkDict findDictByDicId(@RequestParam("dicId") String dicId) {
        return zhgkDictMapper.findById(dicId);
    }
}
