/*
 * Wraps an inflated reply-bubble layout in a LinearLayout so callers can set its three texts. The
 * constructor inflates the layout once and keeps the three TextViews, and the setters only write
 * text into them.
 */
package chat.bubble;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;

public class ChatBubble extends LinearLayout {

    LinearLayout bubbleLayout;
    TextView replyText;
    TextView userText;
    TextView dateText;

    public ChatBubble(Context context)
    {
        super(context);

        // Inflated with a null parent, so the layout's own root parameters are ignored and the
        // params passed to addView below decide its size.
        this.bubbleLayout = (LinearLayout) View.inflate(context, R.layout.mcu_bubble_layout_right, null);
        userText = (TextView) bubbleLayout.findViewById(R.id.textRightUser);
        dateText = (TextView) bubbleLayout.findViewById(R.id.textRightDate);
        replyText = (TextView) bubbleLayout.findViewById(R.id.textReply);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(bubbleLayout, params);
    }

    public void setTextReply(String reply) {
        replyText.setText( reply);
    }

    public void setTextRightDate(String date) {
        dateText.setText( date);
    }

    public void setTextRightUser(String user) {
        userText.setText( user);
    }
}
