/*
 * Builds a top bar from one fixed layout, with a home button, a title and three shortcut buttons.
 * Pressing home notifies an optional listener and then finishes the hosting activity. The title
 * and shortcut builders are public fields that callers fill in after createView.
 */
package app.ui.bar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvoro.contactold.free.R;
import ui.grid.ViewFactory;
import ui.grid.ViewFactory.ViewBuilder;
import app.fragment.base.BaseFragment;

public class HomeBarFragment extends BaseFragment {

    /**
     * May stay null, because setListener is optional.
     */
    private HomeClickListener listener;

    public ViewBuilder mainLayout;
    public ViewBuilder homeButton;
    public ViewBuilder shortcut1;
    public ViewBuilder shortcut2;
    public ViewBuilder shortcut3;
    public ViewBuilder titleView;

    public static HomeBarFragment newInstance(Context context) {
        HomeBarFragment frag = new HomeBarFragment();
        frag.context = context;
        return frag;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = inflateInto(R.layout.frag_bar_home, inflater, container);
        mainLayout = ViewFactory.forView(context, view, R.id.linMain);
        homeButton = ViewFactory.forButton(context, view, R.id.relHome, R.id.btnHome)
                .setClickListener(new ViewBuilder.ClickCallback() {
            public void onClick() {
                // The listener is told first. The activity is then finished whether or not a
                // listener is set.
                if (listener != null) listener.onHomeClick();
                activity.finish();
            }
        });
        titleView = ViewFactory.forText(context, view, R.id.textTitle);
        shortcut1 = ViewFactory.forButton(context, view, R.id.rel1, R.id.btn1);
        shortcut2 = ViewFactory.forButton(context, view, R.id.rel2, R.id.btn2);
        shortcut3 = ViewFactory.forButton(context, view, R.id.rel3, R.id.btn3);
        return view;
    }

    public void setListener(HomeClickListener listener) {
        this.listener = listener;
    }

    public interface HomeClickListener {
        public void onHomeClick();
    }

}
