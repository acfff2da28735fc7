package com.google.android.gms.ads.reward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;


/**
 * Stand-in for the Play services rewarded video ad (ads are not rebuilt). loadAd loads at once
 * (onRewardedVideoAdLoaded follows on the main thread); show shows a plain full-screen placeholder
 * and, when it is dismissed, reports the reward and the close, so the project's own reward path runs.
 */
public class RewardedVideoAd {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean loadReported;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    /**
     * The ad unit and request are ignored: every load succeeds on the next main-thread turn and
     * never reports a failure, unlike the real ad.
     */
    public void loadAd(String adUnitId, com.google.android.gms.ads.AdRequest request) {
        loaded = false;
        loadReported = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                reportLoaded();
            }
        });
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
        if (loaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportLoaded();
                }
            });
        }
    }

    private void reportLoaded() {
        if (listener != null && !loadReported) {
            loadReported = true;
            listener.onRewardedVideoAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView text = new TextView(context);
            text.setText("AD");
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.WHITE);
            text.setBackgroundColor(Color.rgb(0x55, 0x6B, 0x8D));
            text.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(text);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    reportClosed();
                }
            });
            dialog.show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    reportClosed();
                }
            });
        }
    }

    private void reportClosed() {
        if (listener != null) {
            // Any dismissal counts as a finished video with a reward of one, whereas the real ad
            // rewards only a watched video, with its configured amount.
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem(1));
            listener.onRewardedVideoAdClosed();
        }
    }
}
