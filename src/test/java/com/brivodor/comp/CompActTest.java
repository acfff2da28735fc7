/*
 * Runs the complaints screen against a local CommServer seeded with one Q&A entry and one vote,
 * with RemoteClient pointed at it through shared preferences before the activity is built. Each
 * test acts on the screen and then waits until the server, the local vote table and the lists
 * agree. The last test destroys the activity first and checks that later notice and vote changes
 * leave its adapters unchanged.
 */
package com.brivodor.comp;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ad.dialog.FullAdDialogFactory;
import app.data.AppDatabase;
import app.db.VoteDaoFactory;
import app.dictionary.PopupManager;
import app.feature.remote.RemoteClient;
import app.feature.remote.VoteService;
import server.comm.CommServer;

import java.util.concurrent.TimeUnit;

import static com.base.main.Screens.await;
import static com.base.main.Screens.click;
import static com.base.main.Screens.first;
import static com.base.main.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The complaints screen against the replacement community server: Q&A, votes, complaints. */
@RunWith(RobolectricTestRunner.class)
public class CompActTest {
    private CommServer server;
    private ActivityController<CompAct> controller;
    private CompAct activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port, and getUrl() carries the port actually used into the
        // preferences below.
        server = CommServer.start(0).addQa("광고", "광고가 많아요", "게임 뒤에 한 번 나옵니다")
                .addVote("1", "다음 캐릭터", "누구를 넣을까요?", "로봇", "공룡", 0);
        RuntimeEnvironment.getApplication().getSharedPreferences(RemoteClient.PREFS, 0).edit()
                .putString(RemoteClient.KEY_SERVER, server.getUrl()).commit();
        controller = Robolectric.buildActivity(CompAct.class).setup();
        activity = controller.get();
        // Loading is asynchronous, so the tests start only once the vote list holds exactly the
        // seeded vote and the Q&A list has at least one row.
        await(() -> count(R.id.listVoteView) == 1 && count(R.id.listView) >= 1);
    }

    @After
    public void tearDown() {
        server.stop();
        AppDatabase.close();
    }

    @Test
    public void qaAndVotesComeFromTheServerAndAVoteChangesTheCounts() {
        // The seeded Q&A is read from the last row, since the list may hold more rows than that
        // one.
        TextView qa = row(activity, R.id.listView, count(R.id.listView) - 1).findViewById(R.id.textTitle);
        assertEquals("광고가 많아요", qa.getText().toString());

        row(activity, R.id.listVoteView, 0).findViewById(R.id.groMain).performClick();
        // In the vote dialog groBtn2 raises vote1Count, as this test shows, and groBtn1 raises
        // vote2Count, as the ad test shows.
        click(ShadowDialog.getLatestDialog(), R.id.groBtn2);
        await(() -> server.getVote("1").optInt("vote1Count") == 1
                && AppDatabase.get(activity).voteDao().findByVoteNo("1").getVote1Count() == 1);
        assertEquals(0, server.getVote("1").optInt("vote2Count"));
        assertEquals(1, AppDatabase.get(activity).voteDao().findByVoteNo("1").getVoteCount());
        TextView right = row(activity, R.id.listVoteView, 0).findViewById(R.id.textRightCount);
        assertEquals("1", right.getText().toString());
    }

    @Test
    public void everyFifthVoteShowsTheFullScreenAd() {
        // With the local counter at 4, the next vote is the fifth: the full-screen ad dialog opens
        // and the counter goes back to 0.
        AppDatabase.get(activity).voteDao().updateVoteCount("1", 4);
        // The counter was written behind the screen's back, so load() is called to make the screen
        // read it.
        activity.load();
        row(activity, R.id.listVoteView, 0).findViewById(R.id.groMain).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.groBtn1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof FullAdDialogFactory.FullAdDialog);
        assertEquals(0, AppDatabase.get(activity).voteDao().findByVoteNo("1").getVoteCount());
        await(() -> server.getVote("1").optInt("vote2Count") == 1);
    }

    @Test
    public void aComplaintReachesTheServer() {
        activity.findViewById(R.id.btnBar1).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        first(edit.getWindow().getDecorView(), EditText.class).setText("광고가 너무 길어요");
        click(edit, R.id.groBtn2);
        // The complaint is sent asynchronously; the success toast marks the reply, after which the
        // server holds the text under text1.
        await(() -> "반영 되었습니다. 감사합니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("광고가 너무 길어요", server.getComplaints().get(0).optString("text1"));
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheQaAndTheVotes() {
        ListView qa = activity.findViewById(R.id.listView);
        ListView votes = activity.findViewById(R.id.listVoteView);
        // Lets pending main-thread work run for up to a second, so qaCount is taken after the
        // initial load.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int qaCount = qa.getAdapter().getCount();
        controller.pause().stop().destroy();
        // Both changes come after destroy: one as a new notice and one as a vote submitted
        // straight through VoteService.
        PopupManager.get(activity).addNotice(9, 9, "새 공지", "질문", "답");
        VoteService.get(activity).submitVote("1", 1, 0, null);
        await(() -> AppDatabase.get(activity).voteDao().findByVoteNo("1").getVote1Count() == 1);
        assertEquals(qaCount, qa.getAdapter().getCount());
        // The database already shows the vote, yet the destroyed screen's adapters keep their old
        // row count and a vote1Count of 0.
        assertEquals(0, ((VoteDaoFactory.Vote) votes.getAdapter().getItem(0)).getVote1Count());
    }

    private int count(int listId) {
        return ((ListView) activity.findViewById(listId)).getCount();
    }
}
