package app.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.fragment.page.AdFragment;
import lib.app.config.AppConfig;

/**
 * Description: 하단의 광고층 생성<br>
 */
public class BottomLayoutInflater {
    /**
     * True only when the configuration locale's language code is exactly "ko".
     */
    private boolean isKorean(Context context){
        Configuration config=context.getResources().getConfiguration();

        String lan=config.locale.getLanguage();
        if(lan!=null&&lan.equals("ko"))
            return true;
        else
            return false;
    }

    @SuppressWarnings("deprecation")
    public LinearLayout inflateLayout(Context context, int layoutId, String noticeStr, String adName) {
        // 광고를 담을 레이아웃
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the root's own layout_ attributes are dropped and the
        // returned layout is not attached anywhere.
        LinearLayout bottomLayout = (LinearLayout) inflater.inflate(layoutId, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;

        // When both are null there is no ad, and the bare layout is returned. Any non-null adName
        // adds an ad, whatever noticeStr holds.
        if(noticeStr == null && adName == null)
            return bottomLayout;

        if(noticeStr == null && adName != null) {
            return buildView(context, adName, bottomLayout, params);
        }

        return buildView(context, adName, bottomLayout, params);
    }

    private LinearLayout buildView(Context context, String adName, LinearLayout bottomLayout, LinearLayout.LayoutParams params) {

        // A new AdFragment is created per call, and the ad goes into bottomLayout with the
        // bottom-gravity params. The screens pass their subtitle (the app title) as adName, so the
        // banner takes the ad unit id from the app's settings.
        AdFragment adFragment = AdFragment.newInstance(context, null);

        return adFragment.addAdView(context, AppConfig.getInstance(context).getAdUnitId(), bottomLayout, params);
    }

    public void showNotice(Activity activity, String noticeStr){
    }

    public void hideNotice() {

    }
}
