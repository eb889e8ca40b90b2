/*
 * Tests the web controller through MockMvc against a JSON data file under target, which the path
 * property points to. A class-level setup writes a known title and note in UTF-8 before any test
 * runs. Tests that save overwrite the file and then call writeData again, because JUnit fixes no
 * order between tests. Each test checks the view name, the model or the rendered HTML for one
 * endpoint.
 */
package cn.syvatec.gtc.picc.web;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

@RunWith(SpringRunner.class)
@SpringBootTest(properties = "path=target/picc-test.json")
@AutoConfigureMockMvc
public class IndexControllerTest {

    @Autowired
    private MockMvc mvc;

    @BeforeClass
    public static void writeData() throws Exception {
        // The title is non-ASCII, so the index test would fail if the file were read with any
        // charset other than UTF-8. The note key is what the edit form must turn into an input.
        Files.write(Paths.get("target/picc-test.json"), "{\"title\":\"连接\",\"note\":\"n\"}".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void indexShowsTheTitleReadAsUtf8() throws Exception {
        mvc.perform(get("/")).andExpect(view().name("views/index"))
                .andExpect(model().attribute("title", "连接"))
                .andExpect(content().string(containsString("<h1>连接</h1>")));
    }

    @Test
    public void editShowsAFormForEachEntry() throws Exception {
        mvc.perform(get("/edit")).andExpect(view().name("views/edit"))
                .andExpect(content().string(containsString("name=\"note\"")));
    }

    @Test
    public void saveWritesTheFormAsJson() throws Exception {
        mvc.perform(post("/save").param("title", "t2").param("note", "n2"))
                .andExpect(content().string("success"));
        // The file is read back as UTF-8 to confirm that the form fields were written out as JSON
        // keys.
        String saved = new String(Files.readAllBytes(Paths.get("target/picc-test.json")), StandardCharsets.UTF_8);
        assertTrue(saved.contains("\"title\":\"t2\""));
        // Puts back the original content, because the save replaced it. Without this step, later
        // tests would see title t2.
        writeData();
    }

    @Test
    public void indexShowsDataSavedWithoutATitle() throws Exception {
        mvc.perform(post("/save").param("note", "n3")).andExpect(content().string("success"));
        // Saving without a title must give an index model whose title is the empty string, not a
        // missing attribute.
        mvc.perform(get("/")).andExpect(view().name("views/index")).andExpect(model().attribute("title", ""));
        writeData();
    }

    @Test
    public void testPage() throws Exception {
        // This endpoint renders the view named index, not views/index like the root page.
        mvc.perform(get("/test")).andExpect(view().name("index"));
    }
}
