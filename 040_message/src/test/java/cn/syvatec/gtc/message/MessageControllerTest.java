/*
 * Exercises the /rest/v1/messages endpoints: POST to create, GET to list or page with filters,
 * PATCH to mark as read, DELETE by ids, and messages produced through produce(). Stored messages
 * are polled with listWhenSize rather than read once. Each test filters on its own random
 * clientId, and a query with no filter is expected to return nothing at all.
 */
package cn.syvatec.gtc.message;

import cn.syvatec.gtc.msg.domain.dto.ProduceMsgDto;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.springframework.http.MediaType;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class MessageControllerTest extends MessageAppTest {

    @Test
    public void messageIsSavedListedPagedReadAndDeleted() throws Exception {
        String client = UUID.randomUUID().toString();
        // The POST response echoes the client id. The stored record is then polled with
        // listWhenSize instead of being read straight away.
        mvc.perform(post("/rest/v1/messages").contentType(MediaType.APPLICATION_JSON)
                .content(json(anonymous(client, "guest1", "save"))))
                .andExpect(status().isOk()).andExpect(jsonPath("$.clientId").value(client));

        List<Map<String, Object>> found = listWhenSize("clientId=" + client, 1);
        assertEquals(1, found.size());
        assertEquals("guest1", found.get(0).get("recUsername"));
        // Besides recUsername, the stored record is expected to carry the receiver alias 张三 for
        // guest1.
        assertEquals("张三", found.get(0).get("recUserAlias"));
        String id = (String) found.get(0).get("id");

        // The page filter combines client, read=0 (unread) and msgTitle=guest. The last of these
        // matches "title of guest1", as checked below, so exactly one row comes back.
        mvc.perform(get("/rest/v1/messages/page?clientId=" + client + "&read=0&msgTitle=guest"))
                .andExpect(jsonPath("$.totalElements").value(1)).andExpect(jsonPath("$.content[0].id").value(id));
        // The PATCH body is a JSON array of ids, which marks just those messages of guest1 as
        // read.
        mvc.perform(patch("/rest/v1/messages?username=guest1").contentType(MediaType.APPLICATION_JSON)
                .content("[\"" + id + "\"]")).andExpect(status().isOk());
        mvc.perform(get("/rest/v1/messages?id=" + id)).andExpect(jsonPath("$.read").value(1))
                .andExpect(jsonPath("$.msgTitle").value("title of guest1"));
        // Deleting takes the ids as a query parameter, and afterwards the client's list is empty.
        mvc.perform(delete("/rest/v1/messages?ids=" + id)).andExpect(status().isOk());
        assertEquals(0, list("clientId=" + client).size());
    }

    @Test
    public void withoutFilterNothingIsListed() throws Exception {
        // The produced message exists, yet an empty filter lists 0 rows, and the paged endpoint
        // with no parameters reports 0 elements.
        produce(anonymous(UUID.randomUUID().toString(), "guest2", "save"));
        assertEquals(0, list("").size());
        mvc.perform(get("/rest/v1/messages/page")).andExpect(jsonPath("$.totalElements").value(0));
    }

    @Test
    public void readWithoutIdsMarksEveryUnreadMessageOfThatUser() throws Exception {
        String client = UUID.randomUUID().toString();
        // The username is derived from the random client id, so no other test's messages share
        // this receiver.
        String user = "u" + client.substring(0, 8);
        produce(anonymous(client, user, "save"));
        produce(anonymous(client, user, "save"));
        produce(anonymous(client, "other", "save"));
        listWhenSize("clientId=" + client, 3);

        // A PATCH with no body marks every unread message of this user as read. Of the 3 messages,
        // the 2 for the user become read=1, and the one for "other" stays read=0.
        mvc.perform(patch("/rest/v1/messages?username=" + user)).andExpect(status().isOk());

        assertEquals(2, list("clientId=" + client + "&read=1").size());
        assertEquals("other", list("clientId=" + client + "&read=0").get(0).get("recUsername"));
    }

    @Test
    public void deleteOptionRemovesTheStoredMessagesOfThatCode() throws Exception {
        String client = UUID.randomUUID().toString();
        produce(anonymous(client, "guest3", "save"));
        produce(anonymous(client, "guest4", "save"));
        listWhenSize("clientId=" + client, 2);

        // The delete option carries only clientId, msgCode "code-1" and msgType "1". Both messages
        // stored above are expected to match it and be removed.
        ProduceMsgDto delete = new ProduceMsgDto().setClientId(client).setMsgCode("code-1").setMsgType("1").setOptions("delete");
        produce(delete);

        // listWhenSize waits for the client's list to drop to 0 entries.
        assertEquals(0, listWhenSize("clientId=" + client, 0).size());
    }

    @Test
    public void aMessageWithoutReceiverIsRefused() throws Exception {
        // consumerType "nobody" leaves the message without a receiver, and the POST answers 303
        // See Other.
        ProduceMsgDto msg = anonymous(UUID.randomUUID().toString(), "guest5", "save").setConsumerType("nobody");
        mvc.perform(post("/rest/v1/messages").contentType(MediaType.APPLICATION_JSON).content(json(msg)))
                .andExpect(status().isSeeOther());
    }
}
