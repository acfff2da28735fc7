/*
 * Shows a privacy policy page in a non-cancelable dialog until the user agrees, and keeps the
 * agreement in private SharedPreferences. Callers get a PolicyDialog from create and call
 * showIfNeeded. That method reads the stored flag and, only when it is false, loads the policy
 * page into a WebView and shows the dialog. Agree stores true so later calls do nothing, while
 * Exit finishes the hosting Activity.
 */
package ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.elvoro.contactold.free.R;

public class PrivacyPolicy {

    private PrivacyPolicy() {

    }

    public static class PolicyWebViewClient extends WebViewClient {

        public PolicyWebViewClient() {

        }

        /**
         * Loads every link in this same WebView and returns true, so navigation stays inside the
         * dialog.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            view.loadUrl(url);
            return true;
        }
    }

    public static class PolicyDialog {



        private String title;
        private String agreeLabel;
        private String exitLabel;

        private Context context;
        private LinearLayout container;
        private WebView webView;

        /**
         * Backed by the private preferences file opened in the constructor; the agreement is
         * stored under the key "agree" and defaults to false.
         */
        public SharedPreferences preferences;

        private PolicyDialog(Context context) {

            this.context = context;
            preferences = context.getSharedPreferences("WDialogPrivacyNo", Context.MODE_PRIVATE);

            this.title = "개인정보취급방침(Privacy Policy)";
            this.agreeLabel = "동의(Agree)";
            this.exitLabel = "종료(Exit)";

            // initUi needs the context set above to create the container and the WebView.
            initUi();
        }

        private void initUi(){

            // Create a layout
            container = new LinearLayout(context);
            // The trailing 0 is the layout weight.
            container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 0));
            container.setOrientation(LinearLayout.VERTICAL);

            this.webView = new WebView(context);
            this.webView.setWebViewClient(new PolicyWebViewClient());
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setDefaultFontSize(50);
            // Wide viewport with overview mode fits the page to the screen width, and with zoom
            // support off the user cannot change that scale.
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setBuiltInZoomControls(false);
            this.webView.getSettings().setSupportZoom(false);
            this.webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0));

            container.addView(this.webView);
        }

        private void showDialog(){

            try{
                // The policy address is a setting (R.string.privacy_policy_url).
                webView.loadUrl(context.getString(R.string.privacy_policy_url));

                new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setView(container)
                        .setCancelable(false)
                        .setPositiveButton(agreeLabel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                setAgreed(true);
                            }
                        })
                        .setNegativeButton(exitLabel, new DialogInterface.OnClickListener() {
                            // The cast requires the context given to create to be an Activity; it
                            // runs on click, outside the try, so any other context type fails at
                            // that point.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                ((Activity)context).finish();
                            }
                        }).show();
            }catch (Exception e){
                e.printStackTrace();

            }
        }

        /**
         * Shows the dialog unless it was accepted before.
         * @return This instance.
         */
        public PolicyDialog showIfNeeded(){

            // The flag is read from preferences on each call, so once Agree has been pressed every
            // later call, even on a new instance, skips the dialog.
            if(!isAgreed()){
                showDialog();
            }
            return this;
        }

        public boolean isAgreed(){

            return getPreference("agree", false);
        }

        public boolean getPreference(String key, boolean b){

            return preferences.getBoolean(key, b);
        }

        public void setAgreed(boolean b){

            putPreference("agree", b);
        }

        public void putPreference(String key, boolean value){

            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putBoolean(key,value);
            // commit saves the change synchronously before returning.
            editor.commit();
        }

    }

    public static PolicyDialog create(Context context){

        return new PolicyDialog(context);
    }
}
