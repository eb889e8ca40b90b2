package cn.syvatec.gtc.resource.aggregate.service.intf;

import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;

import java.util.Map;

public interface ImageService {

    /**
     * 根据服务能力类型获取图片
     *
     * @param params      请求参数
     * @param resourceId  资源数据
     * @param capableType 服务类型
     * @return {@link FileBean} 图片的二进制数组
     */
    FileBean getImageByResourceCapable(String resourceId, CapableType capableType, String uri, Map<String, String> params);
}
