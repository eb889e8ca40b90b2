/*
 * Exposes natural-resource overview statistics under manage/v1. Every handler follows one pattern:
 * it copies the year and xzq request values into a new map and returns the map that the matching
 * ZrzygkService method gives back. All filtering and computation therefore live in the service,
 * and this class only routes requests.
 */
package cn.syvatec.gtc.zhgk.manage.web;

import cn.syvatec.gtc.zhgk.manage.service.ZrzygkService;

import io.swagger.annotations.Api;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ZrzygkController", tags = "自然资源概况")
@RestController
@RequestMapping("manage/v1")
public class ZrzygkController {

    /**
     * Field-injected collaborator, and the only state the controller keeps. Concurrent requests
     * share nothing else here.
     */
    @Autowired ZrzygkService zrzygkService;
    /*
     行政辖区条目数据
    */
    @ResponseBody
    @RequestMapping("/ajaxXzzb")
    public Map<String,Object> xzzb(String year,String xzq){
        // A fresh map per call keeps one request's filters from leaking into another.
        HashMap map = new HashMap();
        // HashMap accepts null values, so the service sees present-but-null keys rather than
        // missing ones when a parameter is omitted.
        map.put("year",year);
        map.put("xzq",xzq);
        // Whatever map the service returns is written out as JSON unchanged. A null return gives
        // an empty body.
        return zrzygkService.xzzb(map);
    }

    /*
      三调地类占比统计
    */
    @ResponseBody
    @RequestMapping("/ajaxSdlzbtj")
    public Map<String,Object>sdlzbtj(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.sdlzbtj(map);
    }

    /*
   不动产一级地类占比统计
    */
    @ResponseBody
    @RequestMapping("/ajaxBdlzbtj")
    public Map<String,Object>bdlzbtj(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.bdlzbtj(map);
    }

    /*
      土地利用现状结构
    */
    @ResponseBody
    @RequestMapping("/ajaxTdlyxzjg")
    public Map<String,Object>tdlyxzjg(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.tdlyxzjg(map);
    }

    /*
     农用地结构占比
    */
    @ResponseBody
    @RequestMapping("/ajaxNydjgzb")
    public Map<String,Object>nydjgzb(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.nydjgzb(map);
    }

    /*
     基本农田统计
    */
    @ResponseBody
    @RequestMapping("/ajaxJbnttj")
    public Map<String,Object>jbnttj(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.jbnttj(map);
    }

    /*
     基本农田年度图斑查询
    */
    @ResponseBody
    @RequestMapping("/ajaxJbntNdtj")
    public Map<String,Object>jbntNdtj(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.jbntNdtj(map);
    }

    /*
     建设用地总规模
    */
    @ResponseBody
    @RequestMapping("/ajaxJsydzgm")
    public Map<String,Object>jsydzgm(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.jsydzgm(map);
    }

    /*
     林业资源土地利用
    */
    @ResponseBody
    @RequestMapping("/ajaxLyzyData")
    public Map<String,Object>ajaxLyzyData(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.ajaxLyzyData(map);
    }

    /*
     土地开发强度
    */
    @ResponseBody
    @RequestMapping("/ajaxTdkfqd")
    public Map<String,Object>tdkfqd(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.tdkfqd(map);
    }

    /*
     建筑用地已登记图斑
    */
    @ResponseBody
    @RequestMapping("/ajaxJyjyydj")
    public Map<String,Object>jyjyydj(String year, String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.jyjyydj(map);
    }

    /*
     建筑用地未登记图斑
    */
    @ResponseBody
    @RequestMapping("/ajaxJyjyydd")
    public Map<String,Object>jyjyydd(String year, String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.jyjyydd(map);
    }

    /*
      矿产资源开发利用
    */
    @ResponseBody
    @RequestMapping("/ajaxKczykfly")
    public Map<String,Object>kczykfly(String year, String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.kczykfly(map);
    }

    /*
      涉林资源占比
    */
    @ResponseBody
    @RequestMapping("/getSlzyData")
    public Map<String,Object>getSlzyData(String year, String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.getSlzyData(map);
    }

    /*
      海涂、河道、沟渠
    */
    @ResponseBody
    @RequestMapping("/ajaxHyqk")
    public Map<String,Object>hyqk(String year, String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.hyqk(map);
    }


    /*
      人口密度统计
    */
    @ResponseBody
    @RequestMapping("/ajaxRkmdtj")
    public Map<String,Object> rkmdtj(String year, String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzygkService.rkmdtj(map);
    }


}
