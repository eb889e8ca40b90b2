/*
 * Turns rows returned by BdcdjMapper into parallel string lists, plus some totals, and returns
 * them in a new HashMap under fixed keys. Each public method passes the caller's parameter map
 * unchanged to one or two mapper queries. It then walks the returned row maps, reads upper-case
 * column keys, and substitutes a default for each missing value. Apart from the injected mapper,
 * the methods share no state, so they can be called in any order. Three of them (bdczmtj, bdczstj,
 * ajsl) pick which query to run from the "type" entry of the parameter map.
 */
package cn.syvatec.gtc.zhgk.manage.service.impl;

import cn.syvatec.gtc.zhgk.manage.mapper.BdcdjMapper;
import cn.syvatec.gtc.zhgk.manage.service.BdcdjService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BdcdjServiceImpl implements BdcdjService {
    /**
     * Field-injected by Spring. It is the only collaborator, and every query in this class goes
     * through it.
     */
    @Autowired
    BdcdjMapper bdcdjMapper;

    @Override
    public Map<String, Object> bjltj(HashMap map) {
        // Both queries get the same parameter map and do not depend on each other. Either result
        // may be null or empty, which the isNotEmpty checks below absorb.
        List<Map<String, Object>> djlxBjltjList = bdcdjMapper.djlxBjltj(map);
        List<Map<String, Object>> qllxBjltjList = bdcdjMapper.qllxBjltj(map);

        // Position i of the three djlx lists comes from the same row, and the same holds for the
        // three qllx lists. Null rows are skipped for all three lists at once, so the lists stay
        // aligned and of equal length.
        List<String> djlxList = new ArrayList<>();
        List<String> djlxBjlList = new ArrayList<>();
        List<String> djlxDmList = new ArrayList<>();
        List<String> qllxList = new ArrayList<>();
        List<String> qllxBjlList = new ArrayList<>();
        List<String> qllxDmList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(djlxBjltjList)){
            for(Map<String, Object> resm : djlxBjltjList) {
                if (resm != null) {
                    djlxList.add(resm.get("MC") == null ? "" : resm.get("MC").toString());
                    // A missing BJL becomes "0" so that the summing loop below can parse it. A
                    // non-integer value such as "3.0" would make Integer.parseInt throw
                    // NumberFormatException.
                    djlxBjlList.add(resm.get("BJL") == null ? "0" : resm.get("BJL").toString());
                    djlxDmList.add(resm.get("DJLX") == null ? "" : resm.get("DJLX").toString());
                }
            }
        }
        if(CollectionUtils.isNotEmpty(qllxBjltjList)) {
            for(Map<String, Object> resm : qllxBjltjList) {
                if (resm != null) {
                    qllxList.add(resm.get("MC") == null ? "" : resm.get("MC").toString());
                    qllxBjlList.add(resm.get("BJL") == null ? "0" : resm.get("BJL").toString());
                    qllxDmList.add(resm.get("QLLX") == null ? "" : resm.get("QLLX").toString());
                }
            }
        }
        Map<String, Object> resultMap = new HashMap<>();
        // Example: BJL values 3, 5 and a missing one give djlxBjlList ["3","5","0"] and djlxBjlZs
        // 8. The sum is plain int addition, so it wraps past Integer.MAX_VALUE.
        int djlxBjlZs=0;
        for(String bjl:djlxBjlList){
            djlxBjlZs+= Integer.parseInt(bjl);
        }
        int qllxBjlZs=0;
        for(String bjl:qllxBjlList){
            qllxBjlZs+= Integer.parseInt(bjl);
        }

        resultMap.put("djlxList",djlxList);
        resultMap.put("djlxBjlList",djlxBjlList);
        resultMap.put("djlxDmList",djlxDmList);
        resultMap.put("qllxList",qllxList);
        resultMap.put("qllxBjlList",qllxBjlList);
        resultMap.put("qllxDmList",qllxDmList);

        // Totals are stored as Integer, while the per-row counts stay strings in the lists.
        resultMap.put("djlxBjlZs",djlxBjlZs);
        resultMap.put("qllxBjlZs",qllxBjlZs);
        return resultMap;
    }

    /**
     * Reads "type" with equals on the stored value, so a missing "type" entry throws
     * NullPointerException. "djlx" fills only the djlx-prefixed keys and "qllx" only the
     * qllx-prefixed ones. Any other value returns an empty map without querying.
     */
    @Override
    public Map<String, Object> bdczmtj(HashMap map) {
        Map<String, Object> resultMap=new HashMap<>();
        if(map.get("type").equals("djlx")) {
            List<Map<String, Object>> djlxBdczmtjList = bdcdjMapper.djlxBdczmtj(map);
            List<String> djlxList = new ArrayList<>();
            List<String> djlxSlList = new ArrayList<>();
            List<String> djlxMjList = new ArrayList<>();
            List<String> djlxDmList = new ArrayList<>();

            if (CollectionUtils.isNotEmpty(djlxBdczmtjList)) {
                for (Map<String, Object> resm : djlxBdczmtjList) {
                    if (resm != null) {
                        djlxList.add(resm.get("MC") == null ? "" : resm.get("MC").toString());
                        djlxSlList.add(resm.get("SL") == null ? "0" : resm.get("SL").toString());
                        // A missing MJ becomes an empty string here. That is harmless because area
                        // is never parsed or summed in this method; only SL is.
                        djlxMjList.add(resm.get("MJ") == null ? "" : resm.get("MJ").toString());
                        djlxDmList.add(resm.get("DM") == null ? "" : resm.get("DM").toString());
                    }
                }
            }
            // Only SL is totalled. Example: SL values "2" and "7" give djlxSlZs 9.
            int djlxSlZs = 0;
            for(String bjl:djlxSlList){
                djlxSlZs+= Integer.parseInt(bjl);
            }

            resultMap.put("djlxList", djlxList);
            resultMap.put("djlxSlList", djlxSlList);
            resultMap.put("djlxMjList", djlxMjList);
            resultMap.put("djlxDmList",djlxDmList);
            resultMap.put("djlxSlZs",djlxSlZs);
        }else if(map.get("type").equals("qllx")){
            List<Map<String, Object>> qllxBdczmtjList = bdcdjMapper.qllxBdczmtj(map);
            List<String> qllxList=new ArrayList<>();
            List<String> qllxSlList=new ArrayList<>();
            List<String> qllxMjList=new ArrayList<>();
            List<String> qllxDmList=new ArrayList<>();
            if(CollectionUtils.isNotEmpty(qllxBdczmtjList)) {
                for(Map<String, Object> resm : qllxBdczmtjList) {
                    if (resm != null) {
                        qllxList.add(resm.get("MC") == null ? "" : resm.get("MC").toString());
                        qllxSlList.add(resm.get("SL") == null ? "0" : resm.get("SL").toString());
                        qllxMjList.add(resm.get("MJ") == null ? "" : resm.get("MJ").toString());
                        qllxDmList.add(resm.get("DM") == null ? "" : resm.get("DM").toString());
                    }
                }
            }
            int qllxSlZs=0;
            for(String bjl:qllxSlList){
                qllxSlZs+= Integer.parseInt(bjl);
            }
            resultMap.put("qllxList",qllxList);
            resultMap.put("qllxSlList",qllxSlList);
            resultMap.put("qllxMjList",qllxMjList);
            resultMap.put("qllxDmList",qllxDmList);
            resultMap.put("qllxSlZs",qllxSlZs);
        }
        return resultMap;
    }

    /**
     * Same dispatch on "type" and same result keys as bdczmtj, but it runs the
     * djlxBdczstj/qllxBdczstj queries. A missing MJ defaults to "0" instead of "".
     */
    @Override
    public Map<String, Object> bdczstj(HashMap map) {
        Map<String, Object> resultMap=new HashMap<>();
        if(map.get("type").equals("djlx")) {
            List<Map<String, Object>> djlxBdczmtjList = bdcdjMapper.djlxBdczstj(map);
            List<String> djlxList = new ArrayList<>();
            List<String> djlxSlList = new ArrayList<>();
            List<String> djlxMjList = new ArrayList<>();
            List<String> djlxDmList = new ArrayList<>();

            if (CollectionUtils.isNotEmpty(djlxBdczmtjList)) {
                for (Map<String, Object> resm : djlxBdczmtjList) {
                    if (resm != null) {
                        djlxList.add(resm.get("MC") == null ? "" : resm.get("MC").toString());
                        djlxSlList.add(resm.get("SL") == null ? "0" : resm.get("SL").toString());
                        // Unlike bdczmtj, a missing area becomes "0", so every MJ entry here is a
                        // numeric string.
                        djlxMjList.add(resm.get("MJ") == null ? "0" : resm.get("MJ").toString());
                        djlxDmList.add(resm.get("DM") == null ? "" : resm.get("DM").toString());
                    }
                }
            }
            int djlxSlZs = 0;
            for(String sl:djlxSlList){
                djlxSlZs+= Integer.parseInt(sl);
            }
            resultMap.put("djlxList", djlxList);
            resultMap.put("djlxSlList", djlxSlList);
            resultMap.put("djlxMjList", djlxMjList);
            resultMap.put("djlxDmList",djlxDmList);
            resultMap.put("djlxSlZs",djlxSlZs);
        }else if(map.get("type").equals("qllx")){
            List<Map<String, Object>> qllxBdczmtjList = bdcdjMapper.qllxBdczstj(map);
            List<String> qllxList=new ArrayList<>();
            List<String> qllxSlList=new ArrayList<>();
            List<String> qllxMjList=new ArrayList<>();
            List<String> qllxDmList=new ArrayList<>();
            if(CollectionUtils.isNotEmpty(qllxBdczmtjList)) {
                for(Map<String, Object> resm : qllxBdczmtjList) {
                    if (resm != null) {
                        qllxList.add(resm.get("MC") == null ? "" : resm.get("MC").toString());
                        qllxSlList.add(resm.get("SL") == null ? "0" : resm.get("SL").toString());
                        qllxMjList.add(resm.get("MJ") == null ? "0" : resm.get("MJ").toString());
                        qllxDmList.add(resm.get("DM") == null ? "" : resm.get("DM").toString());
                    }
                }
            }
            int qllxSlZs=0;
            for(String sl:qllxSlList){
                qllxSlZs+= Integer.parseInt(sl);
            }
            resultMap.put("qllxList",qllxList);
            resultMap.put("qllxSlList",qllxSlList);
            resultMap.put("qllxMjList",qllxMjList);
            resultMap.put("qllxDmList",qllxDmList);
            resultMap.put("qllxSlZs",qllxSlZs);
        }
        return resultMap;
    }

    @Override
    public Map<String, Object> sbqk(HashMap map) {
        // The first query supplies monthly rows (MONTH, SL, CGSL, CGL) and the second yearly rows
        // (YEAR, SL). Each query feeds its own set of aligned lists.
        List<Map<String, Object>> sbqkaytjList = bdcdjMapper.sbqkay(map);
        List<Map<String, Object>> sbqkantjList = bdcdjMapper.sbqkan(map);
        List<String> monthList = new ArrayList<>();
        List<String> zlList = new ArrayList<>();
        List<String> cgslList = new ArrayList<>();
        List<String> cglList = new ArrayList<>();
        List<String> yearist=new ArrayList<>();
        List<String> yearSlList=new ArrayList<>();
        if (CollectionUtils.isNotEmpty(sbqkaytjList)) {
            for (Map<String, Object> resm : sbqkaytjList) {
                if (resm != null) {
                    monthList.add(resm.get("MONTH") == null ? "" : resm.get("MONTH").toString());
                    zlList.add(resm.get("SL") == null ? "0" : resm.get("SL").toString());
                    // SL and CGSL default to "0", but CGL defaults to "". Only SL is ever parsed.
                    cgslList.add(resm.get("CGSL") == null ? "0" : resm.get("CGSL").toString());
                    cglList.add(resm.get("CGL") == null ? "" : resm.get("CGL").toString());
                }
            }
        }
        if (CollectionUtils.isNotEmpty(sbqkantjList)) {
            for (Map<String, Object> resm : sbqkantjList) {
                if (resm != null) {
                    yearist.add(resm.get("YEAR") == null ? "" : resm.get("YEAR").toString());
                    // The yearly SL defaults to "" and is never summed, so that empty string never
                    // reaches parseInt. The year list is returned under the key "yearist".
                    yearSlList.add(resm.get("SL") == null ? "" : resm.get("SL").toString());
                }
            }
        }
        // SlZs totals only the monthly SL list. Example: months with SL 10, 4 and missing give 14.
        int SlZs=0;
        for(String sl:zlList){
            SlZs+= Integer.parseInt(sl);
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("monthList",monthList);
        resultMap.put("zlList",zlList);
        resultMap.put("cgslList",cgslList);
        resultMap.put("cglList",cglList);
        resultMap.put("yearSlList",yearSlList);
        resultMap.put("yearist",yearist);
        resultMap.put("SlZs",SlZs);
        return resultMap;
    }

    @Override
    public Map<String, Object> dyqk(HashMap map) {
        Map<String, Object> resultMap=new HashMap<>();
        // The loop reads this list without an emptiness check. A null list from the mapper raises
        // NullPointerException, while an empty list yields empty lists and totals of "0.00".
        List<Map<String, Object>> dyqkMap = bdcdjMapper.dyqk(map);
        List<String> dymjtj=new ArrayList<>();
        List<String> dyjetj=new ArrayList<>();
        Double dyzmj=0.0;
        Double dyzje=0.0;
        for(Map<String, Object> resm:dyqkMap){
            if(resm==null){
                continue;
            }
            // Each row adds its raw MJ and JE strings, or "0" when missing, to the lists and also
            // parses them as doubles into the running totals. A non-numeric value throws
            // NumberFormatException.
            dymjtj.add(resm.get("MJ")==null?"0":resm.get("MJ").toString());
            dyjetj.add(resm.get("JE")==null?"0":resm.get("JE").toString());
            dyzmj+=Double.parseDouble(resm.get("MJ")==null?"0":resm.get("MJ").toString());
            dyzje+=Double.parseDouble(resm.get("JE")==null?"0":resm.get("JE").toString());
        }
        resultMap.put("dymjtj",dymjtj);
        resultMap.put("dyjetj",dyjetj);
        // The totals are formatted to two decimals with the default locale's separator. Example:
        // 12.5 + 3.456 = 15.956 becomes "15.96".
        resultMap.put("dyzmj",String.format("%.2f",dyzmj));
        resultMap.put("dyzje",String.format("%.2f",dyzje));
        return resultMap;
    }

    /**
     * Keeps TD, TDFW, TDSL and HY rows as separate entries and folds every other code into one
     * trailing "其他" entry with code "qt". The four lists stay aligned, and that entry is always
     * last.
     */
    @Override
    public Map<String, Object> bdclxtj(HashMap map) {
        List<Map<String, Object>> bdclxtjList = bdcdjMapper.bdclxtj(map);
        List<String> mcList=new ArrayList<>();
        List<String> dmList=new ArrayList<>();
        List<String> slList=new ArrayList<>();
        List<String> mjList=new ArrayList<>();

        int qtSl=0;
        Double qtmj=0.0;
        if(CollectionUtils.isNotEmpty(bdclxtjList)){
            for(Map<String, Object> resm:bdclxtjList){
                // Rows with no DM or no MC are dropped completely. They count neither as their own
                // entry nor toward "其他".
                if(resm!=null&&resm.get("DM")!=null&&resm.get("MC")!=null) {
                    // "TD".equals(value) is true only when DM is exactly that String. A DM value
                    // of another type, or another code, goes to the else branch.
                    if("TD".equals(resm.get("DM"))||"TDFW".equals(resm.get("DM"))||"TDSL".equals(resm.get("DM"))||"HY".equals(resm.get("DM"))){
                        mcList.add(resm.get("MC").toString());
                        dmList.add(resm.get("DM").toString());
                        slList.add(resm.get("SL")==null ? "0" : resm.get("SL").toString());
                        mjList.add(resm.get("MJ")==null ? "0" : resm.get("MJ").toString());

                    }else{
                        // Other codes are accumulated here as an int count and a double area,
                        // instead of being listed.
                        qtSl+= Integer.parseInt(resm.get("SL") == null ? "0" : resm.get("SL").toString());
                        qtmj+= Double.parseDouble(resm.get("MJ") == null ? "0" : resm.get("MJ").toString());
                    }
                }
            }
        }
        // The "其他" entry is appended even when nothing was folded into it, giving SL "0" and MJ
        // "0.0" via String.valueOf(Double). Example: TD with SL 4, plus unlisted codes with SL 2 /
        // MJ 1.5 and SL 1 / MJ 2, gives slList ["4","3"] and a last mjList entry of "3.5".
        mcList.add("其他");
        dmList.add("qt");
        slList.add(String.valueOf(qtSl));
        mjList.add(String.valueOf(qtmj));
        // The total includes the "其他" entry, so it covers every row that passed the DM/MC check.
        // The example above gives 7. SL of the listed codes is parsed as int here, so a decimal
        // string throws.
        int slZs=0;
        for(String sl:slList){
            slZs+= Integer.parseInt(sl);
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("mcList",mcList);
        resultMap.put("dmList",dmList);
        resultMap.put("slList",slList);
        resultMap.put("mjList",mjList);
        resultMap.put("slZs",slZs);
        return resultMap;
    }

    @Override
    public Map<String, Object> sjgx(HashMap map) {
        // Builds five aligned lists from the MZ, ZGY, SGY, GA and ZGX columns. Missing values
        // become "". Nothing is parsed or totalled, so any text passes through unchanged.
        List<Map<String, Object>> bdclxtjList = bdcdjMapper.sjgx(map);
        List<String> mzList=new ArrayList<>();
        List<String> zgyList=new ArrayList<>();
        List<String> sgyList=new ArrayList<>();
        List<String> gaList=new ArrayList<>();
        List<String> zgxList=new ArrayList<>();
        if(CollectionUtils.isNotEmpty(bdclxtjList)){
            for(Map<String, Object> resm:bdclxtjList){
                if(resm!=null){
                    mzList.add(resm.get("MZ") == null ? "" : resm.get("MZ").toString());
                    zgyList.add(resm.get("ZGY") == null ? "" : resm.get("ZGY").toString());
                    sgyList.add(resm.get("SGY") == null ? "" : resm.get("SGY").toString());
                    gaList.add(resm.get("GA") == null ? "" : resm.get("GA").toString());
                    zgxList.add(resm.get("ZGX") == null ? "" : resm.get("ZGX").toString());
                }
            }
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("mzList",mzList);
        resultMap.put("zgyList",zgyList);
        resultMap.put("sgyList",sgyList);
        resultMap.put("gaList",gaList);
        resultMap.put("zgxList",zgxList);
        return resultMap;
    }

    @Override
    public Map<String, Object> ajsl(HashMap map) {
        Map<String, Object> resultMap=new HashMap<>();
        // The mapper's return value is stored as is, under "bytj" for type "by" or "bntj" for type
        // "bn". Any other type returns an empty map, and a missing type throws
        // NullPointerException.
        if(map.get("type").equals("by")) {
            resultMap.put("bytj",bdcdjMapper.byAjsl(map));
        }else if(map.get("type").equals("bn")) {
            resultMap.put("bntj",bdcdjMapper.bnAjsl(map));
        }
        return resultMap;
    }

    @Override
    public Map<String, Object> spjrqktj(HashMap map) {
        // Three aligned lists come from the SP, DJZX and JR columns. Missing values become "", and
        // there are no totals.
        List<Map<String, Object>> bdclxtjList = bdcdjMapper.spjrqktj(map);
        List<String> spList=new ArrayList<>();
        List<String> djzxList=new ArrayList<>();
        List<String> jrList=new ArrayList<>();
        if(CollectionUtils.isNotEmpty(bdclxtjList)){
            for(Map<String, Object> resm:bdclxtjList){
                if(resm!=null){
                    spList.add(resm.get("SP") == null ? "" : resm.get("SP").toString());
                    djzxList.add(resm.get("DJZX") == null ? "" : resm.get("DJZX").toString());
                    jrList.add(resm.get("JR") == null ? "" : resm.get("JR").toString());
                }
            }
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("spList",spList);
        resultMap.put("djzxList",djzxList);
        resultMap.put("jrList",jrList);
        return resultMap;
    }

    @Override
    public Map<String, Object> zszmbhtj(HashMap map) {
        // SL defaults to "0" and is summed into slZs. SYQK and MS default to "" and are passed
        // through.
        List<Map<String, Object>> bdclxtjList = bdcdjMapper.zszmbhtj(map);
        List<String> slList=new ArrayList<>();
        List<String> syqkList=new ArrayList<>();
        List<String> msList=new ArrayList<>();
        if(CollectionUtils.isNotEmpty(bdclxtjList)){
            for(Map<String, Object> resm:bdclxtjList){
                if(resm!=null){
                    slList.add(resm.get("SL") == null ? "0" : resm.get("SL").toString());
                    syqkList.add(resm.get("SYQK") == null ? "" : resm.get("SYQK").toString());
                    msList.add(resm.get("MS") == null ? "" : resm.get("MS").toString());
                }
            }
        }
        // Example: SL values "8", "0" and "5" give slZs 13. A non-integer SL throws
        // NumberFormatException.
        int slZs=0;
        for(String sl:slList){
            slZs+= Integer.parseInt(sl);
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("slList",slList);
        resultMap.put("syqkList",syqkList);
        resultMap.put("msList",msList);
        resultMap.put("slZs",slZs);
        return resultMap;
    }

    @Override
    public Map<String, Object> wgjgqk(HashMap map) {
        // Five aligned lists come from the YZJG, NRJG, NXJG, ZSJG and CQJG columns. Missing values
        // become "", and nothing is parsed or totalled.
        List<Map<String, Object>> bdclxtjList = bdcdjMapper.wgjgqk(map);
        List<String> yzjgList=new ArrayList<>();
        List<String> nrjgList=new ArrayList<>();
        List<String> nxjgList=new ArrayList<>();
        List<String> zsjgList=new ArrayList<>();
        List<String> cqjgList=new ArrayList<>();

        if(CollectionUtils.isNotEmpty(bdclxtjList)){
            for(Map<String, Object> resm:bdclxtjList){
                if(resm!=null){
                    yzjgList.add(resm.get("YZJG") == null ? "" : resm.get("YZJG").toString());
                    nrjgList.add(resm.get("NRJG") == null ? "" : resm.get("NRJG").toString());
                    nxjgList.add(resm.get("NXJG") == null ? "" : resm.get("NXJG").toString());
                    zsjgList.add(resm.get("ZSJG") == null ? "" : resm.get("ZSJG").toString());
                    cqjgList.add(resm.get("CQJG") == null ? "" : resm.get("CQJG").toString());
                }
            }
        }
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("yzjgList",yzjgList);
        resultMap.put("nrjgList",nrjgList);
        resultMap.put("nxjgList",nxjgList);
        resultMap.put("zsjgList",zsjgList);
        resultMap.put("cqjgList",cqjgList);
        return resultMap;
    }
}
