/*
 * MyBatis-Plus mapper for OrProject that returns check results for a parameter map and lists
 * projects in paged or unpaged form.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrProjectDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrCkResult;
import cn.syvatec.gtc.landplan.examine.entity.OrProject;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OrProjectMapper extends BaseMapper<OrProject> {
    List<OrCkResult> ExamineDataList(Map map);

    /**
     * The IPage argument is how MyBatis-Plus pagination receives the page number and size, and the
     * filters arrive under the name param.
     */
    List<OrProject> pageDataList(IPage<OrProjectDTO> param, @Param("param") Map<String,Object> map);
    /**
     * Takes the same arguments as pageDataList but is a separate statement id, so each can hold
     * different SQL.
     */
    List<OrProject> pageDataListForMysql(IPage<OrProjectDTO> param, @Param("param") Map<String,Object> map);

    /**
     * Takes no page object, so the rows come back unpaged.
     */
    List<OrProject> pageDataListTest(@Param("param") Map<String,Object> map);
}
