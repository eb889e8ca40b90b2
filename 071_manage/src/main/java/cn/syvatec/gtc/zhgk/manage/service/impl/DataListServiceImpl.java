/*
 * Serves paged list queries: each public method turns a page number, a page size and a JSON string
 * of filters into a MyBatis-Plus page, passes it with the filter map to one DataListMapper query,
 * and returns the page holding that query's rows. The filter map is parsed with fastjson.
 * Comma-separated strings under "xzq" and "nd" are split into lists stored under the extra keys
 * "xzqnew" and "ndnew", and the original strings stay in the map. The methods share no state
 * beyond the injected mapper, so they can be called in any order. They differ in which mapper
 * query runs; also, getJsydgmData builds no "ndnew", and getJsydzsData keeps the "xzq" parts as
 * strings instead of integers.
 */
package cn.syvatec.gtc.zhgk.manage.service.impl;

import cn.syvatec.gtc.zhgk.manage.mapper.DataListMapper;
import cn.syvatec.gtc.zhgk.manage.service.DataListService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean whose methods all follow one pattern: parse filters, normalise "xzq" and "nd", run
 * one mapper query on the page, and return the page.
 */
@Service
public class DataListServiceImpl  extends BaseServiceImpl implements DataListService {
    /**
     * Injected by Spring and used by every method; it is the only field these methods read.
     */
    @Autowired
    public DataListMapper dataListMapper;

    @Override
    public IPage<Map> getXzzbData(int page, int limit, String params) {
        // page and limit go into the Page constructor unchecked, and this same object is later
        // handed to the mapper and returned.
        IPage<Map> iPage = new Page<>(page, limit);
        // The parsed map must be non-null for the get calls below, so params is expected to be a
        // JSON object.
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        // The cast needs the "xzq" value to be a JSON string; a number or array there throws
        // ClassCastException before any query runs.
        String xzqArr = (String)paramMap.get("xzq");
        // isNotBlank skips null, empty and whitespace-only values, so "xzqnew" is added only when
        // there is text to split; otherwise the mapper sees no such key.
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                // parseInt does not trim, so "1, 2" fails on " 2", and "1,,2" throws on the empty
                // middle token; duplicates are kept, so "3,3" gives [3, 3]. Example: "110,120"
                // becomes [110, 120].
                xzq.add(Integer.parseInt(arr));
            }
            // The list goes under a new key instead of replacing "xzq", so the mapper can read
            // both the raw string and the integer list. A lone "," splits to no tokens and stores
            // an empty list.
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        // Same rules as for "xzq": a blank or missing "nd" adds nothing, and a non-string value
        // fails the cast.
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                // Example: "2019,2020" becomes [2019, 2020] under "ndnew"; any non-numeric part
                // aborts the whole call with NumberFormatException.
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        // The page goes into the query and then receives the returned rows; setRecords returns the
        // page itself, so the reassignment keeps this same object.
        iPage = iPage.setRecords(dataListMapper.xzzbDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Only "xzq" is converted here; an "nd" value, if sent, stays a raw string and no "ndnew" key
     * is added for jsydgmDataList.
     */
    @Override
    public IPage<Map> getJsydgmData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        // Same cast and blank check as in getXzzbData, so a non-string "xzq" throws
        // ClassCastException.
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        // Rows from jsydgmDataList become the records of the page that was passed into it.
        iPage =iPage.setRecords(dataListMapper.jsydgmDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same "xzq" and "nd" conversion as getXzzbData; only the mapper query, kczyDataList, differs.
     */
    @Override
    public IPage<Map> getKczyData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        // kczyDataList receives both the original string keys and the "xzqnew"/"ndnew" lists when
        // they were built.
        iPage =iPage.setRecords(dataListMapper.kczyDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from lyzyDataList.
     */
    @Override
    public IPage<Map> getLyzyData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                // A token such as "12a" throws NumberFormatException here, so no query runs and no
                // page is returned.
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage = iPage.setRecords(dataListMapper.lyzyDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from jsydysDataList.
     */
    @Override
    public IPage<Map> getJsydysData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage =iPage.setRecords(dataListMapper.jsydysDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from jsydbpDataList.
     */
    @Override
    public IPage<Map> getJsydbpData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        // When "nd" is blank, the map has no "ndnew" key at all, not an empty list.
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage =iPage.setRecords(dataListMapper.jsydbpDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from gdxmDataList.
     */
    @Override
    public IPage<Map> getGdxmData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage =iPage.setRecords(dataListMapper.gdxmDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from xmjgDataList.
     */
    @Override
    public IPage<Map> getXmjgData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage =iPage.setRecords(dataListMapper.xmjgDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Unlike the other methods, the "xzq" parts stay strings, so "xzqnew" holds a List<String> and
     * non-numeric codes do not throw.
     */
    @Override
    public IPage<Map> getJsydzsData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<String> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                // With no parsing, "a,b" yields ["a", "b"], and "1, 2" keeps the leading space in
                // " 2"; only "nd" can still throw NumberFormatException.
                xzq.add(arr);
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        // jsydzsDataList therefore gets string elements under "xzqnew" but integers under "ndnew".
        iPage = iPage.setRecords(dataListMapper.jsydzsDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same integer conversion of both keys as getXzzbData; rows come from jbntDataList.
     */
    @Override
    public IPage<Map> getJbntData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage = iPage.setRecords(dataListMapper.jbntDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from gbzntDataList.
     */
    @Override
    public IPage<Map> getGbzntData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage = iPage.setRecords(dataListMapper.gbzntDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from gdhbzyDataList.
     */
    @Override
    public IPage<Map> getGdhbzyData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage = iPage.setRecords(dataListMapper.gdhbzyDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from tdlyjhDataList.
     */
    @Override
    public IPage<Map> getTdlyjhData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage = iPage.setRecords(dataListMapper.tdlyjhDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from tdzzxmDataList.
     */
    @Override
    public IPage<Map> getTdzzxmData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage = iPage.setRecords(dataListMapper.tdzzxmDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from gkjbxxDataList.
     */
    @Override
    public IPage<Map> getGkjbxxData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        iPage = iPage.setRecords(dataListMapper.gkjbxxDataList(iPage, paramMap));
        return iPage;
    }

    /**
     * Same conversion steps; rows come from gdmjqkDataList.
     */
    @Override
    public  IPage<Map> getGdmjqkData(int page, int limit, String params) {
        IPage<Map> iPage = new Page<>(page, limit);
        Map paramMap = JSON.parseObject(params, Map.class);
        List<Integer> xzq = new ArrayList<>();
        String xzqArr = (String)paramMap.get("xzq");
        if(StringUtils.isNotBlank(xzqArr)){
            String[] arrs = xzqArr.split(",");
            for (String arr : arrs){
                xzq.add(Integer.parseInt(arr));
            }
            paramMap.put("xzqnew",xzq);
        }
        List<Integer> nd = new ArrayList<>();
        String ndArr = (String)paramMap.get("nd");
        if(StringUtils.isNotBlank(ndArr)){
            String[] arrnds = ndArr.split(",");
            for (String arrnd : arrnds){
                nd.add(Integer.parseInt(arrnd));
            }
            paramMap.put("ndnew",nd);
        }
        // As in every method, the returned page carries this query's rows together with the page
        // and limit it was built with.
        iPage = iPage.setRecords(dataListMapper.gdmjqkDataList(iPage, paramMap));
        return iPage;
    }


}
