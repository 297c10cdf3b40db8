/*
 * Tests the message thread opened from a post's detail page. Blank input is rejected, and a sent
 * message is appended to the list at once. A new LeaveMessageActivity then reloads it from the
 * server, marked as the current user's. The post owner's chat list is checked for the sender, and
 * a thread longer than one page loads its remainder on scrolling.
 */
package com.eldedex.building.ui.activity;

import android.content.Intent;

import com.eldedex.building.R;
import com.eldedex.building.model.LeaveMessageDetailInfo;
import com.eldedex.building.service.NetworkClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.eldedex.building.ui.Ui.call;
import static com.eldedex.building.ui.Ui.map;
import static com.eldedex.building.ui.Ui.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LeaveMessageActivityTest extends DetailTestCase {

    @Test
    public void aMessageGoesToTheOwnerAndTheThreadLoadsFromTheStandIn() throws Exception {
        server();
        login("13900000004");
        PublishDetailActivity post = loaded(open(new Intent(RuntimeEnvironment.getApplication(), PublishDetailActivity.class).putExtra("id", "p-5")));
        tap(post, R.id.tv_bottom_msg);
        Intent intent = started(post);
        // The post page passes dataType 3, and the paging test opens the thread with the same
        // value.
        assertEquals(3, intent.getIntExtra("dataType", 0));
        LeaveMessageActivity chat = open(intent);
        // Items are counted only after the loading dialog closes, so the first load is complete.
        await(() -> !chat.progressDialog.isShowing());
        int before = chat.messageItems.size();

        // Whitespace-only content is refused with a toast and adds no item.
        chat.etContent.setText("  ");
        tap(chat, R.id.btn_send);
        assertEquals("请输入留言信息", ShadowToast.getTextOfLatestToast());
        chat.etContent.setText("螺纹钢明天能送到工地吗");
        tap(chat, R.id.btn_send);
        await(() -> chat.messageItems.size() == before + 1);
        assertEquals(1, chat.messageItems.get(before).type);
        // A successful send clears the input.
        assertEquals("", chat.etContent.getText().toString());

        // Opening the same intent again loads the thread from the server rather than from the
        // first page's list.
        LeaveMessageActivity again = open(intent);
        await(() -> again.messageItems.size() == before + 1);
        LeaveMessageDetailInfo sent = again.messageItems.get(before).data;
        assertEquals("螺纹钢明天能送到工地吗", sent.getMessageContent());
        assertTrue(sent.isIsCurrentUserSay());

        // the owner of the post has the conversation with its sender
        login("13900000003");
        // As the post owner, the test reads the chat list's raw data text and looks for the
        // sender's name in it.
        String chats = call(NetworkClient.getInstance().getCurrentUserChatList(map("pageIndex", 1, "pageSize", 10))).data;
        assertTrue(chats, chats.contains("赵女士"));
    }

    @Test
    public void aThreadLongerThanAPageLoadsItsOlderMessagesAtTheEnd() throws Exception {
        server();
        login("13900000004");
        // Twenty-one messages are posted, one more than the 20 the first load is awaited for, so
        // the last one needs a second page.
        for (int i = 1; i <= 21; i++)
            call(NetworkClient.getInstance().leaveNewMessage(map("answersUserEnterpriseInfoId", "p-5", "answersUserDataType", 3, "messageContent", "第" + i + "条")));
        LeaveMessageActivity chat = open(new Intent(RuntimeEnvironment.getApplication(), LeaveMessageActivity.class)
                .putExtra("id", "p-5").putExtra("dataType", 3));
        await(() -> chat.messageItems.size() >= 20);
        scrollToEnd(chat.rv);
        // After the scroll the count must be exactly 21, with the newest message last.
        await(() -> chat.messageItems.size() == 21);
        assertEquals("第21条", chat.messageItems.get(20).data.getMessageContent());
    }
}
