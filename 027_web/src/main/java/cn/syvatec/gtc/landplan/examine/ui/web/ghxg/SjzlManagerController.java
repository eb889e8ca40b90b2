/*
 * Serves one JSON endpoint that fetches data-quality check results for a project through an
 * injected client, returning an empty map and logging the exception when projectId is blank or the
 * call throws.
 */
package cn.syvatec.gtc.landplan.examine.ui.web.ghxg;

import cn.syvatec.gtc.landplan.examine.common.client.ghxg.SSjJcjgClient;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("sjzl/ui/manager")
public class SjzlManagerController {
    private static final Logger log = LoggerFactory.getLogger(SjzlManagerController.class);
    @Autowired
    SSjJcjgClient sSjJcjgClient;

    /**
     * Description: 查询检查结果详细信息
     *
     * @param projectId
     * @return java.util.HashMap<java.lang.String, java.lang.Object>
     */
    @GetMapping("tab/jcjg/list")
    public HashMap<String, Object>  getTabBusinessLogicList(@RequestParam("projectId") String projectId) {
        // The initial capacity of 2 only sizes the fallback map, which is returned empty if
        // projectId is null, empty or whitespace, or if findJcjgList throws.
        HashMap<String, Object> mapList = new HashMap<>(2);
        if (StringUtils.isNotBlank(projectId)) {
            try {
                // On success the fallback is replaced by whatever map the client returns.
                mapList = sSjJcjgClient.findJcjgList(projectId);
            } catch (Exception e) {
                log.error("数据质量检查列表查询数据失败", e);
            }
        }
        return mapList;
    }
}
