/*
 * Returns one page of a town and village layout planning summary table. The type parameter chooses
 * between the village summary service and the other summary service, and the chosen page's total
 * and rows are wrapped in a TableRequestList.
 */
package cn.syvatec.gtc.landplan.examine.web.zcbjgh;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.examine.service.interf.OrZcbjghCzhzService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrZcbjghJqghczhzService;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping("/rest/zcbjgh")
@Api(value = "OrZcbjghController", tags = "镇村布局规划")
public class OrZcbjghController {
    private final static Logger log = LoggerFactory.getLogger(OrZcbjghController.class);

    @Autowired
    OrZcbjghCzhzService orZcbjghCzhzService;

    @Autowired
    OrZcbjghJqghczhzService orZcbjghJqghczhzService;
    /**
     * 镇村布局规划-村庄汇总表
     * @param id
     * @param limit
     * @param page
     * @param type
     * @return
     */
    @GetMapping(value = "/gztZcbjghListByPage")
    @ApiOperation(value = "镇村布局规划村庄汇总表")
    public TableRequestList gztZcbjghListByPage (@RequestParam(name = "id", required = false )String id,
                                                 @RequestParam(name = "limit", required = false, defaultValue = "10")int limit,
                                                 @RequestParam(name = "page", required = false, defaultValue = "1")int page,
                                                 @RequestParam(name = "type", required = false )String type){
        // limit defaults to 10 and page to 1, and id may be null and is passed on unchanged.
        // Starting from an empty Page lets getTotal and getRecords be read even when no branch
        // runs; the total is then 0.
        IPage<Map<String, Object>> mapIPage = new Page<>();
        // type selects the table. czhz goes to the Czhz service and jqghczhz to the Jqghczhz
        // service, and both receive the same id, limit and page; any other type gives an empty page.
        if(StringUtils.equals("czhz", type)){
            mapIPage = orZcbjghCzhzService.getCzhzListByPage(id, limit, page);
        }else if (StringUtils.equals("jqghczhz", type)){
            mapIPage = orZcbjghJqghczhzService.getJqghListByPage(id, limit, page);
        }
        // Only the total and the current page's records reach the client. The page size and page
        // number are not sent back.
        return new TableRequestList(mapIPage.getTotal(), mapIPage.getRecords());
    }

}
