/*
 * Gives the office list page its view and a paged JSON data source, passing the paging arguments
 * and the raw params string straight to the service.
 */
package cn.syvatec.gtc.portal.client.web.rocketmq;

import cn.syvatec.gtc.portal.client.service.interf.PortalIntranetReceiveOfficeService;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.portal.core.model.LayPage;
import cn.syvatec.gtc.portal.core.model.LayPageable;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/intranet-receive-office")
@Controller
public class IntranetReceiveOfficeController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(IntranetReceiveOfficeController.class);

    @Autowired
    private PortalIntranetReceiveOfficeService portalIntranetReceiveOfficeService;


    @GetMapping("/list-office")
    public String listOffice() {
        // View name resolved by the template engine for the list page.
        return "/views/rocketmq/list/list-office";
    }

    @ResponseBody
    @GetMapping("/list-page-office")
    public Object listPageOffice(LayPageable pageable,String params) {
        LayPage<Map> page = new LayPage<>();
        try {
            IPage<Map> iPage = portalIntranetReceiveOfficeService.getPortalIntranetReceiveOfficeByPage(pageable,params);
            page.setCount(iPage.getTotal());
            page.setData(iPage.getRecords());
        } catch (Exception e) {
            page.setCode(1);
            page.setMsg(e.getMessage());
            log.error(e.getMessage(), e);
        }
        return page;
    }



}
