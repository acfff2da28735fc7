/*
 * Checks two shared managers against the Robolectric application. LifeManager.refillLife is
 * checked for how reward cooldowns change the life count. RankManager is checked for how it
 * builds, stores and rereads a user id and a length-capped name. Each later RankManager.create
 * call must see what an earlier one stored.
 */
package app.game;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.support.DeviceInfo;
import app.reward.RewardManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LifeAndRankTest {

    @Test
    public void refillAddsOneLifeForEachRewardNotCoolingDown() {
        Application context = RuntimeEnvironment.getApplication();
        // In a fresh app the refill is expected to give four lives.
        assertEquals(4, LifeManager.getInstance(context).refillLife().getLife());

        // Resetting the HeartAdHour8 reward's time lowers the refilled count from 4 to 3, so that
        // reward's timer takes part in the count.
        RewardManager.get(context, RewardManager.RewardType.HeartAdHour8).resetTime();
        assertEquals(3, LifeManager.getInstance(context).refillLife().getLife());
    }

    @Test
    public void userIdIsMadeOnceAndNamesReadCut() {
        Application context = RuntimeEnvironment.getApplication();
        RankManager.RankInfo rank = RankManager.create(context);
        String id = rank.getUserId();
        assertTrue(id.startsWith(DeviceInfo.getInstance().getDeviceCode()));
        // The id is the device code followed by exactly two more characters.
        assertEquals(DeviceInfo.getInstance().getDeviceCode().length() + 2, id.length());
        // A second create returns the same id, so the id is made once and then kept.
        assertEquals(id, RankManager.create(context).getUserId());

        // An eleven-syllable name reads back as its first ten syllables.
        rank.setName("가나다라마바사아자차카");
        assertEquals("가나다라마바사아자차", RankManager.create(context).getName());
    }
}
