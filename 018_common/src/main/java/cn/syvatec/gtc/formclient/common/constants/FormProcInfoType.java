/*
 * Lists the two kinds of form binding, each pairing a stored code string with a Chinese display
 * remark.
 */
package cn.syvatec.gtc.formclient.common.constants;

public enum  FormProcInfoType {
        PROCESS("PROCESS","绑定流程"),
        TASK("TASK","绑定任务");

        /**
         * For both constants the code equals the constant's own name.
         */
        private String value;
        private String remark;

        public String getValue() {
            return this.value;
        }

        public String getRemark() {
            return this.remark;
        }

        FormProcInfoType(String value, String remark) {
            this.value = value;
            this.remark = remark;
        }

}
