package stubs.portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the OA service gtis-oa that portal-client's home calls through NewsClient
 * (stubs/oa-client): news lists by type and the schedule of a date range, kept in memory. POST adds
 * a news item ({type, title, ...}) or a schedule entry ({userName, beginTime, endTime "yyyy-MM-dd", ...}).
 * Also the OA's operator lookup (Sys/Flex/XMLService.ashx, GetOperatorInfo) that portal-client's
 * sign-in asks for the account of an OA session; PUT /Sys/Flex/sessions/{id}?logonName= opens one.
 * And the OA dispatch's attachment check (/oa/dispatch/checkFile) that portal-client's custom node
 * check calls: passes once an attachment was posted to /oa/dispatch/files ({name, ...}).
 */
@RestController
public class OaStandIn {
    private final List<Map<String, Object>> news = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, Object>> schedules = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> dispatchFiles = Collections.synchronizedList(new ArrayList<>());

    @PutMapping("/Sys/Flex/sessions/{id}")
    public void openSession(@PathVariable("id") String id, @RequestParam("logonName") String logonName) {
        sessions.put(id, logonName);
    }

    @RequestMapping("/Sys/Flex/XMLService.ashx")
    public Map<String, Object> operatorInfo(@RequestParam("events") String events, @RequestParam("SessionID") String sessionId) {
        Map<String, Object> res = new LinkedHashMap<>();
        String name = "GetOperatorInfo".equals(events) ? sessions.get(sessionId) : null;
        res.put("Status", name == null ? Collections.emptyList() : Collections.singletonList(Collections.singletonMap("LogonName", name)));
        return res;
    }

    @PostMapping("/rest/news")
    public Map<String, Object> addNews(@RequestBody Map<String, Object> item) {
        news.add(item);
        return item;
    }

    @GetMapping("/rest/news/list")
    public Map<String, Object> listByType(@RequestParam("type") int type) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("list", news.stream().filter(n -> String.valueOf(type).equals(String.valueOf(n.get("type")))).collect(Collectors.toList()));
        return res;
    }

    @PostMapping("/rest/schedule")
    public Map<String, Object> addSchedule(@RequestBody Map<String, Object> item) {
        schedules.add(item);
        return item;
    }

    /**
     * Entries of userName that overlap beginDate..endDate (dates compare as yyyy-MM-dd text).
     */
    @GetMapping("/rest/schedule/list")
    public Map<String, Object> scheduleList(@RequestParam("beginDate") String beginDate, @RequestParam("endDate") String endDate,
                                            @RequestParam(value = "title", required = false) String title,
                                            @RequestParam("userName") String userName) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("scheduleList", schedules.stream()
                .filter(s -> userName.equals(s.get("userName")))
                .filter(s -> String.valueOf(s.get("beginTime")).compareTo(endDate + "~") <= 0
                        && String.valueOf(s.get("endTime")).compareTo(beginDate) >= 0)
                .collect(Collectors.toList()));
        return res;
    }

    @PostMapping("/oa/dispatch/files")
    public Map<String, Object> addDispatchFile(@RequestBody Map<String, Object> file) {
        dispatchFiles.add(file);
        return file;
    }

    @GetMapping("/oa/dispatch/checkFile")
    public Map<String, Object> checkFile() {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("result", !dispatchFiles.isEmpty());
        res.put("msg", dispatchFiles.isEmpty() ? "请上传附件" : "已上传附件" + dispatchFiles.size() + "个");
        return res;
    }
}
