/*
 * Gives MaeIdxItem a tree service over IdxItemMapper with no members of its own, so every
 * operation comes from TreeServiceImpl.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.model.tree.TreeServiceImpl;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.mapper.IdxItemMapper;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxItemService;

import org.springframework.stereotype.Service;

@Service
public class MaeIdxItemServiceImpl extends TreeServiceImpl<IdxItemMapper, MaeIdxItem> implements MaeIdxItemService {
}
