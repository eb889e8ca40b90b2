/*
 * Declares the paragraph tree service: TreeService specialized to PoiParagraph nodes with String
 * ids.
 */
package cn.syvatec.gtc.landplan.core.model.poiWord.service;

import cn.syvatec.gtc.landplan.core.model.poiWord.domain.PoiParagraph;
import cn.syvatec.gtc.landplan.core.model.poiWord.tree.TreeService;

public interface PoiParaService extends TreeService<PoiParagraph, String>{
}
