/*
 * Fragment that shows a banner ad from the mobile ads SDK in the frag_adview layout. newInstance
 * stores the context and ad unit id as fields. createView inflates the layout and, only when an ad
 * unit id was given, adds a banner AdView to linMain and starts loading an ad. onDestroy destroys
 * the AdView last kept in adView, and addAdView builds the same banner into any given
 * LinearLayout.
 */
package app.fragment.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.elvoro.contactold.free.R;
import app.fragment.base.BaseFragment;

public class AdFragment extends BaseFragment {

    private AdView adView;
    private String adUnitId;

    public static AdFragment newInstance(Context context, String adUnitId) {
        AdFragment fragment = new AdFragment();
        fragment.context = context;
        fragment.adUnitId = adUnitId;
        return fragment;
    }

    @Override
    public void onDestroy() {
        // adView is null when no ad unit id was given, so there is nothing to destroy. Clearing it
        // afterwards keeps a later call from destroying it twice.
        if (this.adView != null) {
            try {
                this.adView.destroy();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.adView = null;
        }
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflateInto(R.layout.frag_adview, inflater, container);
        LinearLayout main = (LinearLayout) view.findViewById(R.id.linMain);

        // Full width, and only as tall as the banner needs.
        LinearLayout.LayoutParams oldLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (this.adUnitId != null) {
            // Built with the activity stored by onAttach rather than the context passed to
            // newInstance.
            this.adView = new AdView(this.activity);
            this.adView.setAdSize(AdSize.BANNER);
            this.adView.setAdUnitId(this.adUnitId);

            main.addView(this.adView, oldLayoutParams);
            AdRequest AD_REQUEST = new AdRequest.Builder().build();
            this.adView.loadAd(AD_REQUEST);
        }

        return view;
    }

    /**
     * Overwrites this.adView, so onDestroy handles only the most recently added view.
     */
    public LinearLayout addAdView(Context context, String adUnitId, LinearLayout main, LinearLayout.LayoutParams oldLayoutParams) {
        this.adView = new AdView(context);
        this.adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId(adUnitId);

        main.addView(this.adView, oldLayoutParams);
        AdRequest AD_REQUEST = new AdRequest.Builder().build();
        this.adView.loadAd(AD_REQUEST);

        return main;
    }

}
