/*
 * Tests the hourly dictionary-update alarm against a local DictionaryServer whose URL is written
 * into the default preferences. The alarm's saved PendingIntent is delivered to ReceiverAlarm by
 * hand, the AlarmService it starts is built with Robolectric, and words() reads what reached the
 * DWordDicEty table. AppConfig's enabled flag is set true before and after each test; one test
 * sets it false to show that a tick then loads nothing.
 */
package com.comm.receiver;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.base.main.HomeActivity;
import com.comm.service.AlarmService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.AppDatabase;
import lib.app.config.AppConfig;
import server.dictionary.DictionaryServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiverAlarmTest {

    private Application context;
    private DictionaryServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // a new process starts with background loading on (HomeActivity turns it off)
        AppConfig.getInstance(context).setEnabled(context, true);
        server = new DictionaryServer();
        // start(0) returns the port in use, which goes into the preference URL.
        int port = server.start(0);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("dictionary_url", "http://127.0.0.1:" + port + DictionaryServer.PATH).commit();
    }

    @After
    public void tearDown() {
        // Restores the enabled flag, which a test may have turned off.
        AppConfig.getInstance(context).setEnabled(context, true);
        server.stop();
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private List<String> words() {
        List<String> words = new ArrayList<>();
        // Reads the table directly, ordered by id so the list follows insertion order; the cursor
        // is closed before returning.
        Cursor c = AppDatabase.getDatabase(context).getHelper().getReadableDatabase()
                .rawQuery("select word from DWordDicEty order by id", null);
        while (c.moveToNext()) words.add(c.getString(0));
        c.close();
        return words;
    }

    @Test
    public void alarmIsScheduledOnceAtStartAndNotTwice() {
        // AppMain, the manifest's Application, has already checked the alarm at start
        assertEquals(1, alarms().size());
        ReceiverAlarm.ensureAlive(context);
        assertEquals(1, alarms().size());
        // 60 * 60 * 1000 ms is 3,600,000 ms, so ticks are one hour apart.
        assertEquals(60 * 60 * 1000L, alarms().get(0).interval);
    }

    @Test
    public void whileTheGameIsOpenATickLoadsNothing() throws Exception {
        server.addWord("사그락", 9);
        AppConfig.getInstance(context).setEnabled(context, false);
        // The tick is the intent saved inside the scheduled PendingIntent, so the receiver gets
        // what the alarm would deliver.
        Intent tick = shadowOf(alarms().get(0).operation).getSavedIntent();
        new ReceiverAlarm().onReceive(context, tick);
        AlarmService service = Robolectric.buildService(AlarmService.class, shadowOf(context).getNextStartedService())
                .create().startCommand(0, 1).get();
        // The service still goes foreground while loading is off.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // A fixed 300 ms pause plus a main-looper idle gives any load time to run before the check
        // that nothing arrived.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, words().size());
    }

    @Test
    public void tickStartsTheServiceWhichGoesForegroundAndLoadsNewWords() throws Exception {
        server.addWord("사그락", 9);
        server.addWord("락교", 9);
        Intent tick = shadowOf(alarms().get(0).operation).getSavedIntent();
        new ReceiverAlarm().onReceive(context, tick);

        Intent started = shadowOf(context).getNextStartedService();
        assertNotNull(started);
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());

        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // Polls at most 500 times at 20 ms each, about ten seconds, until both words are stored
        // and RuntimeState reports ready, idling the main looper each round.
        for (int i = 0; i < 500 && (words().size() < 2 || !app.core.util.support.RuntimeState.getInstance().isReady()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("사그락", "락교"), words());
        // and the game now accepts them
        assertNotNull(AppDatabase.get(context).entryDao().findBySyllableAndWord("사", "사그락"));
        assertNotNull(AppDatabase.get(context).entryDao().findBySyllableAndWord("락", "락교"));

        // the next tick loads only what the server added since
        server.addWord("교실", 9);
        // A second startCommand with start id 2 acts as the next tick; only the newly added word
        // is inserted, so the table ends with three rows in order.
        Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 2);
        for (int i = 0; i < 500 && (words().size() < 3 || !app.core.util.support.RuntimeState.getInstance().isReady()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("사그락", "락교", "교실"), words());
    }
}
