/*
 * MyBatis-Plus mapper for OrSpace that adds an annotated query over OR_SPACE.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.OrSpace;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Select;

public interface OrSpaceMapper extends BaseMapper<OrSpace> {

    /**
     * Returns only the rows of the given crId whose is_pass column is still null.
     */
    @Select("select t.*\n" +
            "        from OR_SPACE t\n" +
            "        where t.cr_id = #{crId} and t.is_pass is null")
    List<OrSpace> getKjCheckList(String crId);
}
