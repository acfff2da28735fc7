/*
 * Tracks cooldowns for four reward kinds. Each RewardType carries a preference key, a title, a
 * frequency and a number of hours. RewardTimer is a PrefsBase created per call to get; it stores
 * the last claim time under that key and derives from it whether the reward is available again and
 * how long remains. Times are kept as text and compared through TimeDiff and DeviceInfo.
 */
package app.reward;

import android.content.Context;

import app.ads.support.AppStrings;
import app.ads.support.DeviceInfo;
import app.ads.support.ListSource;
import app.audio.StringUtils;
import app.ads.support.TextCheck;
import app.ads.support.TimeDiff;
import app.prefs.PrefsBase;

import java.util.ArrayList;

public class RewardManager {


    private RewardManager() {

    }

    private static RewardManager instance;

    private RewardTimer create(Context context, RewardType type) {
        return new RewardTimer(context, type);
    }

    /**
     * The manager is created once; each call returns a new RewardTimer bound to the given type.
     */
    public static RewardTimer get(Context context, RewardType type) {
        if (instance == null) instance = new RewardManager();
        return instance.create(context, type);
    }

    /**
     * Frequencies are matched against these with TextCheck.sameAs; all four constants use the
     * hourly one.
     */
    public final static String EVERY_DAY = "EveryDay";
    public final static String EVERY_HOUR = "EveryHour";

    // 리워드 유형
    public enum RewardType {
        /**
         * Arguments are key, title, frequency, hours between claims, then messages; the four types
         * wait 8, 6, 4 and 3 hours.
         */
        HeartAdHour8("HeartAdHour8", "하트 리워드", "EveryHour", 8, "", "", "", "", "", "", "", ""),   // 광고보고 하트
        HintAdHour6("HintAdHour6", "힌트 리워드", "EveryHour", 6, "", "", "", "", "", "", "", ""),     // 광고보고 힌트
        HeartGiftHour4("HeartGiftHour4", "하트 선물 ", "EveryHour", 4, "", "", "", "", "", "", "", ""),            // 하트 선물
        HintGiftHour3("HintGiftHour3", "힌트 선물", "EveryHour", 3, "", "", "", "", "", "", "", "");            // 힌트 선물


        public String label;
        public String title;
        public String frequency;
        public int hours;
        public ArrayList<String> messages;

        RewardType(String label, String title, String frequency, int hours, String... messages) {
            this.label = label;
            this.title = title;
            this.frequency = frequency;
            this.hours = hours;
            this.messages = ListSource.of(messages).toArrayList();
        }

        /**
         * Searches the constants in order; an unknown label returns null.
         */
        public static RewardType fromLabel(String label) {
            for (RewardType rewardType : RewardType.values()) {
                if (rewardType.getLabel().equals(label)) return rewardType;
            }
            return null;
        }

        /**
         * Picks one message at random through nextIndex; an empty list leaves the initial result
         * unchanged.
         */
        public String randomMessage() {
            String result = "";
            int total = messages.size();
            if (total > 0) {
                int random = AppStrings.get().nextIndex(total);
                result = messages.get(random);
            }
            return result;
        }

        public String getTitle() {
            return title;
        }

        public int getHours() {
            return hours;
        }

        public String getLabel() {
            return label;
        }

        public String getFrequency() {
            return frequency;
        }
    }

    // 유형별 마지막 시간을 저장하는 타이머
    public class RewardTimer extends PrefsBase {
        private RewardType type;

        private RewardTimer(Context context, RewardType type) {
            super(context);
            this.type = type;
        }

        private String readValue(String key) {
            return getString(key, "");
        }

        private void writeValue(String key, String value) {
            putString(key, value);
        }


        // 하루에 한번인 경우와 매시간마다인 경우
        // 남은 시간을 문자열로 돌려준다.
        public String remainingTime() {
            // The last claim time is stored under the type's label.
            String readTime = readValue(type.getLabel()); // 마지막 시간
            String result = "0분";
            if (TextCheck.of(type.getFrequency()).sameAs(EVERY_DAY)) {
                // The daily branch ignores the stored time: it measures from now to the boundary
                // given by dayBoundary().format(1) and adds 60 seconds before display.
                String toDayStyle = DeviceInfo.now().dayBoundary().format(1);
                DeviceInfo.Span amount = TimeDiff.between(DeviceInfo.now().asText(), toDayStyle);
                int remain = amount.seconds();
                DeviceInfo.Span due = DeviceInfo.fromSeconds(remain + 60);
                return due.display();
            } else if (TextCheck.of(type.getFrequency()).sameAs(EVERY_HOUR)) {
                // With no stored time, or a cooldown already over, control falls through to the
                // fixed default text.
                if (StringUtils.hasText(readTime)) {
                    DeviceInfo.Span interval = TimeDiff.between(readTime, DeviceInfo.now().asText());
                    int dueTime = interval.seconds(); // 초
                    if (dueTime < type.getHours() * 60 * 60) {
                        // For HeartAdHour8 the window is 8 × 3600 = 28800 seconds, so with 3600
                        // seconds elapsed the display is built from 28800 - 3600 - 1 = 25199.
                        int remain = type.getHours() * 60 * 60 - dueTime - 1;
                        DeviceInfo.Span due = DeviceInfo.fromSeconds(remain);
                        return due.display();
                    }
                }
            }
            return result;
        }

        public boolean isAvailable() {
            String readTime = readValue(type.getLabel()); // 마지막 시간
            // With no stored time the reward counts as available.
            if (StringUtils.hasText(readTime)) {
                if (TextCheck.of(type.getFrequency()).sameAs(EVERY_DAY)) {
                    // A daily reward is blocked only while the stored date text equals today's.
                    if (TextCheck.of(DeviceInfo.parse(readTime).dateText()).sameAs(DeviceInfo.now().dateText())) {
                        return false;
                    }
                } else if (TextCheck.of(type.getFrequency()).sameAs(EVERY_HOUR)) {
                    DeviceInfo.Span interval = TimeDiff.between(readTime, DeviceInfo.now().asText());
                    int dueTime = interval.hours(); // 시간
                    // The hourly check uses whole hours from Span.hours(): for HintAdHour6, any
                    // elapsed span whose hours() is 5 or less keeps it blocked.
                    if (dueTime < type.getHours()) {
                        return false;
                    }
                }
            }
            return true;
        }

        public boolean isCoolingDown() {
            return !isAvailable();
        }

        // 해당 시간을 저장한다.
        public void saveTime(String during) {
            // Stores the caller's text as-is under the label key; remainingTime and isAvailable
            // later read it through TimeDiff and DeviceInfo.parse.
            putString(type.getLabel(), during);
        }

        // 해당 키로 시간을 저장한다.
        public void resetTime() {
            // The key is the constant's name, which for all four types equals its label, so the
            // time written here is the one isAvailable and remainingTime read.
            String timerKey = type.name();
            writeValue(timerKey, DeviceInfo.now().asText()); // 현재 시간을 기록한다.
        }
    }


}
