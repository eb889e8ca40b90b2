/*
 * Groups two enums for URL access rules. AccessType names what a rule checks against (unlimited,
 * users, roles, organizations, scopes or modules), and Ref says whether several conditions are
 * joined by or or by and. Each constant has a string value and a remark. Each enumValue lookup
 * falls back to a default instead of returning null.
 */
package cn.syvatec.gtc.sso.domain.enums;

/**
 * URL 访问控制
 */
public interface UrlAccessEnum {

    /**
     * 访问类型
     */
    enum AccessType {
        UNLIMITED("unlimited", "不限制"),
        HAS_USER("hasUser", "用户"),
        HAS_ROLE("hasRole", "角色"),
        HAS_ORG("hasOrg", "组织"),
        HAS_SCOPE("hasScope", "资源域"),
        HAS_MODULE("hasModule", "模块");

        private final String value;
        private final String remark;

        AccessType(String value, String remark) {
            this.value = value;
            this.remark = remark;
        }

        public String getValue() {
            return value;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * 未知的值按不限制处理
         */
        public static AccessType enumValue(String value) {
            // Matching is exact and case-sensitive on the value, not the constant name.
            // enumValue("hasRole") gives HAS_ROLE, but "HAS_ROLE" or "hasrole" give UNLIMITED.
            for (AccessType e : values()) {
                if (e.value.equals(value)) {
                    return e;
                }
            }
            // A null or unknown string ends up here, because equals against null is false.
            return UNLIMITED;
        }
    }

    /**
     * 多个条件之间的关系
     */
    enum Ref {
        OR("or", "或"),
        AND("and", "与");

        private final String value;
        private final String remark;

        Ref(String value, String remark) {
            this.value = value;
            this.remark = remark;
        }

        public String getValue() {
            return value;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * 未知的值按“或”处理
         */
        public static Ref enumValue(String value) {
            // Uses the same exact match: enumValue("and") gives AND, while null, "AND" or any
            // other string gives OR.
            for (Ref e : values()) {
                if (e.value.equals(value)) {
                    return e;
                }
            }
            return OR;
        }
    }
}
