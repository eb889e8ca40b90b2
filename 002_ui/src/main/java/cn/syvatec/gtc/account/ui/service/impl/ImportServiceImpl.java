/*
 * Turns an uploaded Excel sheet into DTOs for organizations, users, roles or regions and sends the
 * whole list to the matching manager client in one call. imports checks the file extension, picks
 * an importer by the code string, and turns any exception into an error result. Each importer
 * reads only the first sheet, skips row 0 as a header, builds one DTO per existing row from a
 * fixed column layout, and throws when no rows are found. Cells are read through getValue, which
 * throws for a blank required column, so one bad row fails the whole import before anything is
 * sent.
 */
package cn.syvatec.gtc.account.ui.service.impl;

import cn.syvatec.gtc.account.ui.service.ImportService;
import cn.syvatec.gtc.account.ui.util.BaseBuilder;
import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.RegionManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.BaseResultDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RegionDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ImportServiceImpl implements ImportService {
    final static Logger log = LoggerFactory.getLogger(ImportServiceImpl.class);

    @Autowired
    private OrganizationManagerClient organizationManagerClient;

    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private RoleManagerClient roleManagerClient;

    @Autowired
    private RegionManagerClient regionManagerClient;

    @Override
    public BaseResultDto imports(MultipartFile file, String code) {
        // a file name without an extension is rejected as a wrong template format
        if (file.getOriginalFilename().lastIndexOf('.') < 0) {
            return new BaseResultDto(BaseResultDto.BaseResultCode.FAILURE.intValue(), "导入模板格式不正确");
        }
        // fileType runs from the last dot to the end, so "users.xls" gives ".xls". The contains
        // test also accepts ".xlsx", but every reader below opens the file with HSSFWorkbook, so
        // such a file fails there and is reported through the catch block.
        String fileType = file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf('.'), file.getOriginalFilename().length());
        if (!fileType.contains(".xls")) {
            return new BaseResultDto(BaseResultDto.BaseResultCode.FAILURE.intValue(), "导入模板格式不正确");
        }
        try {
            // Only these four codes import anything. Any other code, null included, skips the
            // import and returns the default BaseResultDto. Only the user branch returns the
            // client's result; the boolean results of the other three are dropped.
            if ("orgnization".equals(code)) {
                orgImorts(file);
            } else if ("user".equals(code)) {
                return userImports(file);
            } else if ("role".equals(code)) {
                roleImports(file);
            } else if ("region".equals(code)) {
                regionImports(file);
            }
        } catch (Exception e) {
            // Parse errors, empty-data and blank-field IllegalArgumentExceptions, and client
            // failures all end here. The getValue messages carry the missing column's label.
            log.warn("imports", e);
            return BaseBuilder.errorBuild(null, e);
        }
        return new BaseResultDto();
    }

    /**
     * The empty list is rejected before the client is called, so a sheet with only a header row,
     * or no rows at all, ends as an error result rather than an empty import.
     */
    private boolean regionImports(MultipartFile file) throws IOException {
        List<RegionDto> regionDtos = getRegionDtos(file);
        if (CollectionUtils.isEmpty(regionDtos)) {
            throw new IllegalArgumentException("导入空数据！");
        }
        return regionManagerClient.importRegions(regionDtos);
    }

    /**
     * Column 0 holds the code and column 1 the name, both required, and column 2 the optional
     * parent code. Any cells past column 2 are visited but ignored.
     */
    private RegionDto getregionDto(Row row) {
        RegionDto dto = new RegionDto();
        dto.setEnabled(1);
        // Columns 0 and 1 are always visited, then any cells up to the row's last defined cell.
        // Gaps give null cells, which getValue treats as blank, so a row with no cells throws.
        for (int j = 0; j < Math.max(row.getLastCellNum(), 2); j++) {
            Cell celldata = row.getCell(j);
            switch (j) {
                case 0:
                    dto.setCode(this.getValue(celldata, false, "区划编码"));
                    break;
                case 1:
                    dto.setName(this.getValue(celldata, false, "区划名称"));
                    break;
                case 2:
                    dto.setParentCode(this.getValue(celldata, true, null));
                    break;
            }
        }
        return dto;
    }

    private List<RegionDto> getRegionDtos(MultipartFile file) throws IOException {
        List<RegionDto> regionDtos = Lists.newArrayList();
        try (Workbook workbook = new HSSFWorkbook(file.getInputStream())) {
            Sheet sheet = workbook.getSheetAt(0);
            // getLastRowNum is zero-based, so adding one gives the row count, and starting at 1
            // skips the header. With a header and three data rows, getLastRowNum is 3, rownum is
            // 4, and rows 1 to 3 are read.
            int rownum = sheet.getLastRowNum() + 1;
            for (int i = 1; i < rownum; i++) {
                Row row = sheet.getRow(i);
                // Rows that were never created come back null and are skipped, so gaps in the
                // sheet do not fail the import. A row that exists but has blank required cells
                // still throws.
                if (row != null) {
                    regionDtos.add(this.getregionDto(row));
                }
            }
        }
        return regionDtos;
    }

    private boolean roleImports(MultipartFile file) throws IOException {
        List<RoleDto> roleDtos = getRoleDtos(file);
        if (!CollectionUtils.isEmpty(roleDtos)) {
            return roleManagerClient.importRoles(roleDtos);
        } else {
            throw new IllegalArgumentException("导入空数据！");
        }
    }

    private boolean orgImorts(MultipartFile file) throws IOException {
        List<OrganizationDto> orgs = getOrgDtos(file);
        if (!CollectionUtils.isEmpty(orgs)) {
            return organizationManagerClient.createOrgs(orgs);
        } else {
            throw new IllegalArgumentException("导入空数据！");
        }
    }

    /**
     * Unlike the other importers, this one returns the client's BaseResultDto, which imports
     * passes back to its caller.
     */
    private BaseResultDto userImports(MultipartFile file) throws IOException {
        List<UserDto> users = getUserDtos(file);
        if (!CollectionUtils.isEmpty(users)) {
            return userManagerClient.importUsers(users);
        } else {
            throw new IllegalArgumentException("导入空数据！");
        }
    }

    private List<RoleDto> getRoleDtos(MultipartFile file) throws IOException {
        List<RoleDto> roleDtos = Lists.newArrayList();
        try (Workbook workbook = new HSSFWorkbook(file.getInputStream())) {
            Sheet sheet = workbook.getSheetAt(0);
            int rownum = sheet.getLastRowNum() + 1;
            for (int i = 1; i < rownum; i++) {
                Row row = sheet.getRow(i);
                if (row != null) {
                    roleDtos.add(getRoleDto(row));
                }
            }
        }
        return roleDtos;
    }

    /**
     * Column 0 goes to alias and column 1 to name, both required. Columns 2 and 3 are optional
     * comma lists of role names and organization codes, turned into stub DTOs by getRoles and
     * getOrgs.
     */
    private RoleDto getRoleDto(Row row) {
        RoleDto dto = new RoleDto();
        dto.setEnabled(1);
        for (int j = 0; j < Math.max(row.getLastCellNum(), 2); j++) {
            Cell celldata = row.getCell(j);
            if (j == 0) {
                dto.setAlias(this.getValue(celldata, false, "名称"));
            } else if (j == 1) {
                dto.setName(this.getValue(celldata, false, "编码"));
            } else if (j == 2) {
                dto.setParentRecords(this.getRoles(this.getValue(celldata, true, null)));
            } else if (j == 3) {
                dto.setOrgRecords(this.getOrgs(this.getValue(celldata, true, null)));
            }
        }
        return dto;
    }

    private List<UserDto> getUserDtos(MultipartFile file) throws IOException {
        List<UserDto> userDtos = new ArrayList<>();
        try (Workbook workbook = new HSSFWorkbook(file.getInputStream())) {
            Sheet sheet = workbook.getSheetAt(0);
            int rownum = sheet.getLastRowNum() + 1;
            for (int i = 1; i < rownum; i++) {
                Row row = sheet.getRow(i);
                if (row != null) {
                    userDtos.add(this.getUserDto(row));
                }
            }
        }
        return userDtos;
    }

    private UserDto getUserDto(Row row) {
        UserDto dto = new UserDto();
        dto.setEnabled(1);
        // A fixed default password is set before the columns are read. It is replaced only when
        // column 4 holds non-empty text, so every row without a password gets the same one.
        dto.setPassword("123456");
        // Columns 0 (username) and 1 (alias) are required. Columns 2 and 3 hold role names and
        // organization codes as comma lists, 5 to 8 are optional strings, and any column past 8 is
        // ignored.
        for (int j = 0; j < Math.max(row.getLastCellNum(), 2); j++) {
            Cell celldata = row.getCell(j);
            if (j == 0) {
                dto.setUsername(this.getValue(celldata, false, "用户名"));
            } else if (j == 1) {
                dto.setAlias(this.getValue(celldata, false, "姓名"));
            } else if (j == 2) {
                dto.setRoleRecordList(this.getRoles(this.getValue(celldata, true, null)));
            } else if (j == 3) {
                dto.setOrgRecordList(this.getOrgs(this.getValue(celldata, true, null)));
            } else if (j == 4) {
                String pwd = this.getValue(celldata, true, null);
                if (!StringUtils.isEmpty(pwd)) {
                    dto.setPassword(pwd);
                }
            } else if (j == 5) {
                dto.setSequenceNumber(this.getValue(celldata, true, null));
            } else if (j == 6) {
                dto.setGender(this.getValue(celldata, true, null));
            } else if (j == 7) {
                dto.setMobile(this.getValue(celldata, true, null));
            } else if (j == 8) {
                dto.setEmail(this.getValue(celldata, true, null));
            }
        }
        return dto;
    }

    /**
     * Builds stub OrganizationDtos that carry only a code. Full-width commas are first turned into
     * ASCII commas so both separators work: "A，B,A" becomes "A,B,A", and the set drops the repeat,
     * giving DTOs for A and B. Null or empty input gives the immutable Collections.emptyList().
     */
    private List<OrganizationDto> getOrgs(String orgCodes) {
        if (!StringUtils.isEmpty(orgCodes)) {
            String temp = "";
            if (orgCodes.contains("，")) {
                temp = orgCodes.replace("，", ",");
            } else {
                temp = orgCodes;
            }
            Set<String> codes = StringUtils.commaDelimitedListToSet(temp);
            if (!CollectionUtils.isEmpty(codes)) {
                List<OrganizationDto> dtos = new ArrayList<>();
                codes.stream().forEach(s -> {
                    OrganizationDto dto = new OrganizationDto();
                    dto.setCode(s);
                    dtos.add(dto);
                });
                return dtos;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Uses the same splitting as getOrgs, but each code becomes a RoleDto with only its name set,
     * matching how getRoleDto stores column 1 in name.
     */
    private List<RoleDto> getRoles(String roleCodes) {
        if (!StringUtils.isEmpty(roleCodes)) {
            String roles = "";
            if (roleCodes.contains("，")) {
                roles = roleCodes.replace("，", ",");
            } else {
                roles = roleCodes;
            }
            Set<String> codes = StringUtils.commaDelimitedListToSet(roles);
            if (!CollectionUtils.isEmpty(codes)) {
                List<RoleDto> roleDtos = new ArrayList<>();
                codes.stream().forEach(s -> {
                    RoleDto roleDto = new RoleDto();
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
        try (Workbook workbook = new HSSFWorkbook(file.getInputStream())) {
            Sheet sheet = workbook.getSheetAt(0);
            int rownum = sheet.getLastRowNum() + 1;
            for (int i = 1; i < rownum; i++) {
                Row row = sheet.getRow(i);
                if (row != null) {
                    organizationDtos.add(this.getOrgDto(row));
                }
            }
        }
        return organizationDtos;
    }

    /**
     * Columns 0 (name) and 1 (code) are required. Columns 2 to 5 are optional, in the order region
     * name, region code, parent code, parent name, so the region columns put the name first while
     * the parent columns put the code first.
     */
    private OrganizationDto getOrgDto(Row row) {
        OrganizationDto dto = new OrganizationDto();
        dto.setEnabled(1);
        for (int j = 0; j < Math.max(row.getLastCellNum(), 2); j++) {
            Cell celldata = row.getCell(j);
            switch (j) {
                case 0:
                    dto.setName(this.getValue(celldata, false, "组织名称"));
                    break;
                case 1:
                    dto.setCode(this.getValue(celldata, false, "组织编码"));
                    break;
                case 2:
                    dto.setRegionName(this.getValue(celldata, true, null));
                    break;
                case 3:
                    dto.setRegionCode(this.getValue(celldata, true, null));
                    break;
                case 4:
                    dto.setParentCode(this.getValue(celldata, true, null));
                    break;
                case 5:
                    dto.setParentName(this.getValue(celldata, true, null));
                    break;
            }
        }
        return dto;
    }

    /**
     * Returns the cell's trimmed text, or null for a missing cell. Whitespace-only text counts as
     * empty, and when isAllowNull is false it throws with errorName at the start of the message,
     * so required callers must pass a label.
     */
    private String getValue(Cell celldata, boolean isAllowNull, String errorName) {
        String value = null;
        if (null != celldata) {
            // Forcing the string type makes a numeric cell read as its digits, so a code typed as
            // 110000 comes back as "110000" rather than a double's text. The change touches only
            // the in-memory workbook.
            celldata.setCellType(Cell.CELL_TYPE_STRING);
            value = celldata.toString().trim();
        }
        if (StringUtils.isEmpty(value) && !isAllowNull) {
            throw new IllegalArgumentException(errorName + "不能为空！");
        }
        return value;
    }
}
