/*
 * Imitates the job endpoints with in-memory maps keyed by a counter-assigned job id. add creates
 * each job together with its empty run list. The other endpoints answer "no job" inside a
 * ResultBean for an unknown id.
 */
package stubs.dgk;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the data-collection service dgk-app (Kettle jobs) that 008_common's JobClient calls
 * from 013_dg, the members called only, in memory. add keeps an uploaded Kettle job (.kjb XML) with
 * its entries and hops; start runs it as far as a host without Kettle can: from the START entry
 * along the enabled hops, each entry reached is logged in order, and the run (status Finished) is
 * kept in the job's log history (log/his, pages counted from 1, page or size below 1 for all).
 * Timings are kept as given; edit changes the fields given non-empty.
 */
@RestController
@RequestMapping("/v1/job")
public class KettleJobStandIn {

    private final AtomicInteger ids = new AtomicInteger();
    private final Map<String, Map<String, Object>> jobs = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> runs = new LinkedHashMap<>();

    @PostMapping("/add")
    public synchronized ResultBean add(@RequestParam("description") String description, @RequestParam("name") String name,
                                       @RequestPart("kjbfile") MultipartFile kjbfile) throws IOException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(kjbfile.getBytes())).getDocumentElement();
        } catch (Exception ex) {
            return new ResultBean<>(null, "not a Kettle job file: " + ex.getMessage());
        }
        if (!"job".equals(root.getTagName())) {
            return new ResultBean<>(null, "not a Kettle job file: root element " + root.getTagName());
        }
        List<Map<String, String>> entries = new ArrayList<>();
        NodeList list = root.getElementsByTagName("entry");
        for (int i = 0; i < list.getLength(); i++) {
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("name", text((Element) list.item(i), "name"));
            entry.put("type", text((Element) list.item(i), "type"));
            entries.add(entry);
        }
        List<Map<String, String>> hops = new ArrayList<>();
        list = root.getElementsByTagName("hop");
        for (int i = 0; i < list.getLength(); i++) {
            Map<String, String> hop = new LinkedHashMap<>();
            hop.put("from", text((Element) list.item(i), "from"));
            hop.put("to", text((Element) list.item(i), "to"));
            hop.put("enabled", text((Element) list.item(i), "enabled"));
            hops.add(hop);
        }
        Map<String, Object> job = new LinkedHashMap<>();
        String id = String.valueOf(ids.incrementAndGet());
        job.put("id", id);
        job.put("name", name);
        job.put("description", description);
        job.put("fileName", kjbfile.getOriginalFilename());
        job.put("jobName", text(root, "name"));
        job.put("status", "Waiting");
        job.put("entries", entries);
        job.put("hops", hops);
        job.put("createDate", System.currentTimeMillis());
        jobs.put(id, job);
        runs.put(id, new ArrayList<>());
        return new ResultBean<>(job);
    }

    private static String text(Element element, String tag) {
        NodeList list = element.getElementsByTagName(tag);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }

    @RequestMapping("/list")
    public synchronized ResultBean getJobList() {
        return new ResultBean<>(new ArrayList<>(jobs.values()));
    }

    @SuppressWarnings("unchecked")
    @PostMapping("/start")
    public synchronized ResultBean startJob(@RequestParam("id") String id) {
        Map<String, Object> job = jobs.get(id);
        if (job == null) {
            return new ResultBean<>(null, "no job " + id);
        }
        List<Map<String, String>> entries = (List<Map<String, String>>) job.get("entries");
        List<Map<String, String>> hops = (List<Map<String, String>>) job.get("hops");
        Map<String, String> types = new LinkedHashMap<>();
        entries.forEach(e -> types.put(e.get("name"), e.get("type")));
        String start = entries.stream().filter(e -> "START".equals(e.get("name"))).map(e -> e.get("name")).findFirst()
                .orElse(entries.isEmpty() ? null : entries.get(0).get("name"));
        Set<String> reached = new LinkedHashSet<>();
        Deque<String> next = new ArrayDeque<>();
        if (start != null) {
            next.add(start);
        }
        while (!next.isEmpty()) {
            String entry = next.poll();
            if (reached.add(entry)) {
                // Every enabled hop out of a reached entry is followed, whatever its
                // success/failure evaluation or unconditional flag, and no entry is actually
                // executed; Kettle itself runs each entry and follows a hop only when the entry's
                // result matches the hop's condition.
                hops.stream().filter(h -> entry.equals(h.get("from")) && !"N".equals(h.get("enabled")))
                        .forEach(h -> next.add(h.get("to")));
            }
        }
        Map<String, Object> run = new LinkedHashMap<>();
        run.put("id", runs.values().stream().mapToInt(List::size).sum() + 1);
        run.put("jobId", id);
        run.put("jobName", job.get("jobName"));
        run.put("startDate", System.currentTimeMillis());
        run.put("logField", reached.stream().map(e -> "entry " + e + " (" + types.get(e) + ") finished")
                .collect(Collectors.joining("\n")));
        run.put("entries", reached.size());
        run.put("errors", 0);
        run.put("status", "Finished");
        run.put("endDate", System.currentTimeMillis());
        runs.get(id).add(run);
        job.put("status", "Finished");
        job.put("lastRun", run.get("startDate"));
        return new ResultBean<>(run);
    }

    @PostMapping("/stop")
    public synchronized ResultBean stopJob(@RequestParam("id") String id) {
        Map<String, Object> job = jobs.get(id);
        if (job == null) {
            return new ResultBean<>(null, "no job " + id);
        }
        // Only the status changes: start has already finished its run synchronously, so there is
        // no execution to halt, unlike Kettle, where stop interrupts a running job.
        job.put("status", "Stopped");
        return new ResultBean<>(job);
    }

    @GetMapping("/timing/get")
    public synchronized ResultBean getTiming(@RequestParam(name = "id", defaultValue = "") String id) {
        Map<String, Object> job = jobs.get(id);
        return job == null ? new ResultBean<>(null, "no job " + id) : new ResultBean<>(job.get("timing"));
    }

    @PostMapping("/timing/set")
    public synchronized ResultBean setTiming(@RequestParam(name = "id", defaultValue = "") String id, @RequestBody Map timing) {
        Map<String, Object> job = jobs.get(id);
        if (job == null) {
            return new ResultBean<>(null, "no job " + id);
        }
        job.put("timing", timing);
        return new ResultBean<>(job);
    }

    @PostMapping("/timing/edit")
    public synchronized ResultBean edit(@RequestParam(name = "id", defaultValue = "") String id,
                                        @RequestParam(name = "description", defaultValue = "") String description,
                                        @RequestParam(name = "name", defaultValue = "") String name,
                                        @RequestParam(name = "status", defaultValue = "") String status) {
        Map<String, Object> job = jobs.get(id);
        if (job == null) {
            return new ResultBean<>(null, "no job " + id);
        }
        Map<String, String> given = new LinkedHashMap<>();
        given.put("description", description);
        given.put("name", name);
        given.put("status", status);
        given.forEach((key, value) -> {
            if (!value.isEmpty()) {
                job.put(key, value);
            }
        });
        return new ResultBean<>(job);
    }

    @RequestMapping("/log/his")
    public synchronized ResultBean getLogHis(@RequestParam("id") String id, @RequestParam("page") int page, @RequestParam("size") int size) {
        List<Map<String, Object>> found = runs.getOrDefault(id, new ArrayList<>());
        return new ResultBean<>(page < 1 || size < 1 ? new ArrayList<>(found)
                : found.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList()));
    }
}
