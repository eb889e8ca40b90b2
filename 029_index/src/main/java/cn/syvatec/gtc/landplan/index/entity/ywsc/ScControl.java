/*
 * Maps one SC_CONTROL row pairing an id with a method name and a url.
 */
package cn.syvatec.gtc.landplan.index.entity.ywsc;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 审查控制：类型对应的处理方法与服务地址
 */
@Data
@TableName("SC_CONTROL")
public class ScControl {
    @TableId
    private String id;
    private String method;
    private String url;
}
