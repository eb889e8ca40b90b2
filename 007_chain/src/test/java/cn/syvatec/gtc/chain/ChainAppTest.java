/*
 * Runs the chain service on a random port together with the stubs.chain classes for the network
 * and peer host, and drives it through MockMvc: sign-in and sign-out, the chain invoke and query
 * handlers, XSD checking and signing of bdc messages, chaincode generation, upload and download,
 * and paged data queries. Peer and orderer share port 17151 and ssh uses 12322, while the CA
 * address follows the server port and is set before each test. All tests share one context, so
 * ledger rows, the enrollment file and chaincode folders outlive a test. Tests use distinct keys
 * and chaincode names, and cleanUp deletes the files at the end.
 */
package cn.syvatec.gtc.chain;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.syvatec.estateplat.model.exchange.national.MessageModel;
import cn.syvatec.gtc.chain.property.FabricClientProperties;
import cn.syvatec.gtc.chain.util.RsaUtil;
import cn.syvatec.gtc.chain.util.XmlEntityConvertUtil;
import cn.syvatec.gtc.chain.util.XmlUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

import stubs.chain.ChainAuthority;
import stubs.chain.ChainLedger;
import stubs.chain.FabricCaStandIn;
import stubs.chain.FabricPeerStandIn;
import stubs.chain.PeerHostSshStandIn;

/**
 * The chain service against the Fabric network and peer host stand-ins (stubs/chain) run in-process:
 * CA on this test's own port, peer/orderer and ssh on their own ports.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        classes = {ChainApp.class, ChainAuthority.class, ChainLedger.class, FabricCaStandIn.class, FabricPeerStandIn.class, PeerHostSshStandIn.class},
        properties = {"chain.peer.port=17151", "chain.ssh.port=12322", "chain.chaincodes=mycc:1.0,bdc:1.0",
                "blockchain.fabric.client.peer-server=grpc://127.0.0.1:17151", "blockchain.fabric.client.orderer-server=grpc://127.0.0.1:17151",
                "blockchain.fabric.account.file-suffix-name=.test-hfuser", "blockchain.xsd.xsd-path-bdcdyh=xsd/bdcdyh",
                "blockchain.fabric.peers[0].name=peer0", "blockchain.fabric.peers[0].url=grpc://127.0.0.1:17151",
                "blockchain.fabric.peers[0].shh-user=peer", "blockchain.fabric.peers[0].shh-pwd=peerpw", "blockchain.fabric.peers[0].shh-port=12322"})
@AutoConfigureMockMvc
public class ChainAppTest {

    // Base path of the chaincode management endpoints; every call under it in these tests carries
    // a signed-in session.
    private static final String CC = "/rest/ui/manage/chaincode";

    // Folder where generated and uploaded chaincode is written as name-version subfolders, e.g.
    // testgen-1.0; cleanUp removes the ones these tests create.
    private static final String GO_PATH = "/opt/gopath/src/";

    @Autowired
    private MockMvc mvc;

    @Autowired
    private FabricClientProperties clientProperties;

    // Spied so a test can capture the MessageModel handed to entityToXml while the real conversion
    // still runs.
    @SpyBean
    private XmlEntityConvertUtil xmlEntityConvertUtil;

    @LocalServerPort
    private int port;

    // The server port is chosen at random and known only once the context is up, so the CA address
    // cannot sit in the fixed properties and is set here before every test.
    @Before
    public void caOnThisPort() {
        clientProperties.setCaServer("http://127.0.0.1:" + port);
    }

    // Removes what the tests leave in the working folder: the admin enrollment file with the
    // .test-hfuser suffix, the message-sign key files and the three chaincode folders; absent ones
    // are skipped without error.
    @AfterClass
    public static void cleanUp() throws Exception {
        Files.deleteIfExists(Paths.get("admin.test-hfuser"));
        Files.deleteIfExists(Paths.get("message-sign.key"));
        Files.deleteIfExists(Paths.get("message-sign.pub"));
        FileUtils.deleteDirectory(new File(GO_PATH + "testgen-1.0"));
        FileUtils.deleteDirectory(new File(GO_PATH + "testup-2.0"));
        FileUtils.deleteDirectory(new File(GO_PATH + "testre-1.0"));
    }

    // Posts the login form with the org settings and returns the session from that request so
    // later calls carry its authentication; it asserts nothing, so a failed sign-in shows only in
    // the caller's checks.
    private MockHttpSession signIn(String password) throws Exception {
        return (MockHttpSession) mvc.perform(post("/login").param("username", "admin").param("password", password)
                .param("peerServer", "127.0.0.1").param("orgName", "org1").param("orgMsp", "Org1MSP"))
                .andReturn().getRequest().getSession();
    }

    // Calls the chain REST handler (invoke or query) without a session, sending channel,
    // chaincode, function and args as JSON; the status is 200 even when the chaincode fails, so
    // callers read the code, msg and data of the parsed body.
    private JSONObject chain(String handler, String channel, String chaincode, String fn, String... args) throws Exception {
        JSONObject body = new JSONObject();
        body.put("channelId", channel);
        body.put("chainCodeId", chaincode);
        body.put("funcName", fn);
        body.put("args", args);
        return JSON.parseObject(mvc.perform(post("/rest/v1/chain/" + handler).contentType(MediaType.APPLICATION_JSON).content(body.toJSONString()))
                .andExpect(status().isOk()).andReturn().getResponse().getContentAsString());
    }

    // MockMvc rethrows an exception escaping a handler wrapped in NestedServletException, so a
    // refusal is checked by its cause's message; fail's AssertionError is not caught here and
    // still fails the test.
    private void assertRefused(MockHttpServletRequestBuilder request, String message) throws Exception {
        try {
            mvc.perform(request);
            fail("refused expected");
        } catch (NestedServletException e) {
            assertTrue(e.getCause().getMessage().contains(message));
        }
    }

    @Test
    public void signInChecksThePasswordAtTheCaAndSignOutEndsTheSession() throws Exception {
        // the CA checks the password while the user's enrollment is not kept yet
        Files.deleteIfExists(Paths.get("admin.test-hfuser"));
        mvc.perform(post("/login").param("username", "admin").param("password", "wrong")
                .param("peerServer", "127.0.0.1").param("orgName", "org1").param("orgMsp", "Org1MSP"))
                .andExpect(redirectedUrl("/login?error=true"));
        // Without a session the protected index redirects to the login page.
        mvc.perform(get("/index")).andExpect(redirectedUrl("http://localhost/login"));
        MockHttpSession session = signIn("adminpw");
        mvc.perform(get("/index").session(session)).andExpect(status().isOk()).andExpect(content().string(containsString("/chaincode/manager")));
        // Logout redirects to the root, and the same session is then sent back to login.
        mvc.perform(get("/logout").session(session)).andExpect(redirectedUrl("/"));
        mvc.perform(get("/index").session(session)).andExpect(redirectedUrl("http://localhost/login"));
    }

    // The enrollment kept by the first good sign-in must not let a later wrong password through.
    @Test
    public void signInWithAKeptEnrollmentStillChecksThePassword() throws Exception {
        signIn("adminpw");
        assertTrue(Files.exists(Paths.get("admin.test-hfuser")));
        mvc.perform(post("/login").param("username", "admin").param("password", "wrong")
                .param("peerServer", "127.0.0.1").param("orgName", "org1").param("orgMsp", "Org1MSP"))
                .andExpect(redirectedUrl("/login?error=true"));
    }

    @Test
    public void indexPages() throws Exception {
        MockHttpSession session = signIn("adminpw");
        mvc.perform(get("/login")).andExpect(content().string(containsString("name=\"peerServer\"")));
        mvc.perform(get("/").session(session)).andExpect(content().string(containsString("/channel/manager")));
        mvc.perform(get("/border").session(session)).andExpect(content().string(containsString("/logout")));
        mvc.perform(get("/authUrl").session(session)).andExpect(content().string("http://127.0.0.1:8056/login"));
        mvc.perform(get("/channel/manager").session(session)).andExpect(content().string(containsString(CC + "/channels")));
        mvc.perform(get("/chaincode/manager").session(session)).andExpect(content().string(containsString("<td>float64</td>")));
        // The data page echoes the channel and chaincode it was opened for.
        mvc.perform(get("/data/manager").session(session).param("channelName", "mychannel").param("chainCodeName", "mycc"))
                .andExpect(content().string(containsString("通道：mychannel 链码：mycc")));
    }

    @Test
    public void writtenRecordIsReadBackWithItsHistory() throws Exception {
        // save with a key and a value returns that key as data.
        assertEquals("u1", chain("invoke", "mychannel", "mycc", "save", "u1", "{\"name\":\"a\"}").getString("data"));
        chain("invoke", "mychannel", "mycc", "save", "u1", "{\"name\":\"b\"}");
        assertEquals("{\"name\":\"b\"}", chain("query", "mychannel", "mycc", "query", "u1").getString("data"));
        // Key u1 is used by no other test, so its history holds exactly these two writes.
        assertEquals(2, JSON.parseArray(chain("query", "mychannel", "mycc", "history", "u1").getString("data")).size());

        // An unknown function still answers HTTP 200, with code 1 and the peer's error text in
        // msg.
        JSONObject failed = chain("query", "mychannel", "mycc", "nosuch", "u1");
        assertEquals(1, failed.getIntValue("code"));
        assertTrue(failed.getString("msg").contains("Invalid function name"));
    }

    @Test
    public void messageIsCheckedAgainstTheXsdOfItsType() throws Exception {
        String valid = "{\"headModel\":{\"areaCode\":\"320100\",\"recType\":\"1000101\",\"estateNum\":\"3201001234567890123456789012\"}}";
        String invalid = "{\"headModel\":{\"areaCode\":\"32AB\",\"recType\":\"1000101\",\"estateNum\":\"3201001234567890123456789012\"}}";
        String noXsd = "{\"headModel\":{\"areaCode\":\"320100\",\"recType\":\"9999999\",\"estateNum\":\"3201001234567890123456789012\"}}";
        // stored saves on bdc and reads the record back, so these checks see what the ledger holds
        // after validation.
        JSONObject stored = stored(valid);
        // A message valid for its recType's XSD is kept as sent, with no Checkcode field added.
        assertFalse(stored.containsKey("Checkcode"));
        assertEquals("320100", stored.getJSONObject("headModel").getString("areaCode"));
        // A non-numeric areaCode breaks an XSD facet, and the validation error text lands in
        // Checkcode.
        assertTrue(stored(invalid).getString("Checkcode").contains("'32AB' is not facet-valid"));
        // This recType is expected to get a Checkcode as well.
        assertTrue(stored(noXsd).containsKey("Checkcode"));
        // other chaincodes are not checked
        assertEquals("{\"x\":1}", chain("query", "mychannel", "mycc", "query",
                chain("invoke", "mychannel", "mycc", "save", "{\"x\":1}").getString("data")).getString("data"));
    }

    @Test
    public void messagesOfOneAreaOnOneDayGetDifferentBusinessIds() throws Exception {
        String message = "{\"headModel\":{\"areaCode\":\"320100\",\"recType\":\"1000101\",\"estateNum\":\"3201001234567890123456789012\"}}";
        // The spy is shared by every test in the context, so earlier calls are cleared before
        // counting.
        clearInvocations(xmlEntityConvertUtil);
        stored(message);
        stored(message);
        ArgumentCaptor<Object> signed = ArgumentCaptor.forClass(Object.class);
        // Each save on bdc converts the message to XML once; the two captured models must carry
        // different bizMsgIDs although area and content are the same.
        verify(xmlEntityConvertUtil, times(2)).entityToXml(signed.capture());
        assertNotEquals(((MessageModel) signed.getAllValues().get(0)).getHeadModel().getBizMsgID(),
                ((MessageModel) signed.getAllValues().get(1)).getHeadModel().getBizMsgID());
    }

    @Test
    public void signatureIsVerifiedWithThePublishedKeyAndTheKeyOutlastsARestart() throws Exception {
        String xml = "<Message><Head><DigitalSign/></Head></Message>";
        // setRsaSign returns the XML with a Base64 signature in /Message/Head/DigitalSign, and the
        // test reads the public key from message-sign.pub.
        String signed = RsaUtil.setRsaSign(xml);
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Files.readAllBytes(Paths.get("message-sign.pub")))));
        // The signature covers the UTF-8 bytes of the XML as given, with the DigitalSign element
        // still empty.
        verifier.update(xml.getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(XmlUtil.getTextByXpath("/Message/Head/DigitalSign", signed))));
        // the class loaded afresh, as on a restart, signs with the same key
        try (URLClassLoader restarted = new URLClassLoader(new URL[]{RsaUtil.class.getProtectionDomain().getCodeSource().getLocation()}, null)) {
            // SHA256withRSA signatures are deterministic, so an equal result shows the fresh copy
            // signed with the same key rather than a newly generated one.
            assertEquals(signed, restarted.loadClass(RsaUtil.class.getName()).getMethod("setRsaSign", String.class).invoke(null, xml));
        }
    }

    // Saves the message on the bdc chaincode, which returns the key it stored under, then queries
    // that key and parses the stored JSON.
    private JSONObject stored(String message) throws Exception {
        String key = chain("invoke", "mychannel", "bdc", "save", message).getString("data");
        return JSON.parseObject(chain("query", "mychannel", "bdc", "query", key).getString("data"));
    }

    @Test
    public void channelsAndChaincodesOfThePeer() throws Exception {
        MockHttpSession session = signIn("adminpw");
        mvc.perform(post(CC + "/channels").session(session)).andExpect(jsonPath("$[0].name").value("mychannel"));
        // Two chaincodes match chain.chaincodes=mycc:1.0,bdc:1.0, with bdc second and given an id.
        mvc.perform(get(CC).session(session)).andExpect(jsonPath("$.count").value(2))
                .andExpect(jsonPath("$.data[1].name").value("bdc")).andExpect(jsonPath("$.data[1].id").isNotEmpty());
        // Filtered by channel, each entry shows its endorsement system chaincode, here escc.
        mvc.perform(get(CC).session(session).param("channelName", "mychannel")).andExpect(jsonPath("$.data[0].escc").value("escc"));
    }

    @Test
    public void generatedChaincodeIsListedShownAndDownloaded() throws Exception {
        MockHttpSession session = signIn("adminpw");
        // One primary bean Item: id is the indexed primary key, tags is an array of string.
        String definition = "{\"chainCodeName\":\"testgen\",\"version\":\"1.0\",\"beanDefinitionList\":[{\"beanName\":\"Item\",\"isPrimary\":1,"
                + "\"goFieldDefinitionList\":[{\"isPrimaryKey\":1,\"isIndex\":1,\"fieldName\":\"id\",\"fieldType\":\"string\"},"
                + "{\"isPrimaryKey\":0,\"isIndex\":0,\"fieldName\":\"tags\",\"fieldType\":\"arr\",\"basicFieldType\":\"string\"}]}]}";
        mvc.perform(post(CC + "/generateCodeFile").session(session).contentType(MediaType.APPLICATION_JSON).content(definition))
                .andExpect(status().isOk());
        // The CouchDB index file lists only fields flagged isIndex, here just id; the MATE-INF
        // folder name is used as written.
        assertEquals("{\"index\":{\"fields\":[\"id\"]},\"name\":\"indexOnFields\",\"type\":\"json\"}",
                new String(Files.readAllBytes(Paths.get(GO_PATH + "testgen-1.0/MATE-INF/statedb/couchdb/indexes/testgen.json"))).trim());
        mvc.perform(get(CC + "/local").session(session)).andExpect(content().string(containsString("\"name\":\"testgen\",\"version\":\"1.0\"")))
                .andExpect(content().string(containsString("已生成")));
        // The local view is the generated Go source, where the arr field becomes Tags []string.
        mvc.perform(get(CC + "/context/local").session(session).param("path", "testgen-1.0").param("chainCodeName", "testgen"))
                .andExpect(content().string(containsString("Tags []string `json:\"tags\"`")));
        // The remote view shows the key built from the primary key field.
        mvc.perform(get(CC + "/context/remote").session(session).param("path", "testgen-1.0").param("chainCodeName", "testgen"))
                .andExpect(content().string(containsString("key := fmt.Sprint(bean.Id)")));
        mvc.perform(get(CC + "/download/local").session(session).param("path", "testgen-1.0"))
                .andExpect(content().contentType("application/zip"));
        // A path leading out of GO_PATH is refused with an error naming that rule.
        assertRefused(get(CC + "/context/local").session(session).param("path", "../..").param("chainCodeName", "etc"), "path is not under");
    }

    @Test
    public void uploadNeedsTheGoAndJsonFiles() throws Exception {
        MockHttpSession session = signIn("adminpw");
        MockMultipartFile go = new MockMultipartFile("file", "a.go", "text/plain", "package main".getBytes());
        MockMultipartFile json = new MockMultipartFile("file", "a.json", "application/json", "{}".getBytes());
        // Both parts share the field name file; the service stores them under the chaincode name
        // rather than the uploaded names and answers true.
        mvc.perform(multipart(CC + "/upload").file(go).file(json).param("chainCodeName", "testup").param("version", "2.0").session(session))
                .andExpect(content().string("true"));
        assertTrue(Files.exists(Paths.get(GO_PATH + "testup-2.0/testup.go")));
        assertTrue(Files.exists(Paths.get(GO_PATH + "testup-2.0/MATE-INF/statedb/couchdb/indexes/testup.json")));
        // With only the .go part the upload is refused.
        assertRefused(multipart(CC + "/upload").file(go).param("chainCodeName", "testup2").param("version", "2.0").session(session),
                "need two files");
    }

    @Test
    public void chaincodeIsUploadedAgainUnderTheSameVersion() throws Exception {
        MockHttpSession session = signIn("adminpw");
        MockMultipartFile json = new MockMultipartFile("file", "a.json", "application/json", "{}".getBytes());
        // Two uploads under the same name and version; the second must replace the first rather
        // than be rejected.
        for (String code : new String[]{"package main", "package main // 2"}) {
            mvc.perform(multipart(CC + "/upload").file(new MockMultipartFile("file", "a.go", "text/plain", code.getBytes())).file(json)
                    .param("chainCodeName", "testre").param("version", "1.0").session(session)).andExpect(content().string("true"));
        }
        assertEquals("package main // 2", new String(Files.readAllBytes(Paths.get(GO_PATH + "testre-1.0/testre.go"))));
    }

    @Test
    public void dataPagesFollowTheSelectorAndBookmark() throws Exception {
        MockHttpSession session = signIn("adminpw");
        // Three rows match the selector below, p4 does not.
        for (int i = 1; i <= 3; i++) {
            chain("invoke", "mychannel", "mycc", "save", "p" + i, "{\"kind\":\"page\",\"n\":" + i + "}");
        }
        chain("invoke", "mychannel", "mycc", "save", "p4", "{\"kind\":\"other\"}");
        // A CouchDB-style selector on kind with two rows per page; the closing brace or a bookmark
        // is appended below.
        String page = "{\"channelId\":\"mychannel\",\"chainCodeId\":\"mycc\",\"selector\":\"{\\\"selector\\\":{\\\"kind\\\":\\\"page\\\"}}\",\"size\":2";
        // The first page has two rows starting with p1 and bookmark p2, from which the next page
        // continues.
        mvc.perform(post(CC + "/data/page").session(session).contentType(MediaType.APPLICATION_JSON).content(page + "}"))
                .andExpect(jsonPath("$.data.length()").value(2)).andExpect(jsonPath("$.bookmark").value("p2"))
                .andExpect(jsonPath("$.data[0].chainCodeKey").value("p1"));
        // Resuming from p2 yields only p3, whose n the test expects as the string 3, and never the
        // other row.
        mvc.perform(post(CC + "/data/page").session(session).contentType(MediaType.APPLICATION_JSON).content(page + ",\"bookmark\":\"p2\"}"))
                .andExpect(jsonPath("$.data.length()").value(1)).andExpect(jsonPath("$.data[0].n").value("3"))
                .andExpect(content().string(not(containsString("other"))));
    }
}
