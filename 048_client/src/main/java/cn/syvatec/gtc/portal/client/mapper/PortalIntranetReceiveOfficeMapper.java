/*
 * Adds one paged, filtered query to the generic MyBatis-Plus CRUD methods for intranet received
 * documents.
 */
package cn.syvatec.gtc.portal.client.mapper;

import cn.syvatec.gtc.portal.client.entity.PortalIntranetReceiveOffice;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Rows come back as maps rather than entities. The filter map is reachable in the statement under
 * the name param.
 */
public interface PortalIntranetReceiveOfficeMapper extends BaseMapper<PortalIntranetReceiveOffice>{

    /**
     * 根据条件分页查询内网收文
     */
    IPage<Map> getPortalIntranetReceiveOfficeByPage(IPage<Map<String, Object>> page,@Param("param") Map<String, Object> param);

}
