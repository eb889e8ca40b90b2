/*
 * MyBatis-Plus mapper for OrZcbjghJqghczhz that adds a paged query returning raw column maps
 * instead of entities.
 */
package cn.syvatec.gtc.landplan.examine.mapper;

import cn.syvatec.gtc.landplan.examine.entity.OrZcbjghJqghczhz;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface OrZcbjghJqghczhzMapper extends BaseMapper<OrZcbjghJqghczhz> {
    /**
     * Filters bind under the name param, and MyBatis-Plus still picks up the IPage argument for
     * paging even though it comes second.
     */
    List<Map<String, Object>> getJqghListByPage(@Param("param") Map<String, Object> param,
                                             IPage<Map<String, Object>> iPage);
}
