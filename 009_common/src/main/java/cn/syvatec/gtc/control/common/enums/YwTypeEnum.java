/*
 * Eleven constants, each a Chinese label plus a type code; the codes are lowercase except
 * FILE_TRANSFER's camel-case "fileTransfer", which matters for exact string matching.
 */
package cn.syvatec.gtc.control.common.enums;

public enum YwTypeEnum {

    KCDJ("勘测定界","kcdj"),
    FILE_TRANSFER("文件摆渡","fileTransfer"),
    BP("报批","bp"),
    TX("图形","tx"),
    DSJJ("大数据局","dsjj"),
    XBWX("新北微信","xbwx"),
    STTS("省厅推送","stts"),
    DZZZ("电子证照","dzzz"),
    GG("工改","gg"),
    ZS("招商","zs"),
    HLWJ("互联网+","hlwj");

    private String mc;
    private String type;

    YwTypeEnum(String mc, String type){
        this.mc = mc;
        this.type = type;
    }

    public String getMc() {
        return mc;
    }

    public String getType() {
        return type;
    }
}
