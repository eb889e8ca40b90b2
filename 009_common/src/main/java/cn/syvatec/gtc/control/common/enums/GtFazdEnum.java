/*
 * Status codes A, B, C1, C2 and D, each with a display name and a note on which data may still be
 * updated. All five static lookups scan values() for an exact code match. They return null for a
 * blank or unknown code and differ only in what they return for the match.
 */
package cn.syvatec.gtc.control.common.enums;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum GtFazdEnum {

    // 已选择未上报方案
    A("【供地系统】A已选择未上报方案","A","支持更新数据"),
    // 已报方案
    B("【供地系统】B已报方案","B","不支持更新数据"),
    // C1方案退回
    C1("【供地系统】C1方案退回","C1","仅支持更新规划管控要求、界址点和附件信息"),
    // C2公告退回
    C2("【供地系统】C2公告退回","C2","仅支持更新界址点、附件信息"),
    // D审核通过
    D("【供地系统】D审核通过","D","不支持更新数据");

    private String mc;
    private String dm;
    private String edit;

    GtFazdEnum(String mc, String dm,String edit){
        this.mc=mc;
        this.dm=dm;
        this.edit=edit;
    }

    public String getMc(){
        return mc;
    }

    public String getDm(){
        return dm;
    }

    public String getEdit(){return edit;}

    public static String equalMc(String dm){
        if (StringUtils.isNotBlank(dm)){
            for (GtFazdEnum c:GtFazdEnum.values()){
                if (c.getDm().equals(dm)){
                    return c.getMc();
                }
            }
        }
        return null;
    }

    /**
     * Returns the input itself when it is a known code, so a non-null result works as a validity
     * check, e.g. "C1" gives "C1" while "c1" gives null.
     */
    public static String equalDm(String dm){
        if (StringUtils.isNotBlank(dm)){
            for (GtFazdEnum c:GtFazdEnum.values()){
                if (c.getDm().equals(dm)){
                    return c.getDm();
                }
            }
        }
        return null;
    }

    public static String equalEdit(String dm){
        if (StringUtils.isNotBlank(dm)){
            for (GtFazdEnum c:GtFazdEnum.values()){
                if (c.getDm().equals(dm)){
                    return c.getEdit();
                }
            }
        }
        return null;
    }

    /**
     * Builds a new map with only the keys dm and mc for the matched constant, leaving out the edit
     * note.
     */
    public static Map<String,Object> equalAll(String type){
        if (StringUtils.isNotBlank(type)){
            Map<String,Object> fazdMap=Maps.newHashMapWithExpectedSize(3);
            for (GtFazdEnum c:GtFazdEnum.values()){
                if (c.getDm().equals(type)){
                    fazdMap.put("dm",c.getDm());
                    fazdMap.put("mc",c.getMc());
                    return fazdMap;
                }
            }
        }
        return null;
    }

    /**
     * Joins name and edit note with a colon: for D the result is its mc, then ":", then its edit
     * text.
     */
    public static String reloadModelMsg(String type){
        if (StringUtils.isNotBlank(type)){
            for (GtFazdEnum c:GtFazdEnum.values()){
                if (c.getDm().equals(type)){
                    return c.getMc()+":"+c.getEdit();
                }
            }
        }
        return null;
    }
}
