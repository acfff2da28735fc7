package com.google.android.gms.ads.v;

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
 * Stand-in for the minified Play services rewarded video ad (ads are not rebuilt). m3 loads at once
 * (g3 follows on the main thread); G0 shows a plain full-screen placeholder and, when it is
 * dismissed, reports the reward and the close, so the project's own reward path runs.
 * u3 = setRewardedVideoAdListener, C0 = isLoaded.
 */
public class c_2 {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private d_2 listener;
    private boolean loaded;
    private boolean loadReported;

    public c_2(Context context) {
        this.context = context;
    }

    /** loadAd */
    public void m3(String adUnitId, com.google.android.gms.ads.d_2 request) {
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

    /** setRewardedVideoAdListener */
    public void u3(d_2 listener) {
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
            listener.g3();
        }
    }

    /** isLoaded */
    public boolean C0() {
        return loaded;
    }

    /** show */
    public void G0() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) {
            listener.I1();
            listener.Y2();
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
            listener.p0();
            listener.h3(new b_2(1));
            listener.P2();
        }
    }
}
