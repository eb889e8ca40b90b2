/*
 * Generic MyBatis-Plus CRUD access to Sign rows, keyed by signId.
 */
package cn.syvatec.gtc.portal.client.mapper;

import cn.syvatec.gtc.portal.client.entity.Sign;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface SignMapper extends BaseMapper<Sign> {
}
