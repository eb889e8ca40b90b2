package cn.syvatec.gtc.resource.domain.resource;

import cn.syvatec.gtc.resource.domain.BaseEntity;
import java.io.Serializable;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * 专题
 */
@Getter
@Setter
public class Theme extends BaseEntity {

    /**
     * 专题数据
     */
    @Data
    public static class ThemeData implements Serializable {
    }
}
