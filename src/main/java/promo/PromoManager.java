/*
 * Downloads a text of promotion entries, stores it entry by entry in preferences, picks one entry
 * and loads its images into views. PromoBuilder fetches the text from metaUrl and, on success,
 * builds a PromoData whose load creates a PromoPreferences. That constructor parses the body and
 * writes every entry plus the size and the chosen index; PromoData then reads back the chosen
 * entry's package name, image URLs, campaign URLs and timer settings. The listener receives that
 * PromoData, or null when no entry was chosen, and after a failed download it receives whatever
 * the builder held before. startTimer and prefetchCampaignImages then put the images into the
 * views, and with a repeat count set, startTimer rotates which promotion view is shown.
 */
package promo;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.elvoro.contactold.free.R;

import app.ads.support.AppStrings;
import app.ads.support.IntMatcher;
import app.ads.support.LogUtils;
import app.ads.support.NumberText;
import app.ads.support.Sleeper;
import app.audio.StringUtils;
import app.ads.support.TextDownloader;
import app.ads.support.TextSplitter;
import app.ads.support.TimeoutScheduler;
import app.ads.support.UserStats;

import app.prefs.PrefsBase;

import app.ads.grid.ImageLoader;
import ui.grid.ViewFactory;

import java.util.ArrayList;

/**
 * Only a namespace for the nested types; create is the entry point.
 */
public class PromoManager {
    private PromoManager(){}

    /**
     * Each call returns a new builder, so loaded data is not shared between builders.
     */
    public static PromoBuilder create(Context context){
        return new PromoBuilder(context);
    }

    /**
     * Keeps the last PromoData, so getData still returns it after the listener has run.
     */
    public static class PromoBuilder{
        public interface PromoListener {
            void onLoaded(PromoManager.PromoData promoData);
        }

        /**
         * Null until a download succeeds; a later failed download passes this older value, or
         * null, to the listener.
         */
        private PromoData data;

        private PromoBuilder(Context context) {
            this.context = context;
        }

        private Context context;

        private PromoListener listener;

        /**
         * With no listener set, the result is only reachable through getData.
         */
        private void notifyListener(PromoData promoData) {
            if (listener != null) {
                listener.onLoaded(promoData);
            }
        }

        private PromoBuilder self() {
            return this;
        }

        public PromoBuilder setListener(PromoListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Uses SAVEDPROMO, so entries judged stale are dropped and the shown entry is picked at
         * random.
         */
        public void load(final ArrayList<ViewFactory.ViewBuilder> images) {
            loadPromotions(PromoPreferences.SAVEDPROMO, images);
        }

        /**
         * The images become promotion views only, so the resulting PromoData keeps an empty list
         * of campaign views.
         */
        public void loadPromotions(final int selected, final ArrayList<ViewFactory.ViewBuilder> images) {
            TextDownloader.from(PromoData.metaUrl(context))
                    .fetch(new TextDownloader.Request.Callback() {

                        @Override
                        public void onLoaded(String s) {
                            // load returns null when no entry remains, so the listener can receive
                            // null here too.
                            data = new PromoManager.PromoData(context)
                                    .setPromotionImages(images)
                                    .load(selected, s);
                            notifyListener(data);
                        }

                        @Override
                        public void onFailed(int code) {
                            notifyListener(data);
                        }
                    });
        }

        public PromoBuilder withImage(ImageView img) {
            return self();
        }

        public PromoBuilder withImages(ImageView imageView, ImageView mPromotion0, ImageView mPromotion1) {
            return self();
        }

        /**
         * The three views go in this order, so campaign URL 0 loads into promoEmpty, URL 1 into
         * promoEmpty1 and URL 2 into promoEmpty2.
         */
        public void withCampaignAt(final int selected, ViewFactory.ViewBuilder promoEmpty, ViewFactory.ViewBuilder promoEmpty1, ViewFactory.ViewBuilder promoEmpty2) {
            ArrayList<ViewFactory.ViewBuilder> images = new ArrayList<>();
            images.add(promoEmpty);
            images.add(promoEmpty1);
            images.add(promoEmpty2);
            loadCampaigns(selected, images);
        }

        /**
         * Same as withCampaignAt, with SAVEDPROMO as the selection.
         */
        public void withPromotions(ViewFactory.ViewBuilder promoEmpty, ViewFactory.ViewBuilder promoEmpty1, ViewFactory.ViewBuilder promoEmpty2) {
            ArrayList<ViewFactory.ViewBuilder> images = new ArrayList<>();
            images.add(promoEmpty);
            images.add(promoEmpty1);
            images.add(promoEmpty2);
            loadCampaigns(PromoPreferences.SAVEDPROMO, images);
        }

        /**
         * Mirrors loadPromotions, but attaches the views as campaign views and leaves the
         * promotion views empty.
         */
        public void loadCampaigns(final int selected, final ArrayList<ViewFactory.ViewBuilder> images) {
            TextDownloader.from(PromoData.metaUrl(context))
                    .fetch(new TextDownloader.Request.Callback() {

                        @Override
                        public void onLoaded(String result) {
                            data = new PromoManager.PromoData(context)
                                    .setCampaignImages(images)
                                    .load(selected, result);
                            notifyListener(data);
                        }

                        @Override
                        public void onFailed(int error) {
                            notifyListener(data);
                        }
                    });
        }

        /**
         * Logs the entries stored by earlier loads; index is passed as the selection, and no new
         * body is supplied.
         */
        public void debugPromo(int index) {
            new PromoManager.PromoPreferences(context, index, null).dump();
        }

        public PromoData getData() {
            return data;
        }
    }

    /**
     * Each entry is stored under keys ending in its index, plus a size and the chosen index ixNow.
     * Readers must stay below getSize, because keys left by a larger earlier load are not removed.
     */
    public static class PromoPreferences extends PrefsBase {
        public static final boolean DEBUG = false;

        /**
         * With this selection, entries whose first field isStale are dropped, and, as with -1, the
         * stored index becomes a weighted random pick.
         */
        public static final int SAVEDPROMO = -2;

        public int getSize() {
            return getInt("PromoPreferEty_size", 0);
        }

        public int getIxNow() {
            return getInt("PromoPreferEty_ixNow", 0);
        }

        public void setSize(int value) {
            putInt("PromoPreferEty_size", value);
        }

        public void setIxNow(int value) {
            putInt("PromoPreferEty_ixNow", value);
        }

        public String getPackageName(int index) {
            return getString("PromoPreferEty_packageName" + index, "");
        }

        public void setPackageName(int index, String value) {
            putString("PromoPreferEty_packageName" + index, value);
        }

        public ArrayList<String> getPromotion(int index) {
            return getStringList("PromoPreferEty_promotion" + index);
        }

        public void setPromotion(int index, ArrayList<String> value) {
            putStringList("PromoPreferEty_promotion" + index, value);
        }

        public ArrayList<String> getCampaign(int index) {
            return getStringList("PromoPreferEty_campaign" + index);
        }

        public void setCampaign(int index,  ArrayList<String> value) {
            putStringList("PromoPreferEty_campaign" + index, value);
        }

        public int getTimerRepeat(int index) {
            return getInt("PromoPreferEty_timerRepeat" + index, 0);
        }

        public int getTimerDivide(int index) {
            return getInt("PromoPreferEty_timerDivide" + index, 0);
        }

        public double getTimerGap(int index) {
            return getDouble("PromoPreferEty_timerGap" + index, 0);
        }

        public ArrayList<Integer> getTimers(int index) {
            return getIntList("PromoPreferEty_timer" + index);
        }

        public void setTimerRepeat(int index, int value) {
            putInt("PromoPreferEty_timerRepeat" + index, value);
        }

        public void setTimerDivide(int index, int value) {
            putInt("PromoPreferEty_timerDivide" + index, value);
        }

        public void setTimerGap(int index, double value) {
            putDouble("PromoPreferEty_timerGap" + index, value);
        }

        /**
         * Non-numeric items are skipped, so ["0", "x", "2"] stores [0, 2]; a null list leaves the
         * stored timers unchanged.
         */
        public void setTimers(int index, ArrayList<String> value) {
            if(value == null) return;

            ArrayList<Integer> ints = new ArrayList<>();

            for (int i = 0; i < value.size(); i++) {
                try {
                    int integer = Integer.parseInt(value.get(i));
                    ints.add(integer);
                } catch (NumberFormatException e) {
                }
            }
            putIntList("PromoPreferEty_timer" + index, ints);
        }

        /**
         * True when the field has no text or when UserStats reports it as recorded; the parser
         * passes field 0 of each entry here.
         */
        public boolean isStale(String date) {
            return !StringUtils.hasText(date) || UserStats.of(context, date).isRecorded();
        }

        /**
         * Draws 30000 values in 0..30 with weight 2 and logs how often each came up; a count of
         * 1500 prints as 5.00%.
         */
        public void testDistribution() {
            final int range = 31;
            final int n = 30000;
            int[] count = new int[range];

            for (int i = 0; i < n; i++) {
                final int weight = 2;
                count[AppStrings.getInstance().weightedInt(0, 30, weight)]++;
            }

            for (int i = 0; i < range; i++) {
                LogUtils.log("weight: " + 2,
                        "int: " + i,
                        "count: " + NumberText.of(count[i]).asInteger(),
                        NumberText.of((double) count[i] * 100.0 / n).withDecimals(2) + "%");
            }
        }

        /**
         * Entries are separated by "##" and split into fields by TextSplitter.fields. Field 0 is
         * the package name, fields 1 to 3 are promotion image URLs, field 4 is the timer spec and
         * fields 5 onward are campaign URLs. A body without text changes nothing, so the values
         * from an earlier load stay in place.
         */
        private void loadPromotions(final int selected, String body) {
            if (!StringUtils.hasText(body)) {
                return;
            }

            try {
                TextSplitter lines = TextSplitter.split("##", body);
                ArrayList<String> listSource = lines.toList();

                // Walks backwards so that removing an entry does not shift the entries still to be
                // checked.
                for (int i = listSource.size() - 1; i >= 0 ; i--) {
                    TextSplitter eachLine = TextSplitter.fields(listSource.get(i));
                    ArrayList<String> line = eachLine.toList();

                    // An entry with fewer than five fields has no timer field, so it is dropped
                    // before indexes are assigned.
                    if (line.size() < 5) {
                        listSource.remove(i);
                    } else if (selected == SAVEDPROMO && isStale(line.get(0))) {
                        listSource.remove(i);
                    }
                }

                // Surviving entries are renumbered from 0, so stored index i is the i-th kept
                // entry, not its position in the body.
                for (int i = 0; i < listSource.size(); i++) {
                    TextSplitter eachLine = TextSplitter.fields(listSource.get(i));
                    ArrayList<String> line = eachLine.toList();

                    setPackageName(i, line.get(0));

                    ArrayList<String> promotions = new ArrayList<>();
                    promotions.add(line.get(1));
                    promotions.add(line.get(2));
                    promotions.add(line.get(3));
                    setPromotion(i, promotions);

                    // Timer field: repeat/divide/gap/tick/tick/...
                    try {
                        String timerSource = line.get(4);
                        TextSplitter timers = TextSplitter.split("/", timerSource);
                        ArrayList<String> timerLines = timers.toList();
                        // At least one tick must follow the three settings: "10/4/0.5/0/2" gives
                        // repeat 10, divide 4, gap 0.5 and ticks [0, 2], while "10/4/0.5" stores
                        // zeros.
                        if (timerLines.size() > 3) {
                            setTimerRepeat(i, Integer.parseInt(timerLines.get(0)));
                            setTimerDivide(i, Integer.parseInt(timerLines.get(1)));
                            setTimerGap(i, Double.parseDouble(timerLines.get(2)));
                            timerLines.remove(0);
                            timerLines.remove(0);
                            timerLines.remove(0);
                            setTimers(i, timerLines);
                        } else {
                            setTimerGap(i, 0);
                            setTimerRepeat(i, 0);
                            setTimerDivide(i, 0);
                        }
                    } catch (Exception e) {
                        // A malformed number stops the timer settings here and keeps those already
                        // written for this index; parsing continues with the campaign fields.
                        e.printStackTrace();
                    }

                    ArrayList<String> campaign = new ArrayList<>();
                    // Fields from index 5 on are campaign URLs; an entry with exactly five fields
                    // stores an empty campaign list.
                    for (int j = 5; j < line.size(); j++) {
                        campaign.add(line.get(j));
                    }
                    setCampaign(i, campaign);
                }
                setSize(listSource.size());

                // -1 tells PromoData.load that no entry exists. Selections -2 and -1 pick with
                // weightedInt over 0..size-1; any other selection is stored as given.
                if (listSource.size() == 0) {
                    setIxNow(-1);
                } else if (IntMatcher.of(selected).isAnyOf(-2, -1)) {
                    setIxNow(AppStrings.getInstance().weightedInt(0, getSize() - 1, 2));
                } else {
                    setIxNow(selected);
                }
            } catch (Exception e) {
                // Any other failure is printed; values already written stay, and the size may be
                // left at its earlier value.
                e.printStackTrace();
            }
        }

        /**
         * Parsing happens in the constructor, so creating an instance with a body rewrites the
         * stored entries.
         */
        public PromoPreferences(Context context, final int selected,  String body) {
            super(context);
            loadPromotions(selected, body);
        }

        /**
         * Sleeper pauses between lines of the longer lists.
         */
        public void dump() {
            int n = getSize();
            LogUtils.log("Size: " + getSize(), "ixNow: " + getIxNow());
            for (int i = 0; i < n; i++) {
                LogUtils.log(getPackageName(i));
                ArrayList<String> promotions = getPromotion(i);
                LogUtils.log("Promotion:", promotions.size());

                for (int j = 0; j < promotions.size(); j++) {
                    LogUtils.log(promotions.get(j));
                }

                ArrayList<String> campaigns = getCampaign(i);
                LogUtils.log("Campaign:", campaigns.size());
                for (int j = 0; j < campaigns.size(); j++) {
                    Sleeper.getInstance().sleep(0.05);
                    LogUtils.log(campaigns.get(j));
                }

                LogUtils.log(
                        "getTimerRepeat: " + getTimerRepeat(i),
                        "getTimerDivide: " + getTimerDivide(i),
                        "getTimerGap: " + getTimerGap(i));

                ArrayList<Integer> timers = getTimers(i);
                for (int j = 0; j < timers.size(); j++) {
                    Sleeper.getInstance().sleep(0.05);
                    LogUtils.log(timers.get(j));
                }
            }
        }
    }

    /**
     * Holds the values of one chosen entry, read from PromoPreferences by load; each image list
     * lines up with its URL list by index.
     */
    public static class PromoData {
        public static final String META_URL = "https://firebasestorage.googleapis.com/v0/b/promo-app.example/o/a_meta.txt?alt=media&token=YOUR_DOWNLOAD_TOKEN";

        ArrayList<String> campaigns = new ArrayList<>();
        ArrayList<String> promotions = new ArrayList<>();

        ArrayList<ViewFactory.ViewBuilder> campaignImages = new ArrayList<>();
        ArrayList<ViewFactory.ViewBuilder> promotionImages = new ArrayList<>();
        private String packageName;
        private Context context;

        /**
         * Timer settings from the entry's timer field. All stay 0 when the field had fewer than
         * four parts, and startTimer schedules nothing while repeat is 0.
         */
        int repeat = 0;
        int timerDivide = 0;
        double timerGap = 0.0;
        ArrayList<Integer> timers = new ArrayList<>();

        public PromoData(Context context) {
            this.context = context;
        }

        /**
         * Where the metadata is read: the "promo_meta_url" setting, by default R.string.promo_meta_url
         * (the stand-in server of stubs/server/promo).
         */
        public static String metaUrl(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("promo_meta_url", context.getString(R.string.promo_meta_url));
        }

        /**
         * Calls show() on the view at ix and hide() on every other view. An ix outside the
         * list hides them all.
         */
        private void highlight(int ix) {
            for (int i = 0; i < promotionImages.size(); i++) {
                ViewFactory.ViewBuilder builder = promotionImages.get(i);
                if (i == ix) {
                    builder.show();
                } else {
                    builder.hide();
                }
            }
        }

        /**
         * Loads each promotion URL into the view at the same index and shows that view; a missing
         * view or a load error is ignored for that index. With a non-zero repeat, it then
         * schedules repeat ticks spaced by timerGap.
         */
        public void startTimer() {
            for (int i = 0; i < promotions.size(); i++) {
                try{
                    ImageLoader.with(promotions.get(i), context)
                            .into(promotionImages.get(i).show().getImageView());
                } catch (Exception e) {
                }
            }

            if (getRepeat() != 0) {
                TimeoutScheduler
                        .schedule(getTimerGap(), getRepeat()).
                        start(new TimeoutScheduler.Timer.Listener() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onTick(int timesPassed) {
                        // Tick value i selects promotion view i. With divide 4 and timers [0, 2],
                        // tick 4 leaves 0 and shows view 0, and tick 6 leaves 2 and shows view 1.
                        // The divide must be non-zero here, or the remainder throws.
                        for (int i = 0; i < timers.size(); i++) {
                            if (timesPassed % getTimerDivide() == timers.get(i)) {
                                highlight(i);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Loads each campaign URL directly into the view at the same index and shows it; errors
         * are ignored per index.
         */
        public void prefetchCampaignImages() {
            for (int i = 0; i < campaigns.size(); i++) {
                try {
                    ImageLoader.with(campaigns.get(i), context)
                            .into(campaignImages.get(i).show().getImageView());
                } catch (Exception e) {
                }
            }
        }

        public String getPackageName() {
            return packageName;
        }

        public int getTimerDivide() {
            return timerDivide;
        }

        public double getTimerGap() {
            return timerGap;
        }

        public int getRepeat() {
            return repeat;
        }

        /**
         * False after load found no entry, because the package name is then set empty.
         */
        public boolean hasPackageName() {
            return StringUtils.hasText(packageName);
        }

        /**
         * Replaces the list and asks the image loader to prefetch each URL; failures are ignored
         * per URL.
         */
        public void setPromotions(ArrayList<String> promotions) {
            this.promotions = promotions;

            for (int i = 0; i < promotions.size(); i++) {
                try {
                    ImageLoader.with(promotions.get(i), context).prefetch();
                } catch (Exception e) {
                }
            }
        }

        public PromoData setPromotionImages(ArrayList<ViewFactory.ViewBuilder> images) {
            this.promotionImages = images;
            return this;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        /**
         * Constructing PromoPreferences parses and stores body before the chosen index is read
         * back, so a body without text reuses the entries and index of an earlier load. Returns
         * null, with an empty package name, when ixNow is negative.
         */
        public PromoData load(int selected, String body) {
            PromoManager.PromoPreferences preferences =
                    new PromoManager.PromoPreferences(context, selected, body);
            int ixNow = preferences.getIxNow();
            if (ixNow < 0) {
                setPackageName("");
                return null;
            }

            setPackageName(preferences.getPackageName(ixNow));
            setPromotions(preferences.getPromotion(ixNow));
            setCampaigns(preferences.getCampaign(ixNow));

            repeat = preferences.getTimerRepeat(ixNow);
            timerDivide = preferences.getTimerDivide(ixNow);
            timerGap = preferences.getTimerGap(ixNow);
            timers = preferences.getTimers(ixNow);


            return this;
        }

        /**
         * Same as setPromotions, for the campaign URLs.
         */
        public void setCampaigns(ArrayList<String> campaigns) {
            this.campaigns = campaigns;
            for (int i = 0; i < campaigns.size(); i++) {
                try{
                    ImageLoader.with(campaigns.get(i), context).prefetch();
                } catch (Exception e) {
                }
            }
        }

        public PromoData setCampaignImages(ArrayList<ViewFactory.ViewBuilder> images) {
            this.campaignImages = images;
            return this;
        }
    }
}
