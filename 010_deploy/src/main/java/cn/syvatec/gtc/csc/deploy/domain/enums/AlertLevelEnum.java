/*
 * Defines the four alert severities, each pairing a code with a Chinese display name. listLevels
 * turns them into selector options in declaration order. enumValue maps a stored code back to its
 * constant.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

import cn.syvatec.gtc.csc.deploy.domain.dto.SelectorDTO;

import java.util.LinkedList;
import java.util.List;

public enum AlertLevelEnum {

    /**
     * 提示
     */
    TIPS("tips", "提示"),
    /**
     * 次要告警
     */
    LESS_IMPORTANT("lessImportant", "次要告警"),
    /**
     * 严重告警
     */
    IMPORTANT("important", "严重告警"),
    /**
     * 紧急告警
     */
    EMERGENCY("emergency", "紧急告警");

    /**
     * Equals the matching counter field name in AlertLevelStatisticsDTO; for example,
     * LESS_IMPORTANT has the code lessImportant.
     */
    private String code;
    private String name;

    private AlertLevelEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Builds a new list on each call, so callers may change it freely. values() fixes the order as
     * TIPS, LESS_IMPORTANT, IMPORTANT, EMERGENCY.
     */
    public static List<SelectorDTO> listLevels() {
        List<SelectorDTO> dtos = new LinkedList<>();
        AlertLevelEnum[] enums = values();
        for (AlertLevelEnum levelEnum : enums) {
            SelectorDTO dto = new SelectorDTO();
            dto.setName(levelEnum.getName()).setValue(levelEnum.getCode());
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * Returns null for an unknown or null code, since no constant's code is null and equals(null)
     * is false. Callers must check the result.
     */
    public static AlertLevelEnum enumValue(String code) {
        AlertLevelEnum[] enums = AlertLevelEnum.values();
        for (AlertLevelEnum levelEnum : enums) {
            if (levelEnum.getCode().equals(code)) {
                return levelEnum;
            }
        }
        return null;
    }
}
