/*
 * Imports organizations, users, roles or regions from an uploaded .xls workbook. imports checks
 * the request and picks the target by the code parameter. Each import method builds a DTO list
 * from the first sheet, skipping the header row and mapping fixed column positions through
 * getValue, then sends the whole list to the matching remote client in one call. Blank required
 * cells and empty sheets raise IllegalArgumentException. imports catches and logs that exception,
 * so the caller gets the failure map, and the map is switched to success only when the client
 * reports success.
 */
package cn.syvatec.gtc.portal.build.web.admin;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RegionManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.core.enums.MsgEnum;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

/**
 * description 数据导入
 */
@RequestMapping("/admin/import")
@RestController
public class ImportController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(ImportController.class);
    /**
     * Remote clients that receive the assembled lists; each import method calls exactly one of
     * them once per upload.
     */
    @Autowired
    OrganizationManagerClient organizationManagerClient;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    RoleManagerClient roleManagerClient;

    @Autowired
    RegionManagerClient regionManagerClient;

    @PostMapping("/infos")
    public Object imports(MultipartFile file, String code) {
        // The response starts as a failure, and only the success branch below overwrites the three
        // entries.
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        map.put("msg", MsgEnum.FAIL.getMc());
        map.put("result", MsgEnum.FAIL.getDm());
        map.put("code", MsgEnum.FAIL.getCode());
        // A missing file, an empty upload or a blank code skips all work and returns the failure
        // map unchanged.
        if (file != null && !file.isEmpty() && !StringUtils.isEmpty(code)) {
            String filename = file.getOriginalFilename();
            int dotIndex = filename.lastIndexOf('.');
            // The extension is taken from the last dot and includes it, so "a.b.xls" gives ".xls".
            // A name without a dot gives "" and is rejected. The comparison is case-sensitive, so
            // ".XLS" also gets the template message.
            String fileType = dotIndex >= 0 ? filename.substring(dotIndex) : "";
            if(!".xls".equals(fileType)){
                map.put("msg","导入模板格式不正确！");
                return map;
            }
            try {
                // An unrecognised code leaves flag false, so the response stays a failure without
                // any import being attempted.
                boolean flag = false;
                if ("department".equals(code)) {
                    flag = orgImorts(file);
                } else if ("user".equals(code)) {
                    flag = userImports(file);
                } else if ("role".equals(code)) {
                    flag = roleImports(file);
                } else if("region".equals(code)){
                    flag = regionImports(file);
                }
                if (flag) {
                    map.put("msg", MsgEnum.SUCCESS.getMc());
                    map.put("result", MsgEnum.SUCCESS.getDm());
                    map.put("code", MsgEnum.SUCCESS.getCode());
                }
            } catch (Exception e) {
                // The exception text, such as a missing required column, only reaches the log; the
                // response keeps the generic failure message.
                log.error(e.getMessage(), e);
            }
        }
        return map;
    }

    private boolean regionImports(MultipartFile file) throws IOException {
        List<RegionDto> regionDtos = getRegionDtos(file);
        if (CollectionUtils.isEmpty(regionDtos)) {
            // An empty list means the sheet held only the header row, or no data row was ever
            // written.
            throw new IllegalArgumentException("导入空数据！");
        }
        return regionManagerClient.importRegions(regionDtos);
    }

    private RegionDto getregionDto(Row row) {
        RegionDto dto = new RegionDto();
        // Every imported record is created enabled.
        dto.setEnabled(1);
        // getLastCellNum is one past the last cell, so the bound is exclusive; the required
        // columns 0 and 1 are always visited, even in a row whose cells end earlier. Columns
        // before the first stored cell are never visited, so their required-field check does not run.
        for (int j = row.getFirstCellNum(); j < Math.max(row.getLastCellNum(), 2); j++) {
            Cell celldata = row.getCell(j);
            switch (j) {
                case 0:
                    dto.setCode(getValue(celldata,false,"区划编码"));
                    break;
                case 1:
                    dto.setName(getValue(celldata,false,"区划名称"));
                    break;
                case 2:
                    // The parent code is optional: it is null when the cell is absent and "" when
                    // it is blank.
                    dto.setParentCode(getValue(celldata, true, null));
                default:
                    break;
            }
        }
        return dto;
    }

    private List<RegionDto> getRegionDtos(MultipartFile file) throws IOException {
        List<RegionDto> regionDtos = Lists.newArrayList();
        Workbook workbook = new HSSFWorkbook(file.getInputStream());
        Sheet sheet = workbook.getSheetAt(0);
        // getLastRowNum is the 0-based index of the last row, so adding one gives the loop bound.
        // Starting at 1 skips the header row. For example, a header plus three data rows gives 3 +
        // 1 = 4, so i runs 1, 2, 3.
        int rownum = sheet.getLastRowNum() + 1;
        for (int i = 1; i < rownum; i++) {
            Row row = sheet.getRow(i);
            // Rows that were never written come back null and are skipped, so gaps in the sheet do
            // not produce empty DTOs.
            if (row != null) {
                regionDtos.add(getregionDto(row));
            }
        }
        return regionDtos;
    }

    private boolean roleImports(MultipartFile file) throws IOException {
        List<RoleDto> roleDtos = getRoleDtos(file);
        if (!CollectionUtils.isEmpty(roleDtos)) {
            // account-app answers the role import with a plain true/false; null counts as failure.
            return Boolean.TRUE.equals(roleManagerClient.importRoles(roleDtos));
        } else {
            throw new IllegalArgumentException("导入空数据！");
        }
    }

    private boolean orgImorts(MultipartFile file) throws IOException {
        List<OrganizationDto> orgs = getOrgDtos(file);
        if (!CollectionUtils.isEmpty(orgs)) {
            BaseResultDto baseResultDto = organizationManagerClient.importOrgs(orgs);
            // The import counts as successful only when a result is returned and its code is 0;
            // anything else reports failure.
            if (null != baseResultDto && baseResultDto.getCode() == 0) {
                return true;
            }
            return false;
        } else {
            throw new IllegalArgumentException("导入空数据！");
        }
    }

    private boolean userImports(MultipartFile file) throws IOException {
        List<UserDto> users = getUserDtos(file);
        if (!CollectionUtils.isEmpty(users)) {
            BaseResultDto baseResultDto = userManagerClient.importUsers(users);
            // As with organizations, result code 0 is the only success value.
            if (baseResultDto.getCode() == 0) {
                return true;
            }
            return false;
        } else {
            throw new IllegalArgumentException("导入空数据！");
        }
    }

    private List<RoleDto> getRoleDtos(MultipartFile file) throws IOException {
        List<RoleDto> roleDtos = Lists.newArrayList();
        Workbook workbook = new HSSFWorkbook(file.getInputStream());
        Sheet sheet = workbook.getSheetAt(0);
        int rownum = sheet.getLastRowNum() + 1;
        for (int i = 1; i < rownum; i++) {
            Row row = sheet.getRow(i);
            if (row != null) {
                roleDtos.add(getRoleDto(row));
            }
        }
        return roleDtos;
    }

    private RoleDto getRoleDto(Row row) {
        RoleDto dto = new RoleDto();
        dto.setEnabled(1);
        // Uses the same column bounds as getregionDto, so columns 0 and 1 are always checked.
        for (int j = row.getFirstCellNum(); j < Math.max(row.getLastCellNum(), 2); j++) {
            Cell celldata = row.getCell(j);
            if (j == 0) {
                // Column 0 fills alias and column 1 fills name. Parent roles in column 2 become
                // DTOs carrying only a name, so they must match column 1 of other role rows.
                dto.setAlias(getValue(celldata,false, "名称"));
            } else if (j == 1) {
                dto.setName(getValue(celldata,false, "编码"));
            } else if (j == 2) {
                dto.setParentRecords(getRoles(getValue(celldata,true, null)));
            } else if (j == 3) {
                // Column 3 lists organization codes, separated by commas.
                dto.setOrgRecords(getOrgs(getValue(celldata,true, null)));
            }
        }
        return dto;
    }

    private List<UserDto> getUserDtos(MultipartFile file) throws IOException {
        List<UserDto> userDtos = new ArrayList<>();
        Workbook workbook = new HSSFWorkbook(file.getInputStream());
        Sheet sheet = workbook.getSheetAt(0);
        int rownum = sheet.getLastRowNum() + 1;
        for (int i = 1; i < rownum; i++) {
            Row row = sheet.getRow(i);
            if (row != null) {
                userDtos.add(getUserDto(row));
            }
        }
        return userDtos;
    }

    private UserDto getUserDto(Row row) {
        UserDto dto = new UserDto();
        dto.setEnabled(1);
        // The default password is set before the loop. Column 4 replaces it only when non-blank,
        // so a missing or blank cell keeps the default.
        dto.setPassword("123456");
        for (int j = row.getFirstCellNum(); j < Math.max(row.getLastCellNum(), 2); j++) {
            Cell celldata = row.getCell(j);
            if (j == 0) {
                dto.setUsername(getValue(celldata,false, "用户名"));
            } else if (j == 1) {
                dto.setAlias(getValue(celldata,false, "姓名"));
            } else if (j == 2) {
                // Columns 2 and 3 hold comma-separated role names and organization codes, expanded
                // by getRoles and getOrgs.
                dto.setRoleRecordList(getRoles(getValue(celldata,true, null)));
            } else if (j == 3) {
                dto.setOrgRecordList(getOrgs(getValue(celldata,true, null)));
            } else if(j == 4){
                String pwd = getValue(celldata, true, null);
                if(!StringUtils.isEmpty(pwd)){
                    dto.setPassword(pwd);
                }
            } else if(j == 5){
                // The remaining optional columns are stored as read: null for an absent cell, ""
                // for a blank one.
                dto.setSequenceNumber(getValue(celldata,true,null));
            } else if(j == 6){
                dto.setGender(getValue(celldata,true,null));
            } else if(j == 7){
                dto.setMobile(getValue(celldata,true,null));
            } else if(j == 8){
                dto.setEmail(getValue(celldata,true,null));
            }
        }
        return dto;
    }

    private List<OrganizationDto> getOrgs(String orgCodes) {
        // A null or "" input returns an empty list rather than null.
        if (!StringUtils.isEmpty(orgCodes)) {
            String temp = "";
            // 全角转半角
            if (orgCodes.contains("，")) {
                // Full-width commas are turned into ASCII commas so both separators split the
                // list, e.g. "A，B,A" becomes "A,B,A".
                temp = orgCodes.replace("，" , ",");
            } else {
                temp = orgCodes;
            }
            // 封装orgcodes
            Set<String> codes = StringUtils.commaDelimitedListToSet(temp);
            // The set collapses duplicates, so "A,B,A" yields two DTOs, A and B. Each DTO carries
            // only its code.
            if (!CollectionUtils.isEmpty(codes)) {
                List<OrganizationDto> dtos = new ArrayList<>();
                codes.stream().forEach((String s) -> {
                    OrganizationDto dto = new OrganizationDto();
                    dto.setCode(s);
                    dtos.add(dto);
                });
                return dtos;
            }
        }
        // Collections.emptyList is an unmodifiable shared instance, so callers must not add to the
        // returned list.
        return Collections.emptyList();
    }

    private List<RoleDto> getRoles(String roleCodes) {
        if (!StringUtils.isEmpty(roleCodes)) {
            String roles = "";
            // 全角转半角
            if (roleCodes.contains("，")) {
                roles = roleCodes.replace("，" , ",");
            } else {
                roles = roleCodes;
            }

            // 封装rolecodes
            Set<String> codes = StringUtils.commaDelimitedListToSet(roles);
            if (!CollectionUtils.isEmpty(codes)) {
                List<RoleDto> roleDtos = new ArrayList<>();
                codes.stream().forEach((String s) -> {
                    RoleDto roleDto = new RoleDto();
                    // Role references are keyed by name, the field filled from the code column in
                    // getRoleDto.
                    roleDto.setName(s);
                    roleDtos.add(roleDto);
                });
                return roleDtos;
            }
        }
        return Collections.emptyList();
    }

    private List<OrganizationDto> getOrgDtos(MultipartFile file) throws IOException {
        List<OrganizationDto> organizationDtos = new ArrayList<>();
        Workbook workbook = new HSSFWorkbook(file.getInputStream());
        Sheet sheet = workbook.getSheetAt(0);
        // Same header-skipping, null-row-skipping scheme as getRegionDtos.
        int rownum = sheet.getLastRowNum() + 1;
        for (int i = 1; i < rownum; i++) {
            Row row = sheet.getRow(i);
            if (row != null) {
                organizationDtos.add(getOrgDto(row));
            }
        }
        return organizationDtos;
    }

    private OrganizationDto getOrgDto(Row row) {
        OrganizationDto dto = new OrganizationDto();
        dto.setEnabled(1);

        for (int j = row.getFirstCellNum(); j < Math.max(row.getLastCellNum(), 2); j++) {
            Cell celldata = row.getCell(j);
            switch (j) {
                case 0:
                    // Columns 0 (name) and 1 (code) are required. Columns 2–5 are optional: region
                    // name, region code, then parent code, parent name. Note the code/name order
                    // differs between the region pair and the parent pair.
                    dto.setName(getValue(celldata, false, "组织名称"));
                    break;
                case 1:
                    dto.setCode(getValue(celldata, false, "组织编码"));
                    break;
                case 2:
                    dto.setRegionName(getValue(celldata, true, null));
                    break;
                case 3:
                    dto.setRegionCode(getValue(celldata, true, null));
                    break;
                case 4:
                    dto.setParentCode(getValue(celldata, true, null));
                    break;
                case 5:
                    dto.setParentName(getValue(celldata, true, null));
                    break;
                default:
                    break;
            }
        }
        return dto;
    }

    private String getValue(Cell celldata, boolean isAllowNull ,String errorName) {
        String value = null;
        if (null != celldata) {
            // Forcing string type makes numeric cells read as their digits, e.g. a code typed as
            // the number 1001 reads "1001" rather than "1001.0". This also changes the cell's type
            // in the in-memory workbook.
            celldata.setCellType(Cell.CELL_TYPE_STRING);
            // Trimming makes a whitespace-only cell count as empty for the required check.
            value = celldata.toString().trim();
        }
        // A required, empty value throws with the column label in the message. An optional one
        // returns null for an absent cell and "" for a blank cell.
        if (StringUtils.isEmpty(value) && !isAllowNull) {
            throw new IllegalArgumentException(errorName + "不能为空！");
        }
        return value;
    }
}
