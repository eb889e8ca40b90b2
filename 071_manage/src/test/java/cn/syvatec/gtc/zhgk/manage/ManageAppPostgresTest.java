/*
 * Integration tests that boot the manage application on a local PostgreSQL, with its two remote
 * clients pointed at a local port where nothing listens and with discovery, config and tracing
 * off. They call endpoints through MockMvc and check the rows with JdbcTemplate. Each test marks
 * its rows with a random UUID in mc and deletes them in finally, so a run leaves no rows behind
 * and never collides with other data. The import tests write xlsx workbooks with POI and post only
 * the file path.
 */
package cn.syvatec.gtc.zhgk.manage;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * bigScreen-manage on the PostgreSQL that .ci/run starts (database zhgk), whose integer and numeric
 * columns take no text, unlike H2's PostgreSQL mode.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = App.class, properties = {
        "spring.datasource.url=jdbc:postgresql://127.0.0.1:5432/zhgk", "spring.datasource.username=postgres",
        "spring.datasource.password=postgres", "zfxcClient.url=http://127.0.0.1:1/leas", "hystClient.url=http://127.0.0.1:1/insight",
        "eureka.client.enabled=false", "spring.cloud.config.enabled=false", "spring.zipkin.enabled=false"})
@AutoConfigureMockMvc
@WithMockUser
public class ManageAppPostgresTest {
    @Autowired
    MockMvc mvc;

    @Autowired
    JdbcTemplate jdbc;

    // This is the same upload.path that the application reads, so test workbooks land in the
    // folder the import accepts.
    @Value("${upload.path}")
    String uploadPath;

    // Creates the folder when needed and a uniquely named .xlsx file inside it.
    private File excelInUploadFolder() throws Exception {
        new File(uploadPath).mkdirs();
        return File.createTempFile("import", ".xlsx", new File(uploadPath));
    }

    @Test
    public void anExcelSheetIsImportedIntoTheIntegerAndNumericColumns() throws Exception {
        String mc = UUID.randomUUID().toString();
        File excel = excelInUploadFolder();
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(excel)) {
            Sheet sheet = workbook.createSheet();
            String[] titles = {"XZQ", "ND", "MC", "SL"};
            // The header sits on row index 2, with data on the two rows below it, in the layout
            // the import reads.
            Row title = sheet.createRow(2);
            for (int i = 0; i < titles.length; i++) {
                title.createCell(i).setCellValue(titles[i]);
            }
            for (int r = 3; r < 5; r++) {
                Row row = sheet.createRow(r);
                // Row index 3 holds numeric cells, so SL is 3 + 0.25 = 3.25.
                row.createCell(0).setCellValue(3701);
                row.createCell(1).setCellValue(2020);
                row.createCell(2).setCellValue(mc);
                row.createCell(3).setCellValue(r + 0.25);
                // On row index 4, XZQ, ND and SL are replaced with text, SL as 4.25. The integer
                // and numeric columns must still take these values.
                if (r == 4) { // numbers typed as text cells
                    row.createCell(0).setCellValue("3702");
                    row.createCell(1).setCellValue("2020");
                    row.createCell(3).setCellValue("4.25");
                }
            }
            workbook.write(out);
        }
        try {
            // Only the path is sent, as the excel parameter, and tableName picks the target table.
            String result = mvc.perform(post("/manage/v1/saveFile").param("excel", excel.getPath()).param("tableName", "zhgk_xzzb"))
                    .andReturn().getResponse().getContentAsString();
            JsonNode counts = new ObjectMapper().readTree(result);
            // The reply is the assertion message, so a failure shows what the server answered.
            assertEquals(result, 2, counts.get("successCount").asInt());
            assertEquals(0, counts.get("failCount").asInt());
            // 3.25 + 4.25 = 7.5. Stripping zeros makes the summed 7.50 compare equal to 7.5 as
            // text.
            assertEquals("7.5", jdbc.queryForObject("select sum(sl) from zhgk_xzzb where mc = ?", java.math.BigDecimal.class, mc)
                    .stripTrailingZeros().toPlainString());
        } finally {
            // Cleanup runs even when an assertion fails.
            jdbc.update("delete from zhgk_xzzb where mc = ?", mc);
            excel.delete();
        }
    }

    @Test
    public void eachSheetOfAWorkbookIsImportedOnce() throws Exception {
        String mc = UUID.randomUUID().toString();
        File excel = excelInUploadFolder();
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(excel)) {
            // Two sheets, each with one data row whose SL is 1 or 2.
            for (int s = 1; s <= 2; s++) {
                Sheet sheet = workbook.createSheet();
                Row title = sheet.createRow(2);
                title.createCell(0).setCellValue("MC");
                title.createCell(1).setCellValue("SL");
                Row row = sheet.createRow(3);
                row.createCell(0).setCellValue(mc);
                row.createCell(1).setCellValue(s);
            }
            workbook.write(out);
        }
        try {
            String result = mvc.perform(post("/manage/v1/saveFile").param("excel", excel.getPath()).param("tableName", "zhgk_xzzb"))
                    .andReturn().getResponse().getContentAsString();
            assertEquals(result, 2, new ObjectMapper().readTree(result).get("successCount").asInt());
            // Exactly two rows are expected, one per sheet, so a sheet imported twice or skipped
            // fails the check.
            assertEquals(Integer.valueOf(2), jdbc.queryForObject("select count(*) from zhgk_xzzb where mc = ?", Integer.class, mc));
        } finally {
            jdbc.update("delete from zhgk_xzzb where mc = ?", mc);
            excel.delete();
        }
    }

    @Test
    public void aWorkbookOutsideTheUploadFolderIsNotRead() throws Exception {
        String mc = UUID.randomUUID().toString();
        // Without a folder argument the file goes to the system temp folder, outside upload.path.
        File excel = File.createTempFile("import", ".xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(excel)) {
            workbook.createSheet().createRow(2).createCell(0).setCellValue("MC");
            workbook.getSheetAt(0).createRow(3).createCell(0).setCellValue(mc);
            workbook.write(out);
        }
        try {
            // The reply is not checked; only the absence of rows with this mc counts.
            mvc.perform(post("/manage/v1/saveFile").param("excel", excel.getPath()).param("tableName", "zhgk_xzzb"));
            assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from zhgk_xzzb where mc = ?", Integer.class, mc));
        } finally {
            jdbc.update("delete from zhgk_xzzb where mc = ?", mc);
            excel.delete();
        }
    }

    @Test
    public void landUseIsListedByRegion() throws Exception {
        String mc = UUID.randomUUID().toString();
        // Two rows in regions 3701 and 3702 share this mc.
        jdbc.update("insert into zhgk_jsydzs (id, xzq, nd, mc, crsj) values (?, 3701, 2020, ?, now()), (?, 3702, 2020, ?, now())",
                mc + "1", mc, mc + "2", mc);
        try {
            String body = mvc.perform(post("/manage/v1/getJsydzsData").param("page", "1").param("limit", "10")
                    .param("params", "{\"xzq\":\"3702,3703\"}")).andReturn().getResponse().getContentAsString();
            JsonNode page = new ObjectMapper().readTree(body);
            int found = 0;
            for (JsonNode row : page.get("data")) {
                found += mc.equals(row.get("mc").asText()) ? 1 : 0;
                // Each returned row must be in 3702, and exactly one carries this mc, so the 3701
                // row was filtered out.
                assertEquals(3702, row.get("xzq").asInt());
            }
            assertEquals(body, 1, found);
        } finally {
            jdbc.update("delete from zhgk_jsydzs where mc = ?", mc);
        }
    }
}
