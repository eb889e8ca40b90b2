/*
 * Serves map images for the ag_ags_rest capability type. It loads the resource's capability and
 * reads the components array from its JSON info. For each component it looks up that component's
 * capability URL, appends the caller's uri and query string, and submits a GET to the shared
 * executor. It then waits for every response and overlays the images into one FileBean through the
 * base class. getCacheByResourceCapable builds on that image, saves it under a random name and
 * returns its /rest/cache/ path.
 */
package cn.syvatec.gtc.resource.aggregate.service.impl;

import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.aggregate.service.intf.AgAgsRestCapableService;
import cn.syvatec.gtc.resource.aggregate.utils.UrlUtil;
import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;
import cn.syvatec.gtc.resource.utils.UUIDGenerator;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @describe: arcgis能力
 */
@Service
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class AgAgsRestCapableServiceImpl extends BaseServiceImpl implements AgAgsRestCapableService {
    @Override
    public FileBean getImageByResourceCapable(String resourceId, CapableType capableType, String uri, Map<String, String> params) {
        // Returns null for any other capability type, and for a uri containing a ".." segment, so
        // a request cannot walk above the service path.
        if (!CapableType.ag_ags_rest.equals(capableType) || leavesServicePath(uri)) {
            return null;
        }
        Capable capable = capableService.getCapable(resourceId, capableType);
        Map capableInfo = JSON.parseObject(capable.getInfo());
        // Each component entry is expected to be a map holding the capableId of a sub-capability.
        List<Map> capableIds = (List<Map>) capableInfo.get("components");
        if (CollectionUtils.isEmpty(capableIds)) {
            return null;
        }
        String capableId = "";
        List<Future> futureList = new ArrayList<>();
        // The query string is built once and shared by every component request.
        String queryString = UrlUtil.mapToQueryString(params);
        for (Map map : capableIds) {
            capableId = MapUtils.getString(map, CAPABLE_ID);
            capable = capableService.getCapable(capableId);
            RestCallable task = new RestCallable(capable.getUrl() + uri + "?" + queryString);
            futureList.add(executorService.submit(task));
        }
        // Futures are read in submission order, so the images reach the overlay in the order of
        // the components array.
        return aggregateImage(getFutureResult(futureList));
    }

    @Override
    public String getCacheByResourceCapable(String resourceId, CapableType capableType, String uri, Map<String, String> params) {
        FileBean fileBean = getImageByResourceCapable(resourceId, capableType, uri, params);
        // Null means the type did not match, the uri was rejected, no components were listed, or
        // every component returned an empty image.
        if (fileBean == null) {
            return null;
        }
        // The extension is the lower-cased FileType name; for example, PNG gives "name.png".
        String fileName = UUIDGenerator.generate() + "." + fileBean.getFileType().name().toLowerCase();
        return savePic(fileBean.getContent(), fileName);
    }

    /**
     * 判断uri是否跳出服务地址所在路径
     *
     * @param uri uri
     * @return boolean
     */
    private static boolean leavesServicePath(String uri) {
        // A null uri is treated as staying inside the service path.
        if (uri == null) {
            return false;
        }
        // The regex splits on both forward and back slashes. For example, "/export/../info" yields
        // "", "export", "..", "info", and the ".." segment makes the method return true.
        for (String segment : uri.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }


}
