/*
 * Holds a fixed table of interface codes. Each constant binds a business type, a display name, a
 * five-digit code in bm, a current stage code dqhj, a list of stage codes hj, and two data-package
 * identifiers, checkId and fileId. The business type of the common entries is the literal "COM";
 * all other entries take theirs from Constants.ytgzBusiCode. Every static lookup takes a code
 * string, walks values() in declaration order and returns one field of the first constant whose bm
 * equals that code, or null when none does. getName(ywlx, code) also requires the business type to
 * match. Because toString returns bm, printing a constant shows its code rather than its constant
 * name.
 */
package cn.syvatec.gtc.control.common.enums;

import cn.syvatec.gtc.control.core.util.Constants;

import java.util.Arrays;
import java.util.List;

/**
 * 数据接口code编码
 * 存储数据接口编码
 *
 */
public enum ApiCodeEnum {

    /**
     * Common entries carry no stage data: dqhj, checkId and fileId are empty strings and hj is
     * null. getDqhj("00100") therefore gives "", while getHj("00100") gives null, the same result
     * as for a code that does not exist.
     */
    COMMON_CODE_APP_REGISTER("COM", "APP注册", "00100", "", null,"",""),
    COMMON_CODE_PRO_REGISTER("COM", "项目注册", "00101", "", null,"",""),
    COMMON_CODE_PROGRESS_QUERY("COM", "进度查询", "00103", "", null,"",""),
    COMMON_CODE_UPLOAD_DATAPACKET("COM", "上传数据包", "00106", "", null,"",""),

    /**
     * Each query entry takes its business type from a Constants.ytgzBusiCode member resolved
     * during this enum's class initialisation. Like the common entries, these have an empty dqhj
     * and a null hj, so stage lookups on codes such as "30410" return "" and null.
     */
    FIND_DATA_XSXK(Constants.ytgzBusiCode.XS.getBm(), "建设项目规划选址查询", "30410", "", null,"",""),
    FIND_DATA_YDXK(Constants.ytgzBusiCode.YG.getBm(), "建设用地规划许可查询", "30510", "", null,"",""),
    FIND_DATA_GGXK(Constants.ytgzBusiCode.GG.getBm(), "建设工程规划许可查询", "30610", "", null,"",""),
    FIND_DATA_XGXK(Constants.ytgzBusiCode.XG.getBm(), "乡村建设规划许可查询", "30710", "", null,"",""),
    FIND_DATA_ZZ_ZJ(Constants.ytgzBusiCode.ZZ.getBm(), "农转组卷查询", "30201", "", null,"",""),
    FIND_DATA_YS_ZJ(Constants.ytgzBusiCode.YSXZ.getBm(), "预审组卷查询", "30101", "", null,"",""),
    FIND_DATA_YS_YS(Constants.ytgzBusiCode.YSXZ.getBm(), "预审意见查询", "30109", "", null,"",""),

    /**预审 申报环节 */
    YDYS_CODE_REPORT(Constants.ytgzBusiCode.YSXZ.getBm(), "项目申报", "10100", YsxzDyhjEnum.SB_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.SB_HJ.getBm(),YsxzDyhjEnum.SL_HJ.getBm()),"预审数据包-0003",""),
    /** 组卷 组卷环节 */
    YDYS_CODE_GROUP(Constants.ytgzBusiCode.YSXZ.getBm(), "项目组卷-项目信息+勘测信息", "10101", YsxzDyhjEnum.ZJ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.ZJ_HJ.getBm(),YsxzDyhjEnum.SB_HJ.getBm(),YsxzDyhjEnum.HY_HJ.getBm()),"预审数据包-0001",""),
    /**
     * This entry has the same business type, dqhj and hj as YDYS_CODE_GROUP but empty checkId and
     * fileId. getCheckId("10102") returns "", whereas getCheckId on an unknown code returns null.
     */
    YDYS_CODE_GROUP_XMXX(Constants.ytgzBusiCode.YSXZ.getBm(), "项目组卷-项目信息", "10102", YsxzDyhjEnum.ZJ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.ZJ_HJ.getBm(),YsxzDyhjEnum.SB_HJ.getBm(),YsxzDyhjEnum.HY_HJ.getBm()),"",""),
    YDYS_CODE_GROUP_KCDJ(Constants.ytgzBusiCode.YSXZ.getBm(), "项目组卷-勘测信息", "10103", YsxzDyhjEnum.ZJ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.ZJ_HJ.getBm(),YsxzDyhjEnum.SB_HJ.getBm(),YsxzDyhjEnum.HY_HJ.getBm()),"",""),

    /**预审 资料核验 */
    YDYS_CODE_VERIFICATION(Constants.ytgzBusiCode.YSXZ.getBm(), "项目核检", "10201", "", null,"预审数据包-0002",""),
    /**预审 资料核检结果 */
    YDYS_CODE_VERIFICA_RES(Constants.ytgzBusiCode.YSXZ.getBm(), "核检结果", "10202", "", null,"预审数据包-0010",""),

    /**预审 接件环节 */
    YDYS_CODE_CONNECTOR(Constants.ytgzBusiCode.YSXZ.getBm(), "接件", "10301", YsxzDyhjEnum.JJ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.JJ_HJ.getBm()),"预审数据包-0004",""),

    /**预审 初审环节 */
    YDYS_CODE_EXAMINATION(Constants.ytgzBusiCode.YSXZ.getBm(), "初审意见", "10501", YsxzDyhjEnum.CS_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.CS_HJ.getBm(),YsxzDyhjEnum.SL_HJ.getBm()),"预审数据包-0005",""),

    /**预审 预审环节 */
    YDYS_CODE_APPROVAL(Constants.ytgzBusiCode.YSXZ.getBm(), "预审意见", "10601", YsxzDyhjEnum.YS_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.CX_HJ.getBm(),YsxzDyhjEnum.XK_HJ.getBm(),YsxzDyhjEnum.YS_HJ.getBm(),YsxzDyhjEnum.SL_HJ.getBm()),"预审数据包-0006","预审数据包-预审"),
    /**预审 补正环节 */
    YDYS_CODE_CORRECT_NOTICE(Constants.ytgzBusiCode.YSXZ.getBm(), "补正告知", "10701", YsxzDyhjEnum.BZ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.BZ_HJ.getBm(),YsxzDyhjEnum.SL_HJ.getBm()),"",""),
    /**预审 退件环节 */
    YDYS_CODE_RETURN(Constants.ytgzBusiCode.YSXZ.getBm(), "退件", "10801", YsxzDyhjEnum.TJ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.CS_HJ.getBm(),YsxzDyhjEnum.XK_HJ.getBm(),YsxzDyhjEnum.YS_HJ.getBm(),YsxzDyhjEnum.TJ_HJ.getBm(),YsxzDyhjEnum.SL_HJ.getBm()),"预审数据包-0008",""),

    /**预审 许可文件上传节点 */
    YDYS_CODE_UPLOAD_APPROVAL(Constants.ytgzBusiCode.YSXZ.getBm(), "许可文件上传", "11401", YsxzDyhjEnum.XK_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.CX_HJ.getBm(),YsxzDyhjEnum.XK_HJ.getBm()),"预审数据包-0007","预审数据包-许可"),
    /** 预审 预审完成节点 */
    YDYS_CODE_APPROVAL_REVOKE(Constants.ytgzBusiCode.YSXZ.getBm(), "许可文件撤销", "11502", YsxzDyhjEnum.CX_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.CX_HJ.getBm(),YsxzDyhjEnum.XK_HJ.getBm(),YsxzDyhjEnum.WC_HJ.getBm()),"预审数据包-0009",""),
    /**预审 补正申报节点 */
    YDYS_CODE_BZ_XMXX_KCDJ(Constants.ytgzBusiCode.YSXZ.getBm(), "补正申报-项目信息+勘测信息", "11601", YsxzDyhjEnum.BZ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.BZ_HJ.getBm()),"",""),
    /**预审 补正申报节点 */
    YDYS_CODE_KCDJ(Constants.ytgzBusiCode.YSXZ.getBm(), "补正申报-勘测信息", "11602", YsxzDyhjEnum.BZ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.BZ_HJ.getBm()),"",""),

    /**申报 申报环节 */
    ZZ_CODE_REPORT(Constants.ytgzBusiCode.ZZ.getBm(), "项目申报", "20100", ZzDyhjEnum.SB_HJ.getBm(), Arrays.asList(ZzDyhjEnum.BS_HJ.getBm(),ZzDyhjEnum.SB_HJ.getBm(),ZzDyhjEnum.SL_HJ.getBm()),"",""),
    /** 组卷 组卷环节 */
    ZZ_CODE_GROUP(Constants.ytgzBusiCode.ZZ.getBm(), "项目组卷-项目信息+勘测信息", "20101", ZzDyhjEnum.ZJ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.ZJ_HJ.getBm(),YsxzDyhjEnum.SB_HJ.getBm(),YsxzDyhjEnum.HY_HJ.getBm()),"",""),
    /**
     * The entries "20101", "20102" and "20103" hold equal stage values, so lookups tell them apart
     * only by bm, and getName returns their different names.
     */
    ZZ_CODE_GROUP_XMXX(Constants.ytgzBusiCode.ZZ.getBm(), "项目组卷-项目信息", "20102", ZzDyhjEnum.ZJ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.ZJ_HJ.getBm(),YsxzDyhjEnum.SB_HJ.getBm(),YsxzDyhjEnum.HY_HJ.getBm()),"",""),
    ZZ_CODE_GROUP_KCDJ(Constants.ytgzBusiCode.ZZ.getBm(), "项目组卷-勘测信息", "20103", ZzDyhjEnum.ZJ_HJ.getBm(), Arrays.asList(YsxzDyhjEnum.ZJ_HJ.getBm(),YsxzDyhjEnum.SB_HJ.getBm(),YsxzDyhjEnum.HY_HJ.getBm()),"",""),

    /**申报 资料核验 */
    ZZ_CODE_VERIFICATION(Constants.ytgzBusiCode.ZZ.getBm(), "项目核检", "20201", "", null,"",""),
    /**申报 资料核检结果 */
    ZZ_CODE_VERIFICA_RES(Constants.ytgzBusiCode.ZZ.getBm(), "核检结果", "20202", "", null,"",""),

    /**申报 接件环节 */
    ZZ_CODE_CONNECTOR(Constants.ytgzBusiCode.ZZ.getBm(), "接件", "20301", ZzDyhjEnum.JJ_HJ.getBm(), Arrays.asList(ZzDyhjEnum.JJ_HJ.getBm()),"",""),

    /** 申报 安排计划环节 */
    ZZ_CODE_PLAN(Constants.ytgzBusiCode.ZZ.getBm(), "安排计划", "20401", ZzDyhjEnum.JH_HJ.getBm(), Arrays.asList(ZzDyhjEnum.JH_HJ.getBm(),ZzDyhjEnum.SC_HJ.getBm(),ZzDyhjEnum.PZ_HJ.getBm(),ZzDyhjEnum.SL_HJ.getBm()),"",""),

    /**申报 审查环节 */
    ZZ_CODE_EXAMINATION(Constants.ytgzBusiCode.ZZ.getBm(), "审查意见", "20501", ZzDyhjEnum.SC_HJ.getBm(), Arrays.asList(ZzDyhjEnum.SC_HJ.getBm(),ZzDyhjEnum.SL_HJ.getBm()),"",""),

    /**申报 批准环节 */
    ZZ_CODE_APPROVAL(Constants.ytgzBusiCode.ZZ.getBm(), "批准信息", "20601", ZzDyhjEnum.PZ_HJ.getBm(), Arrays.asList(ZzDyhjEnum.PZ_HJ.getBm(),ZzDyhjEnum.SL_HJ.getBm()),"",""),
    /**申报 补正环节 */
    ZZ_CODE_CORRECT_NOTICE(Constants.ytgzBusiCode.ZZ.getBm(), "补正告知", "20701", ZzDyhjEnum.BZ_HJ.getBm(), Arrays.asList(ZzDyhjEnum.SC_HJ.getBm(),ZzDyhjEnum.SL_HJ.getBm(),ZzDyhjEnum.PZ_HJ.getBm()),"",""),
    /**申报 退件环节 */
    ZZ_CODE_RETURN(Constants.ytgzBusiCode.ZZ.getBm(), "退件", "20801", ZzDyhjEnum.TJ_HJ.getBm(), Arrays.asList(ZzDyhjEnum.SC_HJ.getBm(),ZzDyhjEnum.PZ_HJ.getBm(),ZzDyhjEnum.PF_HJ.getBm(),YsxzDyhjEnum.TJ_HJ.getBm(),ZzDyhjEnum.SL_HJ.getBm()),"",""),

    /**申报 批复节点 */
    ZZ_CODE_UPLOAD_APPROVAL(Constants.ytgzBusiCode.ZZ.getBm(), "批复文件", "21401", ZzDyhjEnum.PF_HJ.getBm(), Arrays.asList(ZzDyhjEnum.PF_HJ.getBm()),"",""),
    /**申报 调整批复节点 */
    ZZ_CODE_UPLOAD_MODIFYAPPROVAL(Constants.ytgzBusiCode.ZZ.getBm(), "调整批复", "21501", ZzDyhjEnum.CX_HJ.getBm(), Arrays.asList(ZzDyhjEnum.CX_HJ.getBm(),ZzDyhjEnum.WC_HJ.getBm()),"",""),
    /** 申报 申报完成节点 */
    ZZ_CODE_APPROVAL_REVOKE(Constants.ytgzBusiCode.ZZ.getBm(), "撤销批复", "21502", ZzDyhjEnum.CX_HJ.getBm(), Arrays.asList(ZzDyhjEnum.CX_HJ.getBm(),ZzDyhjEnum.WC_HJ.getBm()),"",""),
    /**申报 补正申报节点 */
    ZZ_CODE_BZ_XMXX_KCDJ(Constants.ytgzBusiCode.ZZ.getBm(), "补正申报-项目信息+勘测信息", "21601", ZzDyhjEnum.BZ_HJ.getBm(), Arrays.asList(ZzDyhjEnum.BZ_HJ.getBm()),"",""),
    /**申报 补正申报节点 */
    ZZ_CODE_KCDJ(Constants.ytgzBusiCode.ZZ.getBm(), "补正申报-勘测信息", "21602", ZzDyhjEnum.BS_HJ.getBm(), Arrays.asList(ZzDyhjEnum.BS_HJ.getBm(),ZzDyhjEnum.BZ_HJ.getBm()),"",""),
    /** 申报 缴费节点 */
    ZZ_CODE_PAYINFO(Constants.ytgzBusiCode.ZZ.getBm(), "缴费信息", "21701", ZzDyhjEnum.JF_HJ.getBm(), Arrays.asList(ZzDyhjEnum.PF_HJ.getBm(),ZzDyhjEnum.JF_HJ.getBm()),"",""),
    /**申报 批复环节 */
    ZZ_CODE_ZDXM(Constants.ytgzBusiCode.ZZ.getBm(), "重大项目信息", "21801", ZzDyhjEnum.ZD_HJ.getBm(), Arrays.asList(ZzDyhjEnum.ZD_HJ.getBm(),ZzDyhjEnum.PF_HJ.getBm()),"",""),

    /**现勘 申报环节 */
    XX_CODE_REPORT(Constants.ytgzBusiCode.XX.getBm(), "项目申报", "50100", XxDyhjEnum.SB_HJ.getBm(), Arrays.asList(XxDyhjEnum.SB_HJ.getBm(),XxDyhjEnum.SL_HJ.getBm()),"",""),
    /** 组卷 组卷环节 */
    XX_CODE_GROUP(Constants.ytgzBusiCode.XX.getBm(), "项目组卷-项目信息+勘测信息", "50101", XxDyhjEnum.ZJ_HJ.getBm(), Arrays.asList(XxDyhjEnum.ZJ_HJ.getBm(),XxDyhjEnum.SB_HJ.getBm(),XxDyhjEnum.HY_HJ.getBm()),"",""),
    /**
     * This entry repeats the dqhj and hj of XX_CODE_GROUP; only bm "50102" and the name set it
     * apart from "50101" and "50103" in every lookup.
     */
    XX_CODE_GROUP_XMXX(Constants.ytgzBusiCode.XX.getBm(), "项目组卷-项目信息", "50102", XxDyhjEnum.ZJ_HJ.getBm(), Arrays.asList(XxDyhjEnum.ZJ_HJ.getBm(),XxDyhjEnum.SB_HJ.getBm(),XxDyhjEnum.HY_HJ.getBm()),"",""),
    XX_CODE_GROUP_KCDJ(Constants.ytgzBusiCode.XX.getBm(), "项目组卷-勘测信息", "50103", XxDyhjEnum.ZJ_HJ.getBm(), Arrays.asList(XxDyhjEnum.ZJ_HJ.getBm(),XxDyhjEnum.SB_HJ.getBm(),XxDyhjEnum.HY_HJ.getBm()),"",""),
    /**现勘 资料核验 */
    XX_CODE_VERIFICATION(Constants.ytgzBusiCode.XX.getBm(), "项目核检", "50201", "", null,"",""),
    /**现勘 资料核检结果 */
    XX_CODE_VERIFICA_RES(Constants.ytgzBusiCode.XX.getBm(), "核检结果", "50202", "", null,"",""),
    /**现勘 接件环节 */
    XX_CODE_CONNECTOR(Constants.ytgzBusiCode.XX.getBm(), "接件", "50301", XxDyhjEnum.JJ_HJ.getBm(), Arrays.asList(XxDyhjEnum.JJ_HJ.getBm()),"",""),
    /**现勘 初审环节 */
    XX_CODE_EXAMINATION(Constants.ytgzBusiCode.XX.getBm(), "初审意见", "50501", XxDyhjEnum.CS_HJ.getBm(), Arrays.asList(XxDyhjEnum.CS_HJ.getBm(),XxDyhjEnum.SL_HJ.getBm()),"",""),
    /**现勘 补正环节 */
    XX_CODE_CORRECT_NOTICE(Constants.ytgzBusiCode.XX.getBm(), "补正告知", "50701", XxDyhjEnum.BZ_HJ.getBm(), Arrays.asList(XxDyhjEnum.BZ_HJ.getBm(),XxDyhjEnum.SL_HJ.getBm()),"",""),
    /**现勘 退件环节 */
    XX_CODE_RETURN(Constants.ytgzBusiCode.XX.getBm(), "退件", "50801", XxDyhjEnum.TJ_HJ.getBm(), Arrays.asList(XxDyhjEnum.CS_HJ.getBm(),XxDyhjEnum.XX_HJ.getBm(),XxDyhjEnum.WJ_HJ.getBm(),XxDyhjEnum.TJ_HJ.getBm(),XxDyhjEnum.SL_HJ.getBm()),"",""),
    /**现勘 批复节点 */
    XX_CODE_UPLOAD_XX(Constants.ytgzBusiCode.XX.getBm(), "许可信息上传", "50601", XxDyhjEnum.XX_HJ.getBm(), Arrays.asList(XxDyhjEnum.CS_HJ.getBm(),XxDyhjEnum.JJ_HJ.getBm(),XxDyhjEnum.XX_HJ.getBm()),"",""),
    /**现勘 归档文件节点 */
    XX_CODE_UPLOAD_WJ(Constants.ytgzBusiCode.XX.getBm(), "许可文件上传", "51401", XxDyhjEnum.WJ_HJ.getBm(), Arrays.asList(XxDyhjEnum.XX_HJ.getBm(),XxDyhjEnum.WJ_HJ.getBm()),"",""),
    /**现勘 批复完成节点 */
    XX_CODE_APPROVAL_REVOKE(Constants.ytgzBusiCode.XX.getBm(), "许可文件撤销", "51502", XxDyhjEnum.CX_HJ.getBm(), Arrays.asList(XxDyhjEnum.WC_HJ.getBm(),XxDyhjEnum.CX_HJ.getBm()),"",""),
    /**现勘 补正材料节点 */
    XX_CODE_BZ_XMXX_KCDJ(Constants.ytgzBusiCode.XX.getBm(), "补正申报-项目信息+勘测信息", "51601", XxDyhjEnum.BZ_HJ.getBm(), Arrays.asList(XxDyhjEnum.BZ_HJ.getBm()),"",""),
    /**现勘 补正申报节点 */
    XX_CODE_KCDJ(Constants.ytgzBusiCode.XX.getBm(), "补正申报-勘测信息", "51602", XxDyhjEnum.BZ_HJ.getBm(), Arrays.asList(XxDyhjEnum.BZ_HJ.getBm()),"",""),

    /**选址 项目建议书航牵节点 */
    XS_CODE_XKXX(Constants.ytgzBusiCode.XS.getBm(), "许可信息", "60601", YsszDyhjEnum.XK_HJ.getBm(), Arrays.asList(YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"选址数据包-0001","选址数据包-许可"),
    /** 选址 项目建议书发送节点 */
    XS_CODE_XKWJ(Constants.ytgzBusiCode.XS.getBm(), "许可文件", "61401", YsszDyhjEnum.WJ_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"选址数据包-0002","选址数据包-文件"),
    /**选址 流程办结节点 */
    XS_CODE_XKCX(Constants.ytgzBusiCode.XS.getBm(), "许可文件撤销", "61502", YsszDyhjEnum.CX_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WC_HJ.getBm()),"选址数据包-0003",""),

    /**用地 用地许可节点 */
    YG_CODE_XKXX(Constants.ytgzBusiCode.YG.getBm(), "许可信息", "70601", YsszDyhjEnum.XK_HJ.getBm(), Arrays.asList(YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"用地数据包-0001","用地数据包-许可"),
    /** 用地 流程办结节点 */
    YG_CODE_XKWJ(Constants.ytgzBusiCode.YG.getBm(), "许可文件", "71401", YsszDyhjEnum.WJ_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"用地数据包-0002","用地数据包-文件"),
    /**用地 流程办结节点 */
    YG_CODE_XKCX(Constants.ytgzBusiCode.YG.getBm(), "许可文件撤销", "71502", YsszDyhjEnum.CX_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WC_HJ.getBm()),"用地数据包-0003",""),

    /**乡规 许可节点 */
    GG_CODE_XKXX(Constants.ytgzBusiCode.XG.getBm(), "许可信息", "90601", YsszDyhjEnum.XK_HJ.getBm(), Arrays.asList(YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"乡村数据包-0001",""),
    /** 乡规 流程办结节点 */
    GG_CODE_XKWJ(Constants.ytgzBusiCode.XG.getBm(), "许可文件", "91401", YsszDyhjEnum.WJ_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"乡村数据包-0002","乡村数据包-文件"),
    /**乡规 流程办结节点 */
    GG_CODE_XKCX(Constants.ytgzBusiCode.XG.getBm(), "许可文件撤销", "91502", YsszDyhjEnum.CX_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WC_HJ.getBm()),"乡村数据包-0003",""),

    /**工程 许可节点 */
    XG_CODE_XKXX(Constants.ytgzBusiCode.GG.getBm(), "许可信息", "80601", YsszDyhjEnum.XK_HJ.getBm(), Arrays.asList(YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"工程数据包-0001",""),
    /** 工程 流程办结节点 */
    XG_CODE_XKWJ(Constants.ytgzBusiCode.GG.getBm(), "许可文件", "81401", YsszDyhjEnum.WJ_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"工程数据包-0002","工程数据包-文件"),
    /**工程 流程办结节点 */
    XG_CODE_XKCX(Constants.ytgzBusiCode.GG.getBm(), "许可文件撤销", "81502", YsszDyhjEnum.CX_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WC_HJ.getBm()),"工程数据包-0003",""),

    /**核验 确认阶段 确认信息 */
    HY_CODE_QRXX(Constants.ytgzBusiCode.HY.getBm(), "确认信息", "40601", YsszDyhjEnum.XK_HJ.getBm(), Arrays.asList(YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"核验数据包-0001",""),
    /** 核验 确认阶段 确认文件*/
    HY_CODE_QRWJ(Constants.ytgzBusiCode.HY.getBm(), "确认文件", "41401", YsszDyhjEnum.WJ_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"核验数据包-0002","核验数据包-文件"),
    /**核验 确认阶段 确认撤销 */
    HY_CODE_QRCX(Constants.ytgzBusiCode.HY.getBm(), "确认注销", "41502", YsszDyhjEnum.CX_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WC_HJ.getBm()),"核验数据包-0003",""),


    /**规土 确认阶段 确认信息 */
    GT_CODE_QRXX(Constants.ytgzBusiCode.GT.getBm(), "许可信息", "30601", YsszDyhjEnum.XK_HJ.getBm(), Arrays.asList(YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"规条数据包-0004",""),
    /** 规土 确认阶段 确认文件*/
    GT_CODE_QRWJ(Constants.ytgzBusiCode.GT.getBm(), "许可文件", "31401", YsszDyhjEnum.WJ_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm()),"规条数据包-0002","规条数据包-文件"),
    /**规土 确认阶段 确认撤销 */
    GT_CODE_QRCX(Constants.ytgzBusiCode.GT.getBm(), "许可文件撤销", "31502", YsszDyhjEnum.CX_HJ.getBm(), Arrays.asList(YsszDyhjEnum.XK_HJ.getBm(),YsszDyhjEnum.WJ_HJ.getBm(),YsszDyhjEnum.CX_HJ.getBm(),YsszDyhjEnum.WC_HJ.getBm()),"规条数据包-0003","");

    /**
     * 业务类型
     */
    private String ywlx;
    /**
     * 名称
     */
    private String mc;
    /**
     * 编码
     */
    private String bm;
    /**
     * 当前环节
     */
    private String dqhj;
    /**
     * 环节编码
     */
    private List<String> hj;
    /**
     * 数据包test id
     */
    private String checkId;
    /**
     * 共用数据包 file id
     */
    private String fileId;

    /**
     * Stores the arguments exactly as passed. hj may be null and the string fields may be empty,
     * and the static lookups return those values unchanged. A list made by Arrays.asList is
     * fixed-size: add or remove on it throws UnsupportedOperationException, but set changes it in
     * place.
     */
    ApiCodeEnum(String ywlx, String mc, String bm, String dqhj, List<String> hj,String checkId,String fileId) {
        this.ywlx = ywlx;
        this.mc = mc;
        this.bm = bm;
        this.dqhj = dqhj;
        this.hj = hj;
        this.checkId = checkId;
        this.fileId = fileId;
    }

    /**
     * Returns bm instead of the constant name, so String.valueOf, logging or string concatenation
     * yields "10100" for YDYS_CODE_REPORT. ApiCodeEnum.valueOf still expects the name
     * "YDYS_CODE_REPORT", so the output of toString cannot be fed back into valueOf.
     */
    @Override
    public String toString() {
        return bm;
    }

    public String getMc() {
        return mc;
    }

    public String getDqhj() {
        return dqhj;
    }

    /**
     * Every constant passes a non-null string literal for bm. This is what lets the static lookups
     * call equals on it without a null check.
     */
    public String getBm() {
        return bm;
    }

    /**
     * Returns the list held by the constant itself, not a copy, so set on it changes what every
     * later caller sees. The result is null for the common, query and verification entries.
     */
    public List<String> getHj() {
        return hj;
    }

    public String getYwlx() {
        return ywlx;
    }

    public String getCheckId() {
        return checkId;
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * 通过编码获取当前环节
     *
     * @param code
     * @return
     */
    public static String getDqhj(String code) {
        // Does a linear scan over the array returned by values(); the first constant in
        // declaration order whose bm matches wins. Calling equals on the constant's bm, not on the
        // argument, means a null code matches nothing and the method returns null instead of
        // throwing.
        for (ApiCodeEnum c : ApiCodeEnum.values()) {
            if (c.getBm().equals(code)) {
                // Returns the field as stored, for example getDqhj("10100") yields
                // YsxzDyhjEnum.SB_HJ.getBm(). Entries declared with an empty dqhj return "", which
                // is distinct from the null returned when no entry matches.
                return c.dqhj;
            }
        }
        // Reached when no constant's bm equals code, which includes a null code and the empty
        // string, since no bm is empty.
        return null;
    }

    /**
     * 通过编码获取环节信息
     *
     * @param code
     * @return
     */
    public static List<String> getHj(String code) {
        // Uses the same first-match scan by bm as getDqhj; the business type plays no part.
        for (ApiCodeEnum c : ApiCodeEnum.values()) {
            if (c.getBm().equals(code)) {
                // For example, getHj("10601") returns the four codes CX_HJ, XK_HJ, YS_HJ and SL_HJ
                // of YsxzDyhjEnum, in declaration order. A null result has two meanings: the code
                // may exist with a null hj ("00100", "30410", "10201", "20202", "50201" and the
                // like), or it may not exist at all.
                return c.hj;
            }
        }
        return null;
    }

    /**
     * 通过编码获取名称
     *
     * @param code
     * @return
     */
    public static String getName(String code) {
        // Matches on bm alone, so the name comes from the first constant with that code, whatever
        // its business type.
        for (ApiCodeEnum c : ApiCodeEnum.values()) {
            if (c.getBm().equals(code)) {
                // Example: getName("21701") returns "缴费信息", and getName("99999") falls through to
                // return null.
                return c.getMc();
            }
        }
        return null;
    }

    /**
     * 通过业务类型+编码获取名称
     *
     * @param ywlx
     * @param code
     * @return
     */
    public static String getName(String ywlx, String code) {
        // A constant matches only if both its code and its business type match the arguments.
        for (ApiCodeEnum c : ApiCodeEnum.values()) {
            // bm is tested first, so the business-type comparison runs only for constants whose
            // code already matches. Because the constant's ywlx is the receiver of equals, a null
            // ywlx argument matches nothing. Example: getName("COM", "00106") returns "上传数据包",
            // while the same code with any other business type returns null.
            if (c.getBm().equals(code) && c.getYwlx().equals(ywlx)) {
                return c.getMc();
            }
        }
        return null;
    }

    /**
     * 通过编码获取业务类型
     *
     * @param code
     * @return
     */
    public static String getBusiType(String code) {
        // Resolves a code to its business type with the same first-match scan.
        for (ApiCodeEnum c : ApiCodeEnum.values()) {
            if (c.getBm().equals(code)) {
                // Gives "COM" for the four common codes. For every other entry it gives the value
                // its Constants.ytgzBusiCode member's getBm() returned when this enum was
                // initialised.
                return c.getYwlx();
            }
        }
        return null;
    }


    /**
     * 通过编码获取核检id
     *
     * @param code
     * @return
     */
    public static String getCheckId(String code) {
        // Resolves a code to its checkId with the same first-match scan.
        for (ApiCodeEnum c : ApiCodeEnum.values()) {
            if (c.getBm().equals(code)) {
                // Only some entries carry a non-empty checkId; for instance getCheckId("10100")
                // returns "预审数据包-0003". Every ZZ and XX entry, and every common and query entry,
                // holds "". A caller that needs a real identifier must therefore test for both
                // null and an empty string.
                return c.getCheckId();
            }
        }
        return null;
    }

    /**
     * 通过编码获取共用数据包文件id
     *
     * @param code
     * @return
     */
    public static String getFileId(String code) {
        // Scans in the same way as the other lookups; only the returned field differs.
        for (ApiCodeEnum c : ApiCodeEnum.values()) {
            if (c.getBm().equals(code)) {
                // fileId is empty for most entries. getFileId("10601") returns "预审数据包-预审", while
                // getFileId("11502") returns "" even though that code exists.
                return c.getFileId();
            }
        }
        // Reached for an unknown or null code, so null here means the code was not found; it never
        // means that the entry's fileId is empty.
        return null;
    }

}
