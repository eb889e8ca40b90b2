/*
 * Generic MyBatis-Plus CRUD access to SignReplyRef link rows, keyed by id.
 */
package cn.syvatec.gtc.portal.client.mapper;

import cn.syvatec.gtc.portal.client.entity.SignReplyRef;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface SignReplyRefMapper extends BaseMapper<SignReplyRef> {
}
