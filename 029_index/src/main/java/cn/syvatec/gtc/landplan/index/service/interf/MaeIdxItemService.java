package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.model.tree.TreeService;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;

/**
 * MaeIdxItem Service接口类
 */
public interface MaeIdxItemService extends TreeService<MaeIdxItem> {
}
