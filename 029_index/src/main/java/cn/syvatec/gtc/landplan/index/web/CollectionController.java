/*
 * Exposes REST endpoints under rest/collection for a user's saved layer collections and hands all
 * storage to CollectionService. Saving writes a record only when none with the same id exists.
 * Listing looks records up by userid and converts them through EntityTransf, and deletion removes
 * records by id.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.index.common.domain.dto.CollectionDTO;
import cn.syvatec.gtc.landplan.index.entity.UserCollection;
import cn.syvatec.gtc.landplan.index.service.interf.CollectionService;
import cn.syvatec.gtc.landplan.index.util.EntityTransf;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 收藏表接口
 */

@Api(value = "ColletionController", tags = "服务收藏接口")
@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/collection")
public class CollectionController {
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    @Autowired
    private CollectionService CollectionService;

    @PostMapping(value = "/saveLayer")
    @ApiOperation(value = "保存图层数据")
    public boolean saveLayer(@RequestBody CollectionDTO dictDto) {
        UserCollection dict = new UserCollection();
        String id = dictDto.getId();
        // Looks up records whose id column equals the DTO id. Only an empty result leads to a
        // save, so a repeated save of one id is skipped and still reports true.
        List layerList = CollectionService.findListByForeignId("id", id);
        if (layerList.size() == 0) {
            // Copies same-named properties from the DTO onto the new entity; the result is
            // whatever the service save reports.
            BeanUtils.copyProperties(dictDto, dict);
            return CollectionService.save(dict);
        } else {
            return true;
        }
    }

    @GetMapping(value = "/findByUserId")
    @ApiOperation(value = "根据userId查询数据")
    public List<CollectionDTO> getDictList(@RequestParam(value = "userid", required = false) String userid) {
        // userid is optional, and a missing value is passed to the foreign-key lookup as null.
        List<UserCollection> CollectionList = CollectionService.findListByForeignId("userid", userid);
        return EntityTransf.getColloctionList(CollectionList);
    }

    @PostMapping("/deleteById")
    @ApiOperation(value = "根据layerId删除数据")
    public String deleteLayer(@RequestParam(value = "id") String id) {
        // An exception from the delete is swallowed and reported as the string "false"; otherwise
        // "success" is returned.
        String result = "success";
        try {
            CollectionService.deleteByForeignKey("id", id);
        } catch (Exception e) {
            result = "false";
        }
        return result;
    }
}
