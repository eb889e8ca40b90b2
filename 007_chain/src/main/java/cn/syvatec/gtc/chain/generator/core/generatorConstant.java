package cn.syvatec.gtc.chain.generator.core;

/**
 * desc:   go chain code  constant
 */
public class generatorConstant {
    /**
     * go模板根路径
     */
    public static final String GENERATOR_TEMPLATE_PATH="codeTemplate";
    /**
     *go 文件 模板 包括结构和基础管理方法
     */
    public static final String GO_CODE_TEMPLATE_FILE=GENERATOR_TEMPLATE_PATH.concat("/managerCode.ftl");
    /**
     *go索引模板
     */
    public static final String GO_INDEX_CODE_TEMPLATE_FILE=GENERATOR_TEMPLATE_PATH.concat("/managerJson.ftl");
}
