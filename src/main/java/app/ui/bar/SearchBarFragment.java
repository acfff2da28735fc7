/*
 * Runs a search bar made of an editable field plus home controls, reporting to one optional
 * SearchListener. Every text change is reported as a query. The keyboard's search action hides the
 * keyboard and reports the whole field again. Either home view reports closing and then finishes
 * the activity. The factories and setters only store the initial and hint texts, and applyText
 * must be called after createView to put them into the field.
 */
package app.ui.bar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import app.core.util.support.KeyboardHelper;
import app.audio.StringUtils;
import app.fragment.base.BaseFragment;

import java.util.ArrayList;

public class SearchBarFragment extends BaseFragment {

    private SearchListener listener;

    private RelativeLayout homeLayout;
    private Button homeButton;
    private EditText searchField;

    /**
     * Used only when initialText is empty, as decided in applyText.
     */
    private String hintText;
    private String initialText;

    public static SearchBarFragment newInstance(Context context) {
        SearchBarFragment frag = new SearchBarFragment();
        frag.context = context;
        return frag;
    }

    /**
     * Only the two texts are stored here; nothing reaches the view until applyText runs.
     */
    public static SearchBarFragment newInstanceWithTexts(Context context,
            ArrayList<SearchItem> list, String initialText, String hintText) {
        SearchBarFragment frag = new SearchBarFragment();
        frag.context = context;
        frag.setInitialText(initialText);
        frag.setHintText(hintText);
        return frag;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = inflateInto(R.layout.frag_bar_search, inflater, container);
        homeLayout = (RelativeLayout)view.findViewById(R.id.relHome);
        homeButton = (Button)view.findViewById(R.id.btnHome);
        searchField = (EditText)view.findViewById(R.id.editSearch);

        // The layout and the button inside it get identical handlers, so a tap on either one
        // closes the search.
        homeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onSearchClosed();
                activity.finish();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onSearchClosed();
                activity.finish();
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {
            // This also fires for setText, so once a listener is set, applyText's initial text is
            // reported as a query too.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onQueryChanged(s.toString());
            }
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        });

        searchField.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, by returning true; other actions return
                // false so default handling goes on. Without a listener, the search action is
                // still consumed but the keyboard stays open.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (listener != null) {
                        KeyboardHelper.from(context).hide(searchField);
                        listener.onQueryChanged(searchField.getText().toString());
                    }
                    return true;
                }
                return false;
            }

        });

        return view;
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the keyboard and forwards the index unchanged. With no listener nothing happens, and
     * the keyboard is left as it is.
     */
    public void selectItem(int itemIndex) {
        if (listener != null) {
            KeyboardHelper.from(context).hide(searchField);
            listener.onItemSelected(itemIndex);
        }
    }

    /**
     * Must run after createView because it writes to searchField. The initial text takes priority:
     * with initial "abc" and hint "Search", the field shows abc and no hint is set.
     */
    public void applyText() {
        if (StringUtils.isNotEmpty(initialText)) {
            searchField.setText(initialText);
        }
        else if (StringUtils.isNotEmpty(hintText)) {
            searchField.setHint(hintText);
        }
    }

    public void setHintText(String text) {
        hintText = text;
    }

    public void setInitialText(String text) {
        initialText = text;
    }

    /**
     * Same effect as calling both setters, but returns this so it can be chained.
     */
    public SearchBarFragment withTexts(ArrayList<SearchItem> list, String initialText, String hintText) {
        this.initialText = initialText;
        this.hintText = hintText;
        return this;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing SearchBarFragment. Fields that
     * no constructor sets keep their defaults: index 0, checked false, and tag and views null.
     */
    public class SearchItem {

        private String text;
        private String tag;
        private int index;
        private boolean checked;
        private View actionView;
        private View contentView;
        private TextView titleView;

        public SearchItem(String itemText) {
            text = itemText;
        }

        public SearchItem(String tag, String itemText, boolean checked, int index) {
            this.tag = tag;
            this.text = itemText;
            this.checked = checked;
            this.index = index;
        }

        public SearchItem(String itemText, boolean checked) {
            this.text = itemText;
            this.checked = checked;
        }

        public SearchItem(String itemText, boolean checked, int index) {
            this.text = itemText;
            this.index = index;
            this.checked = checked;
        }

        public SearchItem(String itemText, int index) {
            this.text = itemText;
            this.index = index;
        }

        public String getTag() {
            return tag;
        }

        public String getText() {
            return text;
        }

        public int getIndex() {
            return index;
        }

        public View getActionView() {
            return actionView;
        }

        public View getContentView() {
            return contentView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setActionView(View actionView) {
            this.actionView = actionView;
        }

        public void setContentView(View contentView) {
            this.contentView = contentView;
        }

        public void setTitleView(TextView titleView) {
            this.titleView = titleView;
        }
    }

    /**
     * onQueryChanged gets every edit and the search action. onItemSelected comes only from
     * selectItem. onSearchClosed comes from either home view, just before finish.
     */
    public interface SearchListener {
        void onQueryChanged(String query);
        void onItemSelected(int index);
        void onSearchClosed();
    }

}
