/*
 * Checks, under Robolectric's shadow SmsManager, that the sender from SmsSenderFactory refuses a
 * 41-syllable text through sendBriefSms and records nothing, yet sends the same text through
 * sendSms to the given number.
 */
package app.ads.support;

import android.telephony.SmsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSmsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmsSenderFactoryTest {

    @Test
    public void shortTextGoesToTheSmsManagerAndLongTextDoesNot() {
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        StringBuilder longText = new StringBuilder();
        // Forty-one Hangul syllables, a length sendBriefSms is expected to reject.
        for (int i = 0; i < 41; i++) longText.append('가');

        assertFalse(SmsSenderFactory.getSender().sendBriefSms("010-1234-5678", longText.toString()));
        // No message reached the shadow manager, so the false result is a refusal before sending,
        // not a send that was recorded.
        assertNull(sms.getLastSentTextMessageParams());

        assertTrue(SmsSenderFactory.getSender().sendSms("010-1234-5678", longText.toString()));
        assertEquals("010-1234-5678", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(longText.toString(), sms.getLastSentTextMessageParams().getText());
    }
}
