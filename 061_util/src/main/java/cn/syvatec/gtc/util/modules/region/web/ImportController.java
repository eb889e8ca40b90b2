/*
 * Accepts an uploaded spreadsheet plus a selector code, turns each data row of the first sheet
 * into a RegionDTO, and hands the whole batch to RegionService.importRegions. The call path is
 * imports, then regionImports, then getRegionDtos, which calls getregionDto once per row, which
 * calls getValue once per cell. The response map starts out holding the failure values and is
 * switched to success only when the service returns true. Any exception, including a missing
 * required cell or a sheet with no data rows, is logged and leaves the failure values in place.
 */
package cn.syvatec.gtc.util.modules.region.web;

import cn.syvatec.gtc.util.enums.MsgEnum;
import cn.syvatec.gtc.util.modules.region.service.RegionService;
import cn.syvatec.gtc.utilclient.common.dto.RegionDTO;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RequestMapping("/import")
@RestController
public class ImportController {
    private static final Logger log = LoggerFactory.getLogger(ImportController.class);
    @Autowired
    RegionService regionService;

    @PostMapping("/infos")
    public Object imports(MultipartFile file, String code) {
        // Starts as a failure response; only a true result from the import overwrites all three
        // keys with the success values.
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        map.put("msg", MsgEnum.FAIL.getMc());
        map.put("result", MsgEnum.FAIL.getDm());
        map.put("code", MsgEnum.FAIL.getCode());

        // A missing or empty file, or an empty code, skips all processing and returns the failure
        // map as built above.
        if (null != file && !file.isEmpty() &&!StringUtils.isEmpty(code)) {
            String filename = file.getOriginalFilename();
            // a name without an extension is treated as a wrong format
            int dotIndex = filename == null ? -1 : filename.lastIndexOf('.');
            // The suffix keeps its dot, so "a.xls" gives ".xls", while a name with no dot gives
            // "", which fails the check below.
            String fileType = dotIndex < 0 ? "" : filename.substring(dotIndex);
            if (!fileType.contains(".xls")) {
                map.put("msg", "导入模板格式不正确！");
                return map;
            }
            try {
                boolean flag = false;
                // Only the code "region" triggers an import; any other code leaves flag false and
                // so returns the failure map.
                if("region".equals(code)){
                    flag = this.regionImports(file);
                }
                if(flag){
                    map.put("msg", MsgEnum.SUCCESS.getMc());
                    map.put("result", MsgEnum.SUCCESS.getDm());
                    map.put("code", MsgEnum.SUCCESS.getCode());
                }
            } catch (Exception e) {
                // Validation messages thrown while parsing end up here, so the caller gets only
                // the generic failure message and the specific reason goes to the log.
                log.error(e.getMessage(), e);
            }
        }
        return map;
    }

    private boolean regionImports(MultipartFile file) throws IOException {
        List<RegionDTO> regionDtos = getRegionDtos(file);
        // A sheet holding only the title row yields an empty list, and throwing here turns that
        // into a failed import.
        if (CollectionUtils.isEmpty(regionDtos)) {
            throw new IllegalArgumentException("导入空数据！");
        }
        return regionService.importRegions(regionDtos);
    }

    /**
     * Columns 0 to 2 give code, name and parent code, and every row is marked enabled; code and
     * name are required, while the parent code may be blank for a top-level region.
     */
    private RegionDTO getregionDto(Row row) {
        RegionDTO dto = new RegionDTO();
        dto.setEnabled(1);
        for (int j = 0; j < 3; j++) {
            Cell celldata = row.getCell(j);
            switch (j) {
                case 0:
                    dto.setCode(getValue(celldata, false,"区划编码"));
                    break;
                case 1:
                    dto.setName(getValue(celldata, false, "区划名称"));
                    break;
                case 2:
                    dto.setParentCode(getValue(celldata, true,null));
                    break;
                default:
                    break;
            }
        }
        return dto;
    }

    private List<RegionDTO> getRegionDtos(MultipartFile file) throws IOException {
        List<RegionDTO> regionDtos = Lists.newArrayList();
        try (InputStream in = file.getInputStream()) {
            Workbook workbook = new HSSFWorkbook(in);
            Sheet sheet = workbook.getSheetAt(0);
            // getLastRowNum is zero-based, so a sheet with a title and three data rows returns 3,
            // giving rownum 4 and i running from 1 to 3.
            int rownum = sheet.getLastRowNum() + 1;
            // the first row holds the column titles
            for (int i = 1; i < rownum; i++) {
                Row row = sheet.getRow(i);
                // Rows that were never written come back as null and are skipped rather than
                // rejected.
                if (row != null) {
                    RegionDTO regionDto = getregionDto(row);
                    regionDtos.add(regionDto);
                }
            }
        }
        return regionDtos;
    }

    private String getValue(Cell celldata, boolean isAllowNull, String errorName) {
        String value = null;
        if (null != celldata) {
            // Forcing string type makes a number typed into a code cell read back as text instead
            // of a decimal rendering.
            celldata.setCellType(Cell.CELL_TYPE_STRING);
            value = celldata.toString().trim();
        }

        // An absent cell and a cell that is blank after trimming are treated alike; for required
        // columns the column label is put in front of the error text.
        if (StringUtils.isEmpty(value) && !isAllowNull) {
            throw new IllegalArgumentException(errorName + "不能为空！");
        }
        return value;
    }
}
