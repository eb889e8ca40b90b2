/*
 * Boots the whole aggregate program on a random port and drives it over real HTTP through
 * TestRestTemplate. setUp writes small PNG fixtures into the cache folder, clears both
 * repositories, and saves one Resource that owns every capable the helper builds. Each test stores
 * source capables whose addresses point back at this server, then stores an aggregate or split
 * capable that refers to them by id in its info JSON. It requests the handler and checks single
 * pixels of the decoded answer. ResourceClient is the one mocked bean.
 */
package cn.syvatec.gtc.resource.aggregate;

import cn.syvatec.gtc.resource.aggregate.dao.CapableRepo;
import cn.syvatec.gtc.resource.aggregate.dao.ResourceRepo;
import cn.syvatec.gtc.resource.clients.resource.ResourceClient;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.CapableView;
import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;
import cn.syvatec.gtc.resource.domain.resource.metadata.Resource;

import com.alibaba.fastjson.JSON;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.junit4.SpringRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.BDDMockito.given;

/**
 * The aggregate, split and cache handlers through the program's own wiring (H2, real HTTP). The
 * source services are this program's own /rest/cache, serving PNGs written by the test; the path
 * that a handler appends to a source address lands in that address's query (?p=).
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class AggregateAppTest {

    /**
     * Opaque red in ARGB form: alpha and red are 0xff, green and blue are 0. getRGB answers in
     * this same form, so pixels compare directly.
     */
    private static final int RED = 0xffff0000;

    @LocalServerPort
    private int port;
    @Autowired
    private TestRestTemplate rest;
    @Autowired
    private ResourceRepo resourceRepo;
    @Autowired
    private CapableRepo capableRepo;
    @MockBean
    private ResourceClient resourceClient;

    private Resource resource;

    @Before
    public void setUp() throws Exception {
        // Relative to the working directory; the tests assert that cached files appear here, so
        // the program's image cache is configured to this same folder.
        File dir = new File("target/test-cache");
        dir.mkdirs();
        // red.png: opaque red; half.png: a region mask, left half opaque, right half transparent;
        // dot.png: transparent with one blue pixel at (0, 0)
        BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        BufferedImage half = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        BufferedImage dot = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 4; y++) {
                red.setRGB(x, y, RED);
                if (x < 2) {
                    // Columns 0 and 1 become opaque black, and the rest keep the image's initial
                    // transparent zero, so alpha alone marks the region.
                    half.setRGB(x, y, 0xff000000);
                }
            }
        }
        dot.setRGB(0, 0, 0xff0000ff);
        ImageIO.write(red, "png", new File(dir, "red.png"));
        ImageIO.write(half, "png", new File(dir, "half.png"));
        ImageIO.write(dot, "png", new File(dir, "dot.png"));
        // Capables are deleted first because each one holds a reference to a resource.
        capableRepo.deleteAll();
        resourceRepo.deleteAll();
        // One fresh resource per test; its generated id forms every handler path below.
        resource = resourceRepo.save(new Resource());
    }

    /**
     * Saves a capable under the shared resource. The info object is serialized to JSON text, and
     * null info stays null.
     */
    private Capable capable(CapableType type, String url, Object info) {
        Capable capable = new Capable();
        capable.setResource(resource);
        capable.setType(type);
        capable.setUrl(url);
        capable.setInfo(info == null ? null : JSON.toJSONString(info));
        return capableRepo.save(capable);
    }

    /**
     * Builds one entry of the capable listing that the mocked resource client returns, with only
     * type and proxy address set.
     */
    private CapableView view(String type, String proxyUrl) {
        CapableView view = new CapableView();
        view.setType(type);
        view.setProxyUrl(proxyUrl);
        return view;
    }

    private BufferedImage image(byte[] data) throws Exception {
        return ImageIO.read(new ByteArrayInputStream(data));
    }

    @Test
    public void aggregateOverlaysComponentsAndCachesTheResult() throws Exception {
        String base = "http://127.0.0.1:" + port + "/rest/cache";
        Capable red = capable(CapableType.ags_rest, base + "/red.png?p=", null);
        Capable dot = capable(CapableType.ags_tile, base + "/dot.png?p=", null);
        capable(CapableType.ag_ags_rest, null, JSON.parseObject("{\"components\":[{\"capableId\":\"" + red.getId()
                + "\"},{\"capableId\":\"" + dot.getId() + "\"}]}"));

        // Appended to each source address, the trailing a only extends the p= query, so every
        // source request still fetches the named PNG; f=image asks for raw image bytes.
        ResponseEntity<byte[]> image = rest.getForEntity("/rest/aggregate/" + resource.getId() + "/ag_ags_rest/a?f=image", byte[].class);
        assertEquals(MediaType.IMAGE_PNG, image.getHeaders().getContentType());
        BufferedImage overlay = image(image.getBody());
        // Pixel (0, 0) is the dot's opaque blue over red, which shows that the second component is
        // drawn on top of the first in listed order.
        assertEquals(0xff0000ff, overlay.getRGB(0, 0));
        // Where the dot image is transparent, the red base shows through unchanged.
        assertEquals(RED, overlay.getRGB(3, 3));

        // f=json caches the same image and answers its address on this server
        String json = rest.getForObject("/rest/aggregate/" + resource.getId() + "/ag_ags_rest/a?f=json", String.class);
        // The JSON answer carries the cached image's address in its href field.
        String href = JSON.parseObject(json).getString("href");
        assertTrue(href, href.startsWith("http://localhost:" + port + "/rest/cache/"));
        // The last path segment is the cached file's name; it is checked on disk and then fetched
        // back through the cache handler.
        String cached = href.substring(href.lastIndexOf('/') + 1);
        assertTrue(Files.exists(Paths.get("target/test-cache", cached)));
        assertEquals(0xff0000ff, image(rest.getForObject(href, byte[].class)).getRGB(0, 0));

        // A file absent from the cache folder is answered with 404.
        assertEquals(404, rest.getForEntity("/rest/cache/missing.png", byte[].class).getStatusCodeValue());
        // The root path answers the program name as plain text; the last test relies on this to
        // see which proxy a request reached.
        assertEquals("resource-aggregate", rest.getForObject("/", String.class));
    }

    @Test
    public void aggregateDrawsWhatItCanAndAnswersAnErrorOtherwise() throws Exception {
        String base = "http://127.0.0.1:" + port + "/rest/cache";
        // An RGB image with no alpha channel, so that ImageIO can encode it as JPEG.
        BufferedImage white = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        // The graphics of a new BufferedImage draw in white by default, so this fills every pixel
        // white.
        white.getGraphics().fillRect(0, 0, 4, 4);
        ImageIO.write(white, "jpeg", new File("target/test-cache", "white.jpg"));
        Capable jpeg = capable(CapableType.ags_rest, base + "/white.jpg?p=", null);
        // Points at a file that is never written, so fetching this source answers 404 as shown in
        // the first test.
        Capable missing = capable(CapableType.ags_rest, base + "/missing.png?p=", null);
        Capable red = capable(CapableType.ags_rest, base + "/red.png?p=", null);
        // Shared prefix; each request below appends a path and a query.
        String aggregate = "/rest/aggregate/" + resource.getId() + "/ag_ags_rest/";

        // a JPEG source is overlaid and answered as a JPEG
        Capable aggregated = capable(CapableType.ag_ags_rest, null, JSON.parseObject("{\"components\":[{\"capableId\":\"" + jpeg.getId() + "\"}]}"));
        ResponseEntity<byte[]> image = rest.getForEntity(aggregate + "a?f=image", byte[].class);
        assertEquals(MediaType.IMAGE_JPEG, image.getHeaders().getContentType());
        // The alpha byte is masked off, so only the white colour bits are compared.
        assertEquals(0xffffff, image(image.getBody()).getRGB(1, 1) & 0xffffff);
        // a source that fails is left out of the overlay; its legend images answer an error
        capableRepo.delete(aggregated);
        // The previous aggregate was removed first, so the resource holds just one aggregate
        // capable of this type at a time.
        aggregated = capable(CapableType.ag_ags_rest, null, JSON.parseObject("{\"components\":[{\"capableId\":\"" + missing.getId()
                + "\"},{\"capableId\":\"" + red.getId() + "\"}]}"));
        // With the failing source left out, red from the remaining source still covers pixel (3,
        // 3).
        assertEquals(RED, image(rest.getForObject(aggregate + "a?f=image", byte[].class)).getRGB(3, 3));
        assertEquals(502, rest.getForEntity(aggregate + "images/x.png", byte[].class).getStatusCodeValue());
        // with no components there is nothing to draw or cache
        capableRepo.delete(aggregated);
        // This aggregate capable exists but lists no components.
        capable(CapableType.ag_ags_rest, null, JSON.parseObject("{\"components\":[]}"));
        // The 404 here comes from having nothing to draw, since the aggregate capable itself is
        // present.
        assertEquals(404, rest.getForEntity(aggregate + "a?f=json", String.class).getStatusCodeValue());
    }

    @Test
    public void splitKeepsOnlyThePartInsideTheRegion() throws Exception {
        String base = "http://127.0.0.1:" + port + "/rest/cache";
        // The source serves opaque red over the whole 4 by 4 image.
        Capable src = capable(CapableType.ags_rest, base + "/red.png?p=", null);
        // The split info names the source by capable id and describes the region service by url,
        // layer, code field and value; its url serves half.png, so the left half is the region.
        capable(CapableType.sp_ags_rest, null, JSON.parseObject("{\"src\":{\"capableId\":\"" + src.getId()
                + "\"},\"dest\":{\"url\":\"" + base + "/half.png?p=\",\"layer\":\"0\",\"field\":\"XZQDM\",\"value\":\"320100\"}}"));

        BufferedImage split = image(rest.getForObject("/rest/split/" + resource.getId() + "/sp_ags_rest/a?f=image", byte[].class));
        // Inside the region, the red source pixel is kept at full opacity, so the split used an
        // alpha factor of 1.
        assertEquals(RED, split.getRGB(0, 0));
        // Outside the region, the alpha byte is 0, so the pixel is transparent.
        assertEquals(0, split.getRGB(3, 0) >>> 24);

        // the general split of a SuperMap source without a region set-up for its wkid passes the
        // source image through
        capable(CapableType.spm_rest, base + "/red.png?p=", null);
        // The gsc handler takes the region through the regionCode parameter and answers the source
        // image unchanged here.
        BufferedImage passed = image(rest.getForObject("/rest/gsc/" + resource.getId() + "/spm_rest/a?regionCode=320100", byte[].class));
        assertEquals(RED, passed.getRGB(3, 3));
        // The bare gsc path, with no trailing path, answers a fixed JSON status.
        assertEquals("{\"status\":\"ok\"}", rest.getForObject("/rest/gsc/" + resource.getId() + "/spm_rest", String.class));
    }

    @Test
    public void bareRequestGoesToTheProxyOfTheSourceCapableType() throws Exception {
        // resource-core lists an ags_tile capable (its proxy takes no POST) before the ags_rest source
        Capable src = capable(CapableType.ags_rest, null, null);
        // The source capable has no address of its own; the bare request is routed through the
        // proxy that the mocked listing gives for its type.
        capable(CapableType.sp_ags_rest, null, JSON.parseObject("{\"src\":{\"capableId\":\"" + src.getId() + "\"}}"));
        // The ags_rest proxy is this program's root, which answers the program name, so receiving
        // that text proves that the ags_rest entry was chosen and the earlier ags_tile entry was
        // passed over.
        given(resourceClient.findCapableByResId(resource.getId())).willReturn(Arrays.asList(
                view("ags_tile", "http://127.0.0.1:" + port + "/rest/cache/red.png"), view("ags_rest", "http://127.0.0.1:" + port + "/")));
        assertEquals("resource-aggregate", rest.getForObject("/rest/split/" + resource.getId() + "/sp_ags_rest", String.class));
        // a resource without capables at resource-core is not found
        given(resourceClient.findCapableByResId(resource.getId())).willReturn(new ArrayList<>());
        // An empty listing gives 404, even though the split capable and its source still exist in
        // the local repository.
        assertEquals(404, rest.getForEntity("/rest/split/" + resource.getId() + "/sp_ags_rest", String.class).getStatusCodeValue());
    }
}
