/*
 * Exposes natural-resource usage statistics under manage/v1, the same prefix ZrzygkController
 * uses. Each handler builds a new map of its request values and returns ZrzylyService's result for
 * that statistic. Most handlers pass only year and xzq; spydmj also passes type.
 */
package cn.syvatec.gtc.zhgk.manage.web;

import cn.syvatec.gtc.zhgk.manage.service.ZrzylyService;

import io.swagger.annotations.Api;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ZrzylyController", tags = "自然资源利用")
@RestController
@RequestMapping("manage/v1")
public class ZrzylyController {
    /**
     * A public field injected by Spring. It is the controller's only state, shared by all
     * requests.
     */
    @Autowired
    public ZrzylyService zrzylyService;

    /*
    用地分类占比
   */
    @RequestMapping("/ajaxYdflzb")
    public Map<String,Object>ydflzb(String year,String xzq){
        // A raw map, so the service reads untyped values for year and xzq.
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.ydflzb(map);
    }

    /*
    审批用地面积
   */
    @RequestMapping("/ajaxSpydmj")
    public Map<String,Object>spydmj(String year,String xzq,String type){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        map.put("type",type);
        // The service gets year, xzq and type together. Changing a key name here means changing
        // how the service looks it up.
        return zrzylyService.spydmj(map);
    }

    /*
   国有土地使用面积
  */
    @RequestMapping("/ajaxGltdsymj")
    public Map<String,Object>gltdsymj(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.gltdsymj(map);
    }

    /*
  建设用地结构分析
 */
    @RequestMapping("/ajaxJsydjgfx")
    public Map<String,Object>jsydjgfx(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.jsydjgfx(map);
    }

    /*
  建设用地征收情况
 */
    @RequestMapping("/ajaxJsydzsqk")
    public Map<String,Object>jsydzsqk(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.jsydzsqk(map);
    }

    /* 挂牌项目结果
 */
    @RequestMapping("/ajaxGdxmjg")
    public Map<String,Object>gdxmjg(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.gdxmjg(map);
    }

    /* 土地供应结构占比
 */
    @RequestMapping("/ajaxTdgyjgzb")
    public Map<String,Object>tdgyjgzb(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.tdgyjgzb(map);
    }

    /* 土地供应用途占比
 */
    @RequestMapping("/ajaxTdgyynzl")
    public Map<String,Object>tdgyynzl(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.tdgyynzl(map);
    }

    /* 协助配合面积
 */
    @RequestMapping("/ajaxXzphmj")
    public Map<String,Object>xzphmj(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.xzphmj(map);
    }

    /* 建设用地对城集约
 */
    @RequestMapping("/ajaxJyxydcjjr")
    public Map<String,Object>jyxydcjjr(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.jyxydcjjr(map);
    }

    /* 耕地质量统计
 */
    @RequestMapping("/ajaxGdzltj")
    public Map<String,Object>gdzltj(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.gdzltj(map);
    }

    /* 土地供应方式
 */
    @RequestMapping("/ajaxTdgyfs")
    public Map<String,Object>tdgyfs(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        map.put("xzq",xzq);
        return zrzylyService.tdgyfs(map);
    }

    /* 土地出让面积
*/
    @RequestMapping("/ajaxTdcrmj")
    public Map<String,Object>tdcrmj(String year,String xzq){
        HashMap map = new HashMap();
        map.put("year",year);
        // As in every handler, the map is created per request, so no filter state survives between
        // calls.
        map.put("xzq",xzq);
        return zrzylyService.tdcrmj(map);
    }
}
