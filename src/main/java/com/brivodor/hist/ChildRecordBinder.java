/*
 * Shows the details of one saved game record: a participant count, a fixed hint line, and a grid
 * of the words played, where tapping a word starts a TextAction for it. create is the only entry
 * point and returns a ChildRecordHolder. The holder finds and wires its views in the constructor,
 * and fills them when bindTeam is called with a record index. bindTeam loads the record from
 * AppDatabase, splits its word string into items and stores them in a field that the row binder
 * and the click listener both read, so bindTeam must run before rows are drawn or tapped.
 */
package com.brivodor.hist;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import java.util.ArrayList;

import app.common.util.view.GridAdapter;
import ui.grid.GridAdapterFactory;
import ui.grid.ViewFactory;
import app.ads.util.TextJoiner;
import app.core.util.action.TextAction;
import app.ui.layout.bar.BaseBarLayout;
import app.characters.CharacterManager;
import app.characters.ChatCharacter;
import app.suggest.SenderProvider;
import app.game.GameServiceManager;
import app.data.AppDatabase;
import app.db.HistoryNewStore;

public class ChildRecordBinder {
    private ChildRecordBinder(){

    }

    public static ChildRecordHolder create(Context context, View layoutView){
        return new ChildRecordHolder(context, layoutView);
    }

    public static class ChildRecordHolder extends BaseBarLayout{

        /**
         * Grid over the items list; its click listener is set in the constructor and its row
         * binder in bindTeam.
         */
        public GridAdapterFactory.Builder adapter;


        public ViewFactory.ViewBuilder userText;
        public ViewFactory.ViewBuilder mentText;

        private HistoryNewStore.HistoryNewRecord record;
        private ArrayList<TextJoiner.Item> items;

        private ChildItemListener listener;

        private ChildRecordHolder(Context context, View layoutView){
            super(context, layoutView, R.layout.histchildbody_list);

            // 단어 클릭 시 사전으로 이동
            adapter = GridAdapterFactory.create(context, rootView, R.id.listView, R.layout.gamebody_list_adapt)
                    .setItemListener(new GridAdapterFactory.Builder.ItemClickListener(){
                        @Override
                        public void onItemClick(int position){
                            // items is read when the tap happens, so the word comes from the list
                            // stored by the most recent bindTeam call, and position indexes that
                            // list directly.
                            TextAction.create(context, items.get(position).getWord()).start();
                        }
                    });
            // userText starts empty and gets the participant count each time bindTeam runs.
            userText = ViewFactory.forViewType5(context, rootView, R.id.groUser1, R.id.textUser1);

            mentText = ViewFactory.forViewType5(context, rootView, R.id.groMent, R.id.textMent)
                    .setText("단어를 클릭하여, 사전으로 이동해 보세요.");
        }

        private void notifyPick(int position){
            if(listener != null){
                listener.onPick(position);
            }
        }

        private void bindMessage(ViewFactory.ViewBuilder addButton, ViewFactory.ViewBuilder progressIcon,
                                 ViewFactory.ViewBuilder ballIcon, ViewFactory.ViewBuilder messageText,
                                 String message){
            ballIcon.show();
            addButton.hide();
            ballIcon.setText(message);
            progressIcon.hide();
            messageText.show();
            addButton.setTextColor(0xFFDD2481);
        }

        private void bindIcon(ViewFactory.ViewBuilder iconBuilder, ViewFactory.ViewBuilder textBuilder,
                              final int position){
            iconBuilder.show();
            // chatId stays 0 when the index string is not a number, and the character lookup below
            // then runs with 0.
            int chatId = 0;
            try{
                chatId = Integer.parseInt(items.get(position).getIndex());
            } catch(NumberFormatException e){
                e.printStackTrace();
            }
            ChatCharacter character = CharacterManager.getStore(context).findCharacterById(chatId);
            // The icon is cleared and the character image applied unless the character is passive
            // and showIcon shows the player's icon.
            if(!character.isPassive() || !GameServiceManager.getInstance(context).showIcon(iconBuilder)){
                GameServiceManager.getInstance(context).clearIcon(iconBuilder);
                iconBuilder.setImageRes(character.getImageResId());
            }
            // The bubble beside the icon shows the word of the same item the character was looked
            // up from.
            textBuilder.show().setText(items.get(position).getWord());
        }

        // 선택된 기록을 불러와 단어 목록을 바인딩
        public void bindTeam(int selectedIndex){
            // The record is looked up by the id handed over from the activity.
            record = AppDatabase.get(context).getHistory().getRecord(selectedIndex);
            // items replaces the previous list and is what bindIcon and the click listener index
            // by position.
            this.items = TextJoiner.split(record.getWordCom()).getItems();
            // The count is one more than the ids SenderProvider collects for the record, so two
            // collected ids give the text 참가인원 : 3.
            userText.setText("참가인원 : " + (SenderProvider.getInstance(context).collectIds(record).size() + 1));
            adapter.withItems(items).bind(new GridAdapter.Binder.RowBinder(){
                @Override
                public void bindRow(View layView, ArrayList itemList, final int position){
                     // All five builders are made anew from the row view on each bind, so both
                     // sides are set explicitly for every row.
                     ViewFactory.ViewBuilder main = ViewFactory.forViewType2(context, layView, R.id.groMain);
                    ViewFactory.ViewBuilder icon1Side = ViewFactory.forViewType6(context, layView, R.id.groListIcon1, R.id.imgListIcon1);
                    ViewFactory.ViewBuilder icon2Side = ViewFactory.forViewType6(context, layView, R.id.groListIcon2, R.id.imgListIcon2);
                    ViewFactory.ViewBuilder word1Side = ViewFactory.forViewType5(context, layView, R.id.groListBall1, R.id.textListBall1);
                    ViewFactory.ViewBuilder word2Side = ViewFactory.forViewType5(context, layView, R.id.groListBall2, R.id.textListBall2);
                    // Even positions fill side 1 and odd positions side 2, so turns alternate:
                    // position 0 goes to side 1 and position 3 goes to side 2. The unused side
                    // only gets hide() called on it.
                    if(position % 2 == 0){
                        bindIcon(icon1Side, word1Side, position);
                        icon2Side.hide();
                        word2Side.hide();
                    }else{
                        icon1Side.hide();
                        word1Side.hide();
                        bindIcon(icon2Side, word2Side, position);
                    }
                }
            });
        }

        /**
         * Returns the holder so the call can be chained after create.
         */
        public ChildRecordHolder setListener(ChildItemListener listener){
            this.listener = listener;
            return this;
        }

        public interface ChildItemListener {
            void onPick(int position);
        }
    }
}
