/*
 * Manages a project's check-report records over REST: it lists them with split date, time and
 * weekday fields, adds a versioned record for a new report, and deletes a record together with its
 * file on disk. The report service reads and writes the records, and the project service supplies
 * the name, region code and year copied into each new record. Save and delete both answer with the
 * two-key map from returnMessage.
 */
package cn.syvatec.gtc.landplan.examine.web.word;

import cn.syvatec.gtc.landplan.core.utils.CalendarUtil;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.UUIDUtil;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkWordDTO;
import cn.syvatec.gtc.landplan.examine.entity.OrCkWord;
import cn.syvatec.gtc.landplan.examine.entity.OrProject;
import cn.syvatec.gtc.landplan.examine.service.interf.OrCkWordService;
import cn.syvatec.gtc.landplan.examine.service.interf.OrProjectService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("rest/word")
public class OrCkWordController {

    private final static Logger log = LoggerFactory.getLogger(OrCkWordController.class);

    @Autowired
    OrCkWordService orCkWordService;

    @Autowired
    OrProjectService orProjectService;

    /**
     * 获取检查报告列表
     * @param project_id
     * @return
     */
    @GetMapping("getCkWordList")
    public List<OrCkWordDTO> getCkWordList(@RequestParam(value = "project_id") String project_id){
        // A blank project_id returns null rather than an empty list. Otherwise every record of the
        // project is read, newest first by CREATE_TIME.
        if(StringUtils.isNotBlank(project_id)){
            List<OrCkWord> orCkWords = orCkWordService.list(new QueryWrapper<OrCkWord>().eq("PROJECT_ID", project_id).orderByDesc("CREATE_TIME"));
            List<OrCkWordDTO> orCkWordDTOS = new ArrayList<>();
            for(OrCkWord orCkWord:orCkWords){
                OrCkWordDTO orCkWordDTO = new OrCkWordDTO();
                // Copies matching properties from the entity, then fills the display-only date,
                // time and week fields. These stay null when the record has no creation time.
                BeanUtils.copyProperties(orCkWord,orCkWordDTO);
                if(orCkWordDTO.getCreateTime() != null){
                    String date = CalendarUtil.format(orCkWordDTO.getCreateTime(), CalendarUtil.SDF_HM_OTHER);
                    // The formatted text is split on spaces: the part before the first space
                    // becomes the date and the next part the time, so the format must contain a
                    // space.
                    String[] dateArr = date.split(" ");
                    orCkWordDTO.setDate(dateArr[0]);
                    orCkWordDTO.setTime(dateArr[1]);
                    orCkWordDTO.setWeek(CalendarUtil.getWeek(CalendarUtil.format(orCkWordDTO.getCreateTime(), CalendarUtil.SDF)));
                }

                orCkWordDTOS.add(orCkWordDTO);
            }
            return orCkWordDTOS;
        }
        return null;
    }

    /**
     * 保存检查报告
     * @param project_id
     * @return
     */
    @PostMapping("saveWordInfo")
    public Map<String, Object> saveWordInfo(@RequestParam(value = "project_id") String project_id){
        Boolean is_saveWord = false;
        OrProject orProject = orProjectService.getById(project_id);

        // The new version is one past the project's largest sort. For example, a largest sort of 2
        // gives sort 3 and the name proName_V3. The sort is read even when the project does not
        // exist.
        int max_sort = orCkWordService.getCkWordMaxSort(project_id);
        max_sort++;
        if(orProject != null){
            OrCkWord orCkWord = new OrCkWord();
            orCkWord.setId(UUIDUtil.generate());
            orCkWord.setProjectId(project_id);
            String word_name = orProject.getProName() + "_V" + max_sort;
            orCkWord.setWordName(word_name);
            orCkWord.setCreateTime(CalendarUtil.getCurHMSDate());
            orCkWord.setXzqdm(orProject.getRegionCode());
            orCkWord.setNf(orProject.getNf());
            orCkWord.setSort(max_sort);
            // Only the record and its .docx path, built from the report name, are stored here;
            // this method writes no file.
            String pathUrl = CommonUtil.getSysCodeToUrl("E:/temp/审查报告/"+orCkWord.getWordName() + ".docx");
            orCkWord.setPath(CommonUtil.getSysCodeToUrl(pathUrl));
            is_saveWord = orCkWordService.save(orCkWord);
            // The path is returned only on a successful save. A missing project or a failed save
            // both give an empty path and false.
            if(is_saveWord){
                return returnMessage(orCkWord.getPath(), is_saveWord);
            }
        }
        return returnMessage("", is_saveWord);
    }

    /**
     * 删除检查报告
     * @param ckWordId
     * @return
     */
    @PostMapping("deleteWordInfo")
    Map<String, Object> deleteWordInfo(@RequestParam(value = "ckWordId") String ckWordId){
        Boolean isDeleteWord = false;
        if(StringUtils.isNotBlank(ckWordId)){
            try {
                OrCkWord orCkWord = orCkWordService.findByForeignId("ID", ckWordId);
                if(orCkWord != null){
                    // A file that is already gone counts as deleted, so its record is still
                    // removed. A file that exists but cannot be deleted keeps its record, and the
                    // method returns false.
                    Boolean isDeleteFile = true;
                    File cgmlFileNew = new File(orCkWord.getPath());
                    if (cgmlFileNew.exists()) {
                        isDeleteFile = cgmlFileNew.delete();
                    }
                    if (isDeleteFile) {
                        isDeleteWord = orCkWordService.removeById(ckWordId);
                    }
                }
            }catch (Exception e){
                // Any exception from the lookup, the file removal or the record removal is logged
                // with its message and reported as false.
                isDeleteWord = false;
                log.error("删除报告失败 {}" , e.getMessage());
            }
        }
        return returnMessage("", isDeleteWord);
    }

    /**
     * Holds the path under "path" and the success flag under "result".
     */
    private Map<String, Object> returnMessage(String path, Boolean result){
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("path", path);
        resultMap.put("result", result);
        return resultMap;
    }
}
