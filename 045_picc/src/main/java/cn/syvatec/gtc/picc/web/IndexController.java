/*
 * Serves a display view and an edit view, both built from one JSON file at the configured path,
 * and a save endpoint that overwrites that file. Request parameters sent to save become top-level
 * keys in the file. getData reads the file back into a map for both views, trying GBK first and
 * UTF-8 second.
 */
package cn.syvatec.gtc.picc.web;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping
public class IndexController {

    @Value("${path}")
    private String path;

    @RequestMapping(value={"/","/index"})
    public String index(Model model) throws IOException {
        Map<String,Object> dataMap = new HashMap<>();
        dataMap = getData();
        model.addAttribute("dataMap",dataMap);
        // Templates get an empty title when the file has no "title" key.
        model.addAttribute("title",dataMap.get("title") == null ? "" : dataMap.get("title").toString());
        return "views/index";
    }

    @RequestMapping({"/test"})
    public String test() {
        return "index";
    }

    @RequestMapping(value={"/edit"})
    public String edit(Model model) throws IOException {
        Map<String,Object> dataMap = new HashMap<>();
        dataMap = getData();
        model.addAttribute("dataMap",dataMap);
        return "views/edit";
    }

    @ResponseBody
    @RequestMapping(value="save")
    public String save(Model model,@RequestParam HashMap<String,Object> dataMap) throws IOException {

        // Bound request parameters arrive as strings, so the stored JSON holds string values.
        String data = JSONObject.toJSONString(dataMap);

        File file = new File(path);
        // FileWriter replaces the whole file and encodes with the platform default charset, which
        // is why getData must cope with either GBK or UTF-8.
        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file));
        bufferedWriter.write(data);
        bufferedWriter.flush();
        bufferedWriter.close();
        return "success";
    }

    public Map<String,Object> getData() throws IOException {
        // Both readers open the file before either is used, and lines are joined with no
        // separator, so a value split across lines loses its line break.
        BufferedReader bufferedReader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path),"GBK"));
        BufferedReader bufferedReaderLine = new BufferedReader(
                new InputStreamReader(new FileInputStream(path),"UTF-8"));
        int line = 1;
        String context = null;
        String json = "";
        while((context = bufferedReader.readLine()) != null){
            json += context;
            line++;
        }
        // If the GBK reading lacks the expected character, read the file again as UTF-8
        if(json.indexOf("连")==-1){
            json = "";
            while((context = bufferedReaderLine.readLine()) != null){
                json += context;
                line++;
            }
        }
        bufferedReader.close();
        bufferedReaderLine.close();
        // net.sf.json's JSONObject implements Map, which is what makes this cast work.
        return (Map<String, Object>) net.sf.json.JSONObject.fromObject(json);
    }
}
