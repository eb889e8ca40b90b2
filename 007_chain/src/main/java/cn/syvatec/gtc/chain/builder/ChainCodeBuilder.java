/*
 * Turns raw chaincode description strings into ChainCodeVO objects by parsing each string as
 * comma-separated key:value pairs and writing each value into the declared field whose name
 * matches the lowercased key.
 */
package cn.syvatec.gtc.chain.builder;

import cn.syvatec.gtc.bc.domain.vo.ChainCodeVO;

import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * 链管理
 */
public class ChainCodeBuilder {
    private static final Logger logger = LoggerFactory.getLogger(ChainCodeBuilder.class);

    /**
     * An empty or null input yields an immutable empty list, so callers must not add to it, while
     * a non-empty input yields a mutable linked list with one object per string.
     */
    public static List<ChainCodeVO> buildVoList(List<String> res) {
        if(!CollectionUtils.isEmpty(res)) {
            List<ChainCodeVO> vos = Lists.newLinkedList();
            for (String s : res) {
                String[] args = s.split(",");
                if (args != null && args.length > 0) {
                    ChainCodeVO vo = new ChainCodeVO();
                    for (String arg : args) {
                        // For example "Name:mycc,version:1.0" sets name to "mycc" and version to
                        // "1.0" when the class declares those String fields. A pair without a
                        // colon, an unknown key or a non-String field throws here; the error is
                        // logged, that field stays unset and the remaining pairs are still
                        // applied.
                        String[] kv = arg.split(":");
                        Field f = null;
                        try {
                            f = vo.getClass().getDeclaredField(kv[0].toLowerCase().trim());
                            f.setAccessible(true);
                            f.set(vo, kv[1].trim());
                        } catch (Exception e) {
                            logger.error("buildVoList", e);
                        }
                    }
                    vos.add(vo);
                }
            }
            return vos;
        }
        return Collections.emptyList();

    }
}
