/*
 * Maps the string action codes carried by interface calls to named actions: reporting, deleting,
 * updating and fetching data, issuing and checking access tokens, downloading contracts, and
 * uploading, removing and downloading attachments; getAction resolves a code to its constant.
 */
package cn.syvatec.gtc.control.common.enums.data;

import cn.hutool.core.util.ObjectUtil;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

/**
 * Description:交互操作枚举
 */
public enum InteractionAction {

    /**
     * 上报数据
     */
    SHANGBAO("1","上报数据"),

    /**
     * 删除数据
     */
    DELETE("2","删除数据"),

    /**
     * 更新数据
     */
    UPDATE("4","更新数据"),

    /**
     * 获取数据
     */
    SELECT("31","获取数据"),

    /**
     * 获取access token
     */
    GET_ACCESS_TOKEN("101","获取accessToken"),

    /**
     * 验证 access token
     */
    CHECK_ACCESS_TOKEN("102","验证accessToken"),

    /**
     * 下载合同
     */
    DOWNLOAD_CONTRACT("201","下载合同"),

    /**
     * 上传附件
     */
    UPLOAD_FILE("301","上传附件"),

    /**
     * 删除附件
     */
    REMOVE_FILE("302","删除附件"),

    /**
     * 下载附件
     */
    DOWNLOAD_FILE("303","下载附件");

    private final String code;
    private final String name;

    InteractionAction(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * 根据 code 获取枚举值对象
     * @param code 枚举值标识
     * @return 动作枚举值
     */
    public static InteractionAction getAction(String code){

        // Scans the constants in declaration order and returns the first whose code equals the
        // argument, or null if none does; StringUtils.equals is null-safe, so getAction(null)
        // returns null and getAction("31") returns SELECT.
        return ObjectUtil.defaultIfNull(Arrays.stream(InteractionAction.values())
                .filter(x -> StringUtils.equals(x.code, code))
                .findFirst().orElse(null), null);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
