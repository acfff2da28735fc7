/*
 * Runs start-up steps through StartupTask, which StartupManager.get creates anew on each call.
 * showNotices initialises AppConfig, starts ad consent, sends an init tracking event and then
 * registers three notices with PopupManager, in that order. It returns the task so calls can be
 * chained.
 */
package app.setup;

import android.content.Context;

import app.dictionary.AdConsent;
import app.dictionary.PopupManager;
import app.dictionary.Tracker;
import lib.app.config.AppConfig;

public class StartupManager {
    private static StartupManager instance = null;

    private StartupManager() {}

    private StartupTask create(Context context) {
        return new StartupTask(context);
    }

    public static StartupTask get(Context context) {
        if (instance == null)
            instance = new StartupManager();
        StartupTask task = instance.create(context);
        return task;
    }

    public class StartupTask {
        private Context context;

        private StartupTask(Context context) {
            this.context = context;
        }

        public StartupTask showNotices() {
            AppConfig.get(context).init();
            AdConsent.get(context).start();
            Tracker.get(context).track("UProjectInit", "None", null);
            // All three notices take 1 as the first argument and 1, 2 and 3 as the second, each
            // followed by three texts.
            PopupManager.get(context).addNotice(1, 1, "광고가 너무 많이 나와요", "광고가 많이 나와서 불편하셨나요? 저희 앱은 무료이기 때문에, 광고가 없으면, 시스템을 운영할 수가 없습니다.\n게임 종료 이후에 1번만 발생하니, 조금만 기다려 주세요. 감사합니다", "조금만 기다려 주세요.");
            PopupManager.get(context).addNotice(1, 2, "광고를 제거할 수 없나요?", "광고 제거를 원하시나요? 안타깝게도 현재 광고 제거를 위한 유료 버전은 없습니다. 향후 요청이 많은 경우 업데이트 하도록 하겠습니다. 감사합니다", "아직 지원하지 않아요.");
            PopupManager.get(context).addNotice(1, 3, "불만이 있으신가요?", "오른쪽 위의 버튼을 눌러 불만 제보를 해 주세요.", "불만 제보");
            return this;
        }
    }
}
