/*
 * Forwards review requests to remote HTTP services whose URLs are stored in ScControl rows, which
 * are looked up by a fixed key (TRANSFER, SUMDATA) or by the caller's type. Parameters come from
 * the request or from configuration rows whose filter templates replaceFilter fills with the
 * project id and region code. doPost sends every call as a UTF-8 form post with f=pjson. control
 * picks layerIntersect or XGQHInterect from the configured method name, and those return the raw
 * response text. transferData reduces each response to a per-layer flag, and sumData pulls a
 * single value out of the JSON.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.index.entity.ywsc.ScControl;
import cn.syvatec.gtc.landplan.index.entity.ywsc.ScIntersect;
import cn.syvatec.gtc.landplan.index.entity.ywsc.ScTransfer;
import cn.syvatec.gtc.landplan.index.entity.ywsc.ScXgqh;
import cn.syvatec.gtc.landplan.index.service.interf.ywsc.ScControlService;
import cn.syvatec.gtc.landplan.index.service.interf.ywsc.ScIntersectService;
import cn.syvatec.gtc.landplan.index.service.interf.ywsc.ScTransferService;
import cn.syvatec.gtc.landplan.index.service.interf.ywsc.ScXgqhService;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 业务审查接口
 */
@RestController
@RefreshScope
@CrossOrigin
@RequestMapping("rest/YWSC")
@Api(value = "YwscController", tags = "业务审查")

public class YwscController {

    private static final Logger log = LoggerFactory.getLogger(YwscController.class);
    @Autowired
    private ScControlService ScControlService;
    @Autowired
    private ScIntersectService ScIntersectService;
    @Autowired
    private ScTransferService ScTransferService;
    @Autowired
    private ScXgqhService scXgqhService;

    @PostMapping("/transfer")
    @ApiOperation(value = "数据转存")
    public List transferData(@RequestParam(value = "xmid") String xmid, @RequestParam(value = "listId") String listId) {
        // Only the first ScControl row's URL is used; an empty lookup makes get(0) throw
        // IndexOutOfBoundsException.
        List<ScControl> Meathod = ScControlService.findListByForeignId("id", "TRANSFER");
        String url = Meathod.get(0).getUrl();
        List resultList = new ArrayList<>();
        List<ScTransfer> allLayerList = ScTransferService.findListByForeignId("id", listId);
        // One POST is sent per transfer row, and each result is a single-entry map from the source
        // layer name to a success flag.
        for (ScTransfer transferLayer : allLayerList) {
            Map<String, Object> paramMap = new HashMap<String, Object>();
            Map<String, Boolean> transferResult = new HashMap<String, Boolean>();
            String layer = transferLayer.getLayer();
            String targetLayer = transferLayer.getTargetlayer();

            paramMap.put("layer", layer);
            paramMap.put("targetLayer", targetLayer);
            paramMap.put("ID", xmid);
            paramMap.put("f", "pjson");

            String result = doPost(url, paramMap);
            // A response containing "error" at index 1 or later marks the layer false. For
            // example, {"error":...} has it at index 2. A response with no "error" marks it true.
            if (result.indexOf("error") > 0) {
                transferResult.put(layer, false);
            } else {
                transferResult.put(layer, true);
            }
            resultList.add(transferResult);
        }
        return resultList;

    }

    @PostMapping("/sumData")
    @ApiOperation(value = "汇总数据")
    public String sumData(@RequestParam(value = "layerName") String LayerName, @RequestParam(value = "where") String where) {
        List<ScControl> Meathod = ScControlService.findListByForeignId("id", "SUMDATA");
        String url = Meathod.get(0).getUrl();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("filter", where);
        paramMap.put("layerName", LayerName);
        paramMap.put("f", "pjson");
        String result = doPost(url, paramMap);
        // The response must be a JSON object whose "results" array holds objects with a "value"
        // field. For example, {"results":[{"value":12.5}]} yields "12.5".
        result = ((HashMap<String, String>) JSON.parseObject(result, HashMap.class)).get("results").toString();
        HashMap area = (HashMap<String, String>) JSON.parseObject(JSON.parseArray(result).get(0).toString(), HashMap.class);
        // fastjson parses a plain 1 as an Integer, so a value of 1 returns "0", while a value such
        // as 1.0 parses to another type and is returned as "1.0".
        if (area.get("value").equals(1))
            return "0";
        return area.get("value").toString();

    }

    @PostMapping("/control")
    @ApiOperation(value = "审查控制入口")
    public String ScControl(@RequestParam(value = "type") String type, @RequestParam(value = "xmid") String xmid, @RequestParam(value = "xzqdm") String xzqdm) {
        String result = null;
        List<ScControl> Meathod = ScControlService.findListByForeignId("id", type);
        String url = Meathod.get(0).getUrl();
        // The configured method name selects the handler. Any other name leaves result null, so
        // the endpoint returns an empty response.
        switch (Meathod.get(0).getMethod()) {
            case "SC_INTERSECT":
                result = layerIntersect(xmid, type, url, xzqdm);
                break;
            case "XGQH":
                result = XGQHInterect(xmid, type, url, xzqdm);
                break;
            default:
                break;
        }
        return result;

    }


    /**
     * 修改区划自定义方法
     */
    public String XGQHInterect(@RequestParam(value = "xmid") String xmid, @RequestParam(value = "type") String type, @RequestParam(value = "url") String url, @RequestParam(value = "regionCode") String regionCode) {
        // Only the first ScXgqh row for this type is used. Only xmbh and xzqdm go through
        // placeholder substitution; the other columns are sent as stored.
        List<ScXgqh> paramList = scXgqhService.findListByForeignId("id", type);
        String JSYDGZQ_H = paramList.get(0).getJsydgzq_h();
        String JSYDGZQ_Q = paramList.get(0).getJsydgzq_q();
        String TDYTQ_Q = paramList.get(0).getTdytq_q();
        String TDYTQ_H = paramList.get(0).getTdytq_h();
        String TDYTQ_XG = paramList.get(0).getTdytq_xg();
        String retainLayer = paramList.get(0).getRetainlayer();
        String multiplelayer = paramList.get(0).getMultiplelayer();
        String xmbh = paramList.get(0).getXmbh();
        xmbh = replaceFilter(xmbh, xmid, regionCode);
        String xzqdm = paramList.get(0).getXzqdm();
        xzqdm = replaceFilter(xzqdm, xmid, regionCode);

        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("JSYDGZQ_H", JSYDGZQ_H);
        paramMap.put("JSYDGZQ_Q", JSYDGZQ_Q);
        paramMap.put("TDYTQ_Q", TDYTQ_Q);
        paramMap.put("TDYTQ_H", TDYTQ_H);
        paramMap.put("TDYTQ_XG", TDYTQ_XG);
        paramMap.put("retainLayer", retainLayer);
        paramMap.put("multiplelayer", multiplelayer);
        paramMap.put("XMBH", xmbh);
        paramMap.put("xzqdm", xzqdm);
        paramMap.put("f", "pjson");

        // doPost wraps transport failures in IllegalStateException; here they are logged and
        // turned into a null result.
        try {
            return doPost(url, paramMap);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }


    }

    /**
     * 空间求交
     */
    public String layerIntersect(@RequestParam(value = "xmid") String xmid, @RequestParam(value = "type") String type, @RequestParam(value = "url") String url, @RequestParam(value = "regionCode") String regionCode) {

        List<ScIntersect> paramList = ScIntersectService.findListByForeignId("id", type);

        Map<String, Object> paramMap = new HashMap<String, Object>();
        //添加参数
        String LayerA = paramList.get(0).getLayera();
        String LayerB = paramList.get(0).getLayerb();
        String filterA = paramList.get(0).getFiltera();
        String filterB = paramList.get(0).getFilterb();
        String targetLayer = paramList.get(0).getTargetlayer();
        //地块ID替换
        filterA = replaceFilter(filterA, xmid, regionCode);
        // Both filter templates are filled before sending, and a null filter becomes an empty
        // string.
        filterB = replaceFilter(filterB, xmid, regionCode);
        //添加传递参数
        paramMap.put("layerA", LayerA);
        paramMap.put("layerB", LayerB);
        paramMap.put("fliterA", filterA);
        paramMap.put("fliterB", filterB);
        // A null targetLayer would be dropped by doPost anyway, so the parameter appears only when
        // configured.
        if (targetLayer != null)
            paramMap.put("targetLayer", targetLayer);
        paramMap.put("f", "pjson");
        try {
            return doPost(url, paramMap);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    //地块ID替换
    public static String replaceFilter(String filter, String xmid, String regionCode) {
        // Every "$$" is replaced by xmid and every "##" by regionCode, with each single quote
        // doubled. Example: "XMID='$$' AND XZQDM='##'" with xmid A'1 and regionCode 3201 becomes
        // "XMID='A''1' AND XZQDM='3201'".
        if (filter == null) {
            filter = "";
        } else if (filter.indexOf("$$") != -1) {
            filter = filter.replace("$$", xmid.replace("'", "''"));
        }
        if (filter.indexOf("##") != -1) {
            filter = filter.replace("##", regionCode.replace("'", "''"));
        }
        return filter;
    }


    /**
     * A new client is created per call and closed in finally, along with the response. Entries
     * with null values are left out of the form. A null or empty map sends no body, and the
     * response body is returned as text.
     */
    public static String doPost(String url, Map<String, Object> paramMap) {
        CloseableHttpClient httpClient = null;
        CloseableHttpResponse httpResponse = null;
        String result = "";

        // 创建httpClient实例
        httpClient = HttpClients.createDefault();
        // 创建httpPost远程连接实例
        HttpPost httpPost = new HttpPost(url);
        // 配置请求参数实例
        RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(600000000)// 设置连接主机服务超时时间
                .setConnectionRequestTimeout(600000000)// 设置连接请求超时时间
                .setSocketTimeout(600000000)// 设置读取数据连接超时时间
                .build();
        // 为httpPost实例设置配置
        httpPost.setConfig(requestConfig);
        // 设置请求头
        httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");
        // 封装post请求参数
        if (null != paramMap && paramMap.size() > 0) {
            List<NameValuePair> nvps = new ArrayList<NameValuePair>();
            // 通过map集成entrySet方法获取entity

            Set<Map.Entry<String, Object>> entrySet = paramMap.entrySet();

            // 循环遍历，获取迭代器
            Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> mapEntry = iterator.next();
                if (mapEntry.getValue() != null) {
                    nvps.add(new BasicNameValuePair(mapEntry.getKey(), mapEntry.getValue().toString()));
                }
            }


            // 为httpPost设置封装好的请求参数
            try {
                // UTF-8 is a charset every JVM supports, so the UnsupportedEncodingException
                // branch is not expected to run.
                httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            // httpClient对象执行post请求,并返回响应参数对象
            httpResponse = httpClient.execute(httpPost);
            // 从响应对象中获取响应内容
            HttpEntity entity = httpResponse.getEntity();
            // EntityUtils.toString decodes with the charset in the response's Content-Type and
            // falls back to ISO-8859-1 when none is given.
            result = EntityUtils.toString(entity);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            // Failures are rethrown unchecked. layerIntersect and XGQHInterect catch them, but
            // transferData and sumData let them propagate to Spring.
            throw new IllegalStateException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        } finally {
            if (null != httpResponse) {
                try {
                    httpResponse.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != httpClient) {
                try {
                    httpClient.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;

    }


}
