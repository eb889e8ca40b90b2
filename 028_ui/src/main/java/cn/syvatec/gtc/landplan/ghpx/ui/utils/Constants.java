/*
 * Holds the string and number codes shared across this UI: business types, workflow stages and
 * per-stage status values, menu and role codes, week and month strings, audit titles and names,
 * file types, change states, warning levels and search versions. Every member is static and final,
 * and related codes are grouped in nested classes. A few arrays are built from the string
 * constants, and one Random instance is shared.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.utils;

import java.util.Random;

public class Constants {

    /**
     * One Random shared by all callers; java.util.Random is thread-safe, though callers contend
     * for it under heavy concurrent use.
     */
    public static final Random random = new Random();

    /**
     * BUSI_TYPE is a key name; the three codes after it each pair with a display label at the end
     * of this class.
     */
    public static final String BUSI_TYPE = "busitype";
    public static final String BUSI_ECOLOGY = "ecology";
    public static final String BUSI_MINERAL = "mineral";
    public static final String BUSI_TDZZ = "tdzz";

    /**
     * WORKFLOW_STATUS is a key name, followed by the six stage codes.
     */
    public static final String WORKFLOW_STATUS = "workflow_status";
    public static final String APPLY = "apply";
    public static final String UPLOAD = "upload";
    public static final String ISSUED = "issued";
    public static final String IMPLEMENT = "implement";
    public static final String CHANGE = "change";
    public static final String ACCEPTANCE = "acceptance";

    /**
     * STATUS_TYPE is a key name, followed by status codes named by stage with y_ and n_ prefixes
     * and combined forms such as y_apply_and_n_upload.
     */
    public static final String STATUS_TYPE = "statusType";
    public static final String N_APPLY = "n_apply";
    public static final String Y_APPLY = "y_apply";
    public static final String ABO_APPLY = "abo_apply";
    public static final String Y_APPLY_AND_N_UPLOAD = "y_apply_and_n_upload";
    public static final String BACK_APPLY = "back_apply";
    public static final String N_UPLOAD = "n_upload";
    public static final String Y_UPLOAD = "y_upload";
    public static final String BACK_UPLOAD = "back_upload";
    public static final String Y_UPLOAD_AND_N_ISSUED = "y_upload_and_n_issued";
    public static final String N_ISSUED = "n_issued";
    public static final String Y_ISSUED = "y_issued";
    public static final String Y_ISSUED_AND_N_START = "y_issued_and_n_start";
    public static final String N_START = "n_start";
    public static final String STARTED = "started";
    public static final String Y_IMPLEMENT = "y_implement";
    public static final String N_FINISH = "n_finish";
    public static final String FINISHED = "finished";
    public static final String N_ACCEPTANCE = "n_acceptance";
    public static final String Y_ACCEPTANCE = "y_acceptance";

    /**
     * An int day count of 30, unlike the string codes around it.
     */
    public static final int SFCQ_DAYS = 30;

    /**
     * 金额大小比较
     */
    public static final String KG_MIN = "kg_min";
    /**
     * KG, YS and JG each have a _min and a _max key, giving three pairs.
     */
    public static final String KG_MAX = "kg_max";
    public static final String YS_MIN = "ys_min";
    public static final String YS_MAX = "ys_max";
    public static final String JG_MIN = "jg_min";
    public static final String JG_MAX = "jg_max";

    public static class RoleAuthTpe {

        /**
         * 菜单
         */
        public static final String MENU = "0";

    }

    /**
     * These menu codes are Integer objects, so compare them with equals; they never equal the
     * String code in RoleAuthTpe.
     */
    public static class MenuType {
        public static final Integer MENU = 1;
        public static final Integer BUTTON = 2;
    }

    public static class MenuValid {
        public static final Integer DISABLE = 0;
        public static final Integer ENABLE = 1;
    }

    public static class MenuSessionKey {
        public static final String ROLE_MENU_BUTTON_KEY = "ROLE_MENU_BUTTON_KEY";
    }

    /**
     * Week and Month codes are numbers held as strings, "1" to "5" and "1" to "12", so they match
     * string values rather than ints.
     */
    public static class Week {
        public static final String FIRST_WEEK = "1";
        public static final String SECOND_WEEK = "2";
        public static final String THIRD_WEEK = "3";
        public static final String FORTH_WEEK = "4";
        public static final String FIFTH_WEEK = "5";
    }

    public static class Month {
        public static final String STR_1 = "1";
        public static final String STR_2 = "2";
        public static final String STR_3 = "3";
        public static final String STR_4 = "4";
        public static final String STR_5 = "5";
        public static final String STR_6 = "6";
        public static final String STR_7 = "7";
        public static final String STR_8 = "8";
        public static final String STR_9 = "9";
        public static final String STR_10 = "10";
        public static final String STR_11 = "11";
        public static final String STR_12 = "12";
    }

    public static class TbrInfoProperties {
        /**
         * Six property names in a fixed order; any code that reads this array by index depends on
         * that order.
         */
        public static final String[] tbrProps = {"informationFiler", "xxtbrLxfs", "reportingUnit", "provincialLeader", "sjfzrLxfs", "auditUnit"};
    }

    public static class BackCount {
        public static final String APPLY_BACK_COUNT = "apply_back_count";
        public static final String UPLOAD_BACK_COUNT = "upload_back_count";
    }

    public static class ArraysConstants {
        /**
         * Holds eight status codes. N_START is the only n_-prefixed code among them; N_APPLY,
         * N_UPLOAD, N_ISSUED, N_FINISH and N_ACCEPTANCE are left out.
         */
        public static final String[] IS_DISABLED_ARR = {Y_APPLY, Y_APPLY_AND_N_UPLOAD
                , Y_UPLOAD, Y_UPLOAD_AND_N_ISSUED, Y_ISSUED, Y_ISSUED_AND_N_START
                , N_START, Y_ACCEPTANCE};
    }

    public static class ChangeApplyStatus {
        /**
         * 不涉及变更
         */
        public static final String NO_CHANGE_APPLY = "0";
        /**
         * 申请变更
         */
        public static final String YES_CHANGE_APPLY = "1";
        /**
         * The remaining change application states, "2" and "3", continue the string sequence begun
         * by "0" and "1" above.
         */
        public static final String PASS_CHANGE_APPLY = "2";
        public static final String BACK_CHANGE_APPLY = "3";
    }

    /**
     * 验收类型
     */
    public static class AcceptanceType {
        /**
         * 农业验收
         */
        public static final String ACCEPTANCE_NY = "acceptanceNy";
        /**
         * 林业验收
         */
        public static final String ACCEPTANCE_WY = "acceptanceWy";
        /**
         * 财务验收
         */
        public static final String ACCEPTANCE_CW = "acceptanceCw";
    }

    public static class ActivitiWorkFlowName {
        /**
         * 申报工作流
         */
        public static final String SHENBAO = "shenbao";
    }

    public static class USER_TASK_VARI {
        /**
         * 发起人
         */
        public static final String CREATE = "create";
        /**
         * 市投省下达中心
         */
        public static final String STXFZX = "stxfLeader";
        /**
         * 处长(市投省下达中心)
         */
        public static final String CHUZHANG = "czLeader";
        /**
         * 厅长(市投省下达中心)
         */
        public static final String TINGZHANG = "tzLeader";
    }

    /**
     * 审核信息标题
     */
    public static final String APPLY_INFO = "申报基本信息";
    /**
     * One title for each stage code: apply, upload, issued, implement, acceptance and change.
     */
    public static final String UPLOAD_INFO = "上报基本信息";
    public static final String ISSUED_INFO = "下达基本信息";
    public static final String IMPLEMENT_INFO = "实施基本信息";
    public static final String ACCEPTANCE_INFO = "验收基本信息";
    public static final String CHANGE_INFO = "变更基本信息";

    /**
     * 审核信息工作流名
     */
    public static final String APPLY_NAME = "项目申报";
    public static final String UPLOAD_NAME = "项目上报";
    public static final String ISSUED_NAME = "项目下达";
    public static final String IMPLEMENT_NAME = "项目实施";
    public static final String ACCEPTANCE_NAME = "项目验收";
    public static final String CHANGE_NAME = "项目变更";

    /**
     * Flags kept as the strings "1" and "0", so they compare equal only to strings.
     */
    public static final String IMPORTANT_PROJECT_Y = "1";
    public static final String IMPORTANT_PROJECT_N = "0";

    /**
     * Stage order from apply to acceptance; CHANGE is a stage code but is not part of this
     * sequence.
     */
    public static final String[] workflowTypeArr = {APPLY, UPLOAD, ISSUED, IMPLEMENT, ACCEPTANCE};

    /**
     * 文档类型
     */
    public static final Integer FILE_TYPE_Folder = 0;
    /**
     * File-type codes run from 0 to 6 as Integer, with the folder first and OTHER last.
     */
    public static final Integer FILE_TYPE_File = 1;
    public static final Integer FILE_TYPE_PICTURE = 2;
    public static final Integer FILE_TYPE_DOC = 3;
    public static final Integer FILE_TYPE_VIDEO = 4;
    public static final Integer FILE_TYPE_MUSIC = 5;
    public static final Integer FILE_TYPE_OTHER = 6;

    /**
     * 季度数值
     */
    public static final String FIRST_QUARTER = "第一季度";
    public static final String SECOND_QUARTER = "第二季度";
    public static final String THIRD_QUARTER = "第三季度";
    public static final String FORTH_QUARTER = "第四季度";

    /**
     * 变更状态
     */
    public static final Integer CHANGE_N = 0;
    /**
     * Integer change states 0 to 3. They never equal the String codes of ChangeApplyStatus with
     * the same digits, because equals also checks the type.
     */
    public static final Integer CHANGE_EDIT = 1;
    public static final Integer CHANGE_Y = 2;
    public static final Integer CHANGE_APPLIED = 3;

    /**
     * 0 自建 1申报
     */
    public static final String CHANGE_ZJ = "0";
    public static final String CHANGE_APPLY = "1";

    // 普通预警
    public static final String WARING_NORMAL = "normal";
    // 超标预警
    public static final String WARING_OVERSTANDARD = "overStandard";
    // 严重预警
    public static final String WARING_SERIOUS = "serious";
    //资金使用效率过高预警
    public static final String WARING_FUNDSUSE_EXCESSIVE = "useExcessive";

    /**
     * 搜索版本类型
     */
    public static final String SEARCH_TYPE_MULTI = "v1";
    public static final String SEARCH_TYPE_TAOBAO = "v2";

    /**
     * Display labels for BUSI_ECOLOGY, BUSI_MINERAL and BUSI_TDZZ, in that order.
     */
    public static final String BUSI_ECOLOGY_SHOW = "生态修复项目";
    public static final String BUSI_MINERAL_SHOW = "矿山环境治理";
    public static final String BUSI_TDZZ_SHOW = "国土综合整治";


}
