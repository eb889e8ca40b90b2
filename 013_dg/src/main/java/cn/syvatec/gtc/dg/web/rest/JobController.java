/*
 * Forwards job management requests (list, start, stop, edit, schedule, log history, add) to the
 * job client and returns its ResultBean unchanged. No state is kept here and nothing is checked;
 * every parameter goes to the client as received. Adding a job needs a multipart form carrying a
 * "kjbfile" part together with a name and a description.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.clients.dc.dgk.JobClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @ClassName: JobController
 */
@RestController
@RequestMapping(value = "/rest/job")
public class JobController {

    @Autowired
    private JobClient jobClient;

    /**
     * Has no method restriction, so GET, POST and other HTTP methods all reach this handler.
     */
    @RequestMapping(value = "/list")
    public ResultBean list() {
        return jobClient.getJobList();
    }

    @RequestMapping(value = "/start")
    public ResultBean start(String id) {
        return jobClient.startJob(id);
    }

    @RequestMapping(value = "/stop")
    public ResultBean stop(String id) {
        return jobClient.stopJob(id);
    }

    /**
     * Any field left out arrives as an empty string, not null, so the client receives "" for it.
     */
    @PostMapping(value = "/edit")
    public ResultBean edit(@RequestParam(name = "id", defaultValue = "") String id, @RequestParam(name = "description", defaultValue = "")
            String description, @RequestParam(name = "name", defaultValue = "") String name, @RequestParam(name = "status", defaultValue = "") String status) {
        return jobClient.edit(id, description, name, status);
    }

    /**
     * The id comes from the query string and the schedule from the JSON body as a Map. Exceptions
     * from the client propagate to the caller.
     */
    @PostMapping(value = "/timing/set")
    public ResultBean setTiming(@RequestParam(name = "id", defaultValue = "") String id, @RequestBody Map data) throws Exception {
        return jobClient.setTiming(id, data);
    }

    @GetMapping(value = "/timing/get")
    public ResultBean getTiming(@RequestParam(name = "id", defaultValue = "") String id) {
        return jobClient.getTiming(id);
    }

    /**
     * If page or size are left out, -1 is passed to the client for each.
     */
    @RequestMapping(value = "/log/his")
    public ResultBean getLogHis(@RequestParam(name = "id") String id, @RequestParam(name = "page", defaultValue = "-1") int page, @RequestParam(name = "size", defaultValue = "-1") int size) {
        return jobClient.getLogHis(id, page, size);
    }

    /**
     * Only multipart/form-data is accepted. The job file is bound from the part named "kjbfile".
     */
    @PostMapping(value = "/add", consumes = {"multipart/form-data"})
    public ResultBean add(@RequestParam(name = "description") String description, @RequestParam(name = "name") String name, @RequestPart(name = "kjbfile") MultipartFile kjbfile) {
        return jobClient.add(description, name, kjbfile);
    }

}
