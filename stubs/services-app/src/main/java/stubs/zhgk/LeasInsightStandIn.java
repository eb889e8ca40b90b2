package stubs.zhgk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the patrol (LEAS) and camera (Insight) servers that 071_manage's LeasClient and
 * InsightClient (stubs/busi-model) post to: POST /{leas|insight}/records/{method} keeps a record,
 * POST /{leas|insight}/{method} with the request's JSON parameters answers {"result": ...} from the
 * kept records of that method whose xzqdm matches and whose date (yyyy-MM-dd) lies between
 * startDate and endDate, where those are given. Methods leas.xctj and camera.tj answer the list, the
 * others the last matching record.
 */
@RestController
public class LeasInsightStandIn {
    private static final List<String> LISTS = Arrays.asList("leas.xctj", "camera.tj");

    private final Map<String, List<Map<String, Object>>> records = new ConcurrentHashMap<>();

    @PostMapping({"/leas/records/{method:.+}", "/insight/records/{method:.+}"})
    public Map<String, Object> keep(@PathVariable String method, @RequestBody Map<String, Object> record) {
        records.computeIfAbsent(method, m -> new CopyOnWriteArrayList<>()).add(record);
        return record;
    }

    @PostMapping({"/leas/{method:.+}", "/insight/{method:.+}"})
    public Map<String, Object> execute(@PathVariable String method, @RequestBody Map<String, Object> params) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : records.getOrDefault(method, new ArrayList<>())) {
            if (matches(record, params)) {
                found.add(record);
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("result", LISTS.contains(method) ? found : found.isEmpty() ? null : found.get(found.size() - 1));
        return answer;
    }

    private static boolean matches(Map<String, Object> record, Map<String, Object> params) {
        Object xzqdm = params.get("xzqdm");
        if (xzqdm != null && record.get("xzqdm") != null && !xzqdm.equals(record.get("xzqdm"))) {
            return false;
        }
        String date = record.get("date") == null ? null : record.get("date").toString();
        if (date == null) {
            return true;
        }
        Object start = params.get("startDate");
        Object end = params.get("endDate");
        return (start == null || date.compareTo(start.toString()) >= 0) && (end == null || date.compareTo(end.toString().substring(0, Math.min(10, end.toString().length()))) <= 0);
    }
}
