package cn.syvatec.gtc.landplan.ghpx.ui;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.ghpx.YdglClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglZtghBzdwxxDTO;
import cn.syvatec.gtc.storage.clients.v1.FileClient;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.when;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * The ghpx UI through its own wiring; index-manage's and storage-app's clients are mocked.
 */
@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
@WithMockUser
public class GhpxUiApplicationTest {
    @Autowired
    private MockMvc mvc;
    @MockBean
    private UserManagerClient userManagerClient;
    @MockBean
    private DictClient dictClient;
    @MockBean
    private YdglClient ydglClient;
    @MockBean
    private StorageClient storageClient;
    @MockBean
    private FileClient fileClient;
    @Value("${upload.path}")
    private String uploadPath;

    @Test
    public void landUsePagesAndWordReport() throws Exception {
        TableRequestList list = new TableRequestList();
        list.setCount(1);
        when(ydglClient.getYdglZtghXmtbxxListPage(anyInt(), anyInt(), anyString())).thenReturn(list);
        mvc.perform(get("/ydgl/ydglZtghXmtbxxListPage").param("page", "1").param("limit", "10").param("params", "{}"))
                .andExpect(jsonPath("$.count", is(1)));
        YdglZtghBzdwxxDTO unit = new YdglZtghBzdwxxDTO();
        unit.setBzdwMc("编制单位甲");
        when(ydglClient.getYdglZtghBzdwxxListByXmId("X1")).thenReturn(Collections.singletonList(unit));
        mvc.perform(get("/ydgl/bzdwxxForm").param("id", "X1").param("index", "0"))
                .andExpect(status().isOk()).andExpect(content().string(containsString("编制单位甲")));
        mvc.perform(get("/ydgl/word/export").param("year", "2020")).andExpect(jsonPath("$.fileUrl", is("/ydgl/word/downLoad")));
        mvc.perform(get("/ydgl/word/downLoad")).andExpect(status().isOk())
                .andExpect(content().string(containsString("总体规划编制月报统计情况报告")));
    }

    @Test
    public void uploadedPictureIsTiled() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(300, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        StorageDto stored = new StorageDto();
        stored.setId("P1");
        stored.setName("map.png");
        stored.setType(2);
        when(fileClient.multipartUpload(any(), any(), any(), any(), isNull())).thenReturn(new StorageDto[]{stored});
        MultipartDto data = new MultipartDto();
        data.setData(png.toByteArray());
        when(storageClient.download("P1")).thenReturn(data);
        mvc.perform(multipart("/file/multipart/upload").file(new MockMultipartFile("file", "map.png", "image/png", png.toByteArray())).with(csrf()))
                .andExpect(jsonPath("$[0].id", is("P1")));
        File tile = new File(uploadPath, "P1/map/map_files/9/1_0.jpg");
        for (int i = 0; i < 50 && !tile.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(tile.exists());
        assertTrue(new File(uploadPath, "P1/map/map.xml").exists());
    }
}
