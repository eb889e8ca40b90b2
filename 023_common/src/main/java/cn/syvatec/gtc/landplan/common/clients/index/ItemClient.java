/*
 * Gives Feign access to the index-manage service's rest/item endpoints for the MaeIdxItem tree.
 * Node edits send the MaeIdxItem as the body. Placement details, meaning parentId on add and
 * parentId plus sort on delete, go as optional query parameters. Excel import goes through a
 * separate call. getItemList sets no HTTP method and goes out as GET, while getAllNodes posts;
 * both decode a List<MaeIdxItem>.
 */
package cn.syvatec.gtc.landplan.common.clients.index;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxItem;

import java.io.File;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * saveFile maps to /itemSaveFile and passes the File as a request parameter named excel, not as a
 * multipart part.
 */
@FeignClient(value = "index-manage")
@RequestMapping(value = "rest/item")
public interface ItemClient {
    /**
     * 获取所有树节点
     * @return
     */
    @RequestMapping(value = "/getItemList")
    List<MaeIdxItem> getItemList();

    /**
     * 增加树节点
     * @param maeIdxItem
     * @return
     */
    @PostMapping(value = "/addItemNode")
    String addItemNode(@RequestBody MaeIdxItem maeIdxItem,@RequestParam(name = "parentId",required = false)String parentId);

    /**
     * 修改树节点
     * @param maeIdxItem
     * @return
     */
    @PostMapping(value = "/updateItemNode")
    String updateItemNode(@RequestBody MaeIdxItem maeIdxItem);

    /**
     * 删除树节点
     * @param id
     * @return
     */
    @PostMapping(value = "/deleteItemNode")
    String deleteItemNode(@RequestParam(name = "id",required = false)String id,
                          @RequestParam(name = "parentId",required = false)String parentId,
                          @RequestParam(name = "sort",required = false)Integer sort);

    /**
     * 导入excel
     * @param excel
     * @return
     */
    @PostMapping(value = "/itemSaveFile")
    String saveFile(@RequestParam(name = "excel") File excel);

    /**
     * 获取所有节点
     * @return
     */
    @PostMapping(value ="/getAllNodes")
    List<MaeIdxItem> getAllNodes();
}
