/*
 * Calls the file-center service to list files, read file XML data, trigger storage scans and
 * search files. The service is named by app.services.resource-filecenter, or resource-filecenter
 * when that property is unset, and each method is one request under /fileCenter.
 */
package cn.syvatec.gtc.resource.clients.filecenter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${app.services.resource-filecenter:resource-filecenter}")
@RequestMapping(value = "/fileCenter")
public interface FileCenterClient {

    @GetMapping(value = "/getFiles")
    List<Map<String, String>> getFileList(@RequestParam(name = "name") String name, @RequestParam(name = "typeName", required = false) String typeName, @RequestParam(name = "level") int level) throws IOException;

    /**
     * The mapping names no HTTP method, so the Feign Spring contract sends a GET. typeName is
     * optional.
     */
    @RequestMapping("/getFileXmlData")
    List<Map> getFileXmlData(@RequestParam(name = "typeName", required = false) String typeName);

    @RequestMapping("/scanStorageFiles")
    void scanStorageFiles(@RequestParam(name = "username") String username);

    @RequestMapping("/scanStorageFileById")
    void scanStorageFileById(@RequestParam(name = "username") String username,@RequestParam(name = "id") String id);

    /**
     * The search criteria travel as a raw map in the JSON body, so only the server fixes which
     * keys count.
     */
    @PostMapping("/searchFiles")
    List<String> searchFiles(@RequestBody Map params);

}
