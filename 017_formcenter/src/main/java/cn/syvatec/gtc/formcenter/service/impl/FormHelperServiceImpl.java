/*
 * Runs two data maintenance jobs, each inside a transaction. One calls FormElementConfigService to
 * update and then delete what it names first repeat data. The other loads form_state rows that
 * have valid_sql, rewrites each plain semicolon-separated SQL string as a JSON array of
 * ValidSqlDetailDTO objects, and writes all the loaded rows back in one batch update.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.config.FormProperties;
import cn.syvatec.gtc.formcenter.entity.FormState;
import cn.syvatec.gtc.formcenter.mapper.FormStateMapper;
import cn.syvatec.gtc.formcenter.service.FormElementConfigService;
import cn.syvatec.gtc.formcenter.service.FormHelperService;
import cn.syvatec.gtc.formcenter.service.FormStateService;
import cn.syvatec.gtc.formclient.common.dto.ValidSqlDetailDTO;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @ClassName FormHelperServiceImpl
 */
@Service
public class FormHelperServiceImpl implements FormHelperService {

    @Autowired
    private FormElementConfigService formElementConfigService;

    @Autowired
    private FormStateService formStateService;

    @Autowired
    private FormStateMapper formStateMapper;

    @Autowired
    private FormProperties formProperties;

    @Override
    @Transactional
    public void updateFormElementConfig() {
        // The update step runs before the delete step, and both run in the same transaction.
        formElementConfigService.updateFirstRepeatData();
        formElementConfigService.deleteFirstRepeatData();
    }

    @Override
    @Transactional
    public void updateValidSql() {
        List<FormState> formStateList = null;
        // A db type equal to mybatis, ignoring case, uses the mapper query; any other value
        // selects rows whose valid_sql is not null.
        if(StringUtils.equalsIgnoreCase(formProperties.getDbType(),"mybatis")){
            formStateList = formStateMapper.selectNeedUpdateValidSql();
        }else{
            formStateList = formStateService.selectList(new EntityWrapper().isNotNull("valid_sql"));
        }

        // One list is shared by all form states and cleared at the start of each, so statements
        // from one row never reach the next.
        List<ValidSqlDetailDTO> validSqlDetailDTOList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(formStateList)){
            //遍历并判断处理
            formStateList.stream().forEach(formState -> {
                validSqlDetailDTOList.clear();
                String validSql = formState.getValidSql();
                // Values that already contain [{ are treated as converted JSON and left unchanged,
                // which lets the job run again without converting a value twice.
                if(StringUtils.isNotBlank(validSql) && validSql.indexOf("[{") < 0){
                    // For example, "select 1; select 2" splits into "select 1" and " select 2";
                    // after trimming and adding the semicolon back, valid_sql becomes a JSON array
                    // holding "select 1;" and "select 2;".
                    String[] validSqlDetailArr = StringUtils.split(validSql, ";");
                    //通过分号分割处理
                    if(validSqlDetailArr.length > 0){
                        for (int i = 0; i < validSqlDetailArr.length; i++) {
                            String sql = StringUtils.trim(validSqlDetailArr[i]);
                            if (!StringUtils.isBlank(sql)) {
                                // Splitting removes the semicolons, so each statement gets one
                                // added back.
                                if (!sql.endsWith(";")) {
                                    sql = sql + ";";
                                }
                                ValidSqlDetailDTO tempValidSqlDetailDTO = new ValidSqlDetailDTO();
                                tempValidSqlDetailDTO.setValidSql(sql);
                                validSqlDetailDTOList.add(tempValidSqlDetailDTO);
                            }
                        }
                        if (CollectionUtils.isNotEmpty(validSqlDetailDTOList)) {
                            formState.setValidSql(JSON.toJSONString(validSqlDetailDTOList));
                        }
                    }

                }
            });

            //实体批量更新
            formStateService.updateBatchById(formStateList);
        }
    }
}
