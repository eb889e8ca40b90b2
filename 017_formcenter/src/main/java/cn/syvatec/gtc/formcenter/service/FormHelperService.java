package cn.syvatec.gtc.formcenter.service;

/**
 * @ClassName FormHelperService
 */
public interface FormHelperService {

    /**
     * 更新表单元素配置表数据
     */
    void updateFormElementConfig();

    /**
     * 更新form_state表中valid_sql字段数据
     */
    void updateValidSql();
}
