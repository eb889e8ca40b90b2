/*
 * Wraps a list of reclamation project rows; Lombok @Data generates its accessors.
 */
package cn.syvatec.gtc.control.common.model;

import cn.syvatec.gtc.control.common.entity.zz.ZzCkydxmgldfkxfxm;

import java.util.List;

import lombok.Data;

@Data
public class FkxkModel {
    /**
     * 复垦项目
     */
    private List<ZzCkydxmgldfkxfxm> fkxfList;
}
