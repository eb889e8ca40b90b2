/*
 * Manages registered map service records through ServiceInfoService, covering paged keyword
 * search, delete, save and the list of service types. It also offers a style listing taken
 * directly from the map service client.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.clients.dw.mdb.MapServiceClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.ServiceInfo;
import cn.syvatec.gtc.dg.service.ServiceInfoService;

import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/serviceinfo")
public class ServiceInfoController {
    @Autowired
    private ServiceInfoService serviceInfoService;
    @Autowired
    private MapServiceClient geoClient;

    @GetMapping("/search")
    Map getServiceInfosbyPage(@RequestParam("page") int page, @RequestParam("limit") int limit, @RequestParam("keywords") String keyword) {
        // The 1-based page from the request is passed as a 0-based index, so page=1 becomes 0;
        // keywords is required.
        return serviceInfoService.getServiceInfosbyPage(page - 1, limit, keyword);
    }


    @PostMapping("/delete")
    ResultBean deleteDbInfo(@RequestParam(name = "id") String resourceid) {
        return serviceInfoService.deleteServiceInfo(resourceid);
    }

    @PostMapping("/save")
    ResultBean saveServiceInfo(ServiceInfo serviceInfo) {
        // Any exception from saving, checked or not, is wrapped in a RuntimeException and
        // rethrown, so the caller gets an error instead of a ResultBean.
        try{
            return serviceInfoService.saveServiceInfo(serviceInfo);
        }catch(Exception ex){
            throw new RuntimeException(ex);
        }
    }

    @GetMapping("/resourceTypes")
    ResultBean getServiceTypes(){
        return serviceInfoService.getServiceTypes();
    }

    @GetMapping("/style")
    @ApiOperation("获取图层样式")
    PageBean listLayerStyle(){
        // Requests page 1 with a size of 1000, so at most 1000 SLD styles are returned.
        return geoClient.listSLDStyles(1,1000);
    }


}
