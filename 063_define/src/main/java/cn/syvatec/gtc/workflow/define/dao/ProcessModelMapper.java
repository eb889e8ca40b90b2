package cn.syvatec.gtc.workflow.define.dao;

import cn.syvatec.gtc.workflow.domain.define.ProcessModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * This is not a SyvatecSqlMapper, so it has no generic CRUD and only the three queries below.
 */
@Repository
public interface ProcessModelMapper {

    List<ProcessModel> selectALLByCondition(@Param("filter") String filter, @Param("statusKey") String statusKey, @Param("modelCategoryKey") String modelCategoryKey,@Param("userName")String userName,@Param("modelType")Integer modelType);

    /**
     * Unlike the list query, this takes no modelCategoryKey filter.
     */
    int selectConutByCondition(@Param("filter") String filter, @Param("statusKey") String statusKey, @Param("userName") String userName,@Param("modelType")Integer modelType);

    ProcessModel getProcessModel(@Param("modelId") String modelId);

}
