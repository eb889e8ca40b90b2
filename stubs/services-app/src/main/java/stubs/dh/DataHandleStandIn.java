package stubs.dh;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the data-handling service dh-app that 008_common's DataHandleClient calls from 013_dg
 * (拓扑构面 tasks of a table's field), the members called only, in memory. Each task is recorded with
 * its table, field, state and time; this host commands no geometry processing, so a task stays
 * Waiting. The task list is filtered by the search text (in table or field) and paged, pages counted
 * from 1, page or size below 1 for all.
 */
@RestController
@RequestMapping("/dh/v1/datahandle")
public class DataHandleStandIn {

    private final AtomicInteger ids = new AtomicInteger();
    private final List<Map<String, Object>> tasks = new ArrayList<>();

    @PostMapping("/createaddgeometrytask")
    public synchronized ResultBean createAddGeometryTask(@RequestParam("tableId") String tableId, @RequestParam("fieldName") String fieldName) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("id", String.valueOf(ids.incrementAndGet()));
        task.put("tableId", tableId);
        task.put("fieldName", fieldName);
        task.put("state", "Waiting");
        task.put("createTime", System.currentTimeMillis());
        tasks.add(task);
        return new ResultBean<>(task);
    }

    @GetMapping("/queryaddgeometrytask")
    public synchronized PageBean queryAddGeometryTaskList(@RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex,
                                                          @RequestParam(name = "pageSize", defaultValue = "10") int pageSize,
                                                          @RequestParam(name = "searchText", required = false) String searchText) {
        List<Map<String, Object>> found = tasks.stream().filter(t -> searchText == null
                || String.valueOf(t.get("tableId")).contains(searchText) || String.valueOf(t.get("fieldName")).contains(searchText))
                .collect(Collectors.toList());
        return new PageBean<>(pageIndex, pageSize, found.size(), pageIndex < 1 || pageSize < 1 ? found
                : found.stream().skip((long) (pageIndex - 1) * pageSize).limit(pageSize).collect(Collectors.toList()));
    }
}
