/*
 * Mapper whose entity is OrUniformity; it reads the OR_UNIFORMITY rows of one crId, either all of
 * them or only those of a single type.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.OrUniformity;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;

public interface TwCheckMapper extends BaseMapper<OrUniformity> {
    /**
     * Returns every column of all rows for the crId, whatever their type.
     */
    @Select("select unit.*\n" +
            "        from  OR_UNIFORMITY unit\n" +
            "        where unit.cr_id=#{crId}")
    List<OrUniformity> findTwCheckListByCrId(String crId);

    /**
     * The map must hold both the crId and the type keys; a missing key binds null, and an equality
     * test against null matches no row.
     */
    @Select("select unit.* from OR_UNIFORMITY unit\n" +
            "       where unit.cr_id= #{crId}\n" +
            "       and unit.type = #{type}")
    List<OrUniformity> findYtflTwCheckListByCrId(Map map);
}
