/*
 * Gives MyBatis-Plus CRUD access to the white-list table, plus a paged query.
 */
package cn.syvatec.gtc.control.common.mapper.Twhite;

import cn.syvatec.gtc.control.common.entity.Twhite.TWhiteList;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
* @Description: 白名单表 Mapper 接口
*/
public interface TWhiteListMapper extends BaseMapper<TWhiteList> {
    /**
     * Returns one page of white-list rows; the filter map is bound to the query under the name
     * param.
     */
    IPage<TWhiteList> getWhiteListPage(IPage<TWhiteList> page, @Param("param") Map<String, Object> params);

}
