/*
 * Builds the game history list. A header shows two best scores, and each stored record gets one
 * row with its date, game type, word count, placing, participant icons, and the player's name and
 * icon. create returns a RecordHolder that only finds its views; bindRecords does the loading and
 * binding and is called again after each deletion. Tapping a row starts HistChildAct with the
 * record's id, and the delete button asks for confirmation before removing the record. The records
 * field is shared by the row binder and every click handler, which read it at the moment they run.
 */
package com.brivodor.hist;

import android.content.Context;
import android.view.View;

import com.elvoro.contactold.free.R;

import java.util.ArrayList;

import app.common.util.view.GridAdapter;
import ui.grid.GridAdapterFactory;
import app.ui.widget.builder.Dimens;
import ui.grid.ThemeManager;
import ui.grid.ViewFactory;
import app.ads.support.DeviceInfo;
import app.ads.support.FeedbackPlayer;
import app.audio.StringUtils;
import app.ads.util.TextJoiner;
import app.ui.layout.bar.BaseBarLayout;
import app.characters.CharacterManager;
import app.suggest.SenderProvider;
import app.game.GameServiceManager;
import app.game.ScoreManager;
import app.ui.dialog.list.ButtonDialogFactory;
import app.data.AppDatabase;
import app.config.core.ThemeProvider;
import app.db.HistoryNewStore;

//각각의 아이템을 HistBodyFrame에서 바인딩,리스너 등록하는 클래스
public class RecordBinder {

    private RecordBinder(){}

    public static RecordHolder create( Context context, View layoutView){
        //각 아이템 생성
        RecordHolder recordHolder = new RecordHolder(context, layoutView);
        //여기서 액션 생성 안함(refresh에서)

        return recordHolder;
    }
    //각 아이템 초기화
    public static class RecordHolder extends BaseBarLayout {

        //리스트 형식: GridAdapterFactory 사용
        public GridAdapterFactory.Builder adapter;
        public ViewFactory.ViewBuilder listGroup;

        public ViewFactory.ViewBuilder game1Text;
        public ViewFactory.ViewBuilder game2Text;

        private ItemListener listener;

        private ArrayList<HistoryNewStore.HistoryNewRecord> records;


        //HistBodyPage에서 호출
        private RecordHolder(Context context, View layoutView){
            super(context, layoutView, R.layout.histbody_list);
            //각 아이템들 추가
            adapter = GridAdapterFactory.create(context, rootView, R.id.listView, R.layout.histbody_list_adapt);
            listGroup = ViewFactory.forViewType2(context, rootView, R.id.groList);
            // game1Text and game2Text are the two header score lines filled at the start of
            // bindRecords.
            game1Text = ViewFactory.forViewType5(context, rootView, R.id.groGame1, R.id.textGame1);
            game2Text = ViewFactory.forViewType5(context, rootView, R.id.groGame2, R.id.textGame2);
        }
        //히스토리를 불러오고, 아이템을 생성하는 작업
        public void bindRecords(){
            // Both scores are read from ScoreManager again on every bind, so they are rewritten
            // after a deletion too.
            game1Text.setText("승점 : " + ScoreManager.get(context).getBestScore1());
            game2Text.setText("승점 : " + ScoreManager.get(context).getBestScore2());
            // The full list is reloaded from the database and replaces records, which the click
            // handlers of all rows index by position.
            records = AppDatabase.get(context).getHistory().getRecords();
            adapter.withItems(records).bind(new GridAdapter.Binder.RowBinder(){
                @Override
                public void bindRow(View layView, ArrayList itemList, int position){
                    // Builders are made anew from the row view on each bind, so every listener and
                    // value below is set again for the row.
                    ViewFactory.forViewType2(context, layView, R.id.groMain).setClickListener(new ViewFactory.ViewBuilder.ClickCallback(){
                        @Override
                        public void onClick(){
                            // The record's id is attached to the intent; HistChildAct in turn
                            // reads its index through FeedbackPlayer.getSelectedIndex.
                            FeedbackPlayer.newIntent(context, HistChildAct.class).putExtra(records.get(position).getId()).start();
                        }
                    });
                    // The bar is outlined with the background and accent theme colors at a p4
                    // stroke, and its title strip is filled with the accent color.
                    ViewFactory.forViewType2(context, layView, R.id.groBar).setAlignValue(Dimens.of(context)
                            .dimen(R.dimen.p10))
                            .setShapeStroke(ThemeProvider.get(context).getBackgroundColor(), ThemeProvider.get(context)
                                    .getAccentColor(), R.dimen.p4);
                    ViewFactory.forViewType2(context, layView, R.id.groBarTitle).setAlignValue(Dimens.of(context)
                            .dimen(R.dimen.p10))
                            .setShapeColor(ThemeProvider.get(context).getAccentColor());
                    ViewFactory.forViewType5(context, layView, R.id.groDate, R.id.textDate).setText(DeviceInfo
                            .formatDate(records.get(position).getDate()).getText());
                    ViewFactory.ViewBuilder titleViewBuilder = ViewFactory.forViewType5(context, layView, R.id.groTitle, R.id.textTitle);
                    // Game type 1 titles the row 끝말잇기 and type 2 titles it 내가먼저; any other value
                    // sets no title text.
                    if(records.get(position).getGame1game2() == 1){
                        titleViewBuilder.setText("끝말잇기");
                    }else if(records.get(position).getGame1game2() == 2){
                        titleViewBuilder.setText("내가먼저");
                    }
                    ViewFactory.forViewType4(context, layView, R.id.groDel, R.id.btnDel).prepareButton().useShape().setGradientColors(ThemeProvider.get(context).getGradientStop(3), ThemeProvider.get(context).getGradientStop(5)).setClickListener(new ViewFactory.ViewBuilder.ClickCallback() {
                        @Override
                        public void onClick() {
                            ButtonDialogFactory.ButtonDialog dialog = ButtonDialogFactory.create(context, true)
                                    .setContent("알림", "게임 기록을 삭제할까요?",
                                            "아니오", "예");
                            dialog.setListener(new ButtonDialogFactory.ButtonDialog.ButtonClickListener() {
                                @Override
                                public void onButtonClick(int whichButton) {
                                    // 삭제 확인 시 기록을 지우고 목록을 다시 바인딩
                                    if(whichButton == 2){
                                        // The id is read from records when the user confirms;
                                        // bindRecords then reloads the whole list and the header
                                        // scores, so the deleted row drops out.
                                        AppDatabase.get(context).getHistory().deleteRecord(records.get(position).getId());
                                        bindRecords();
                                    }
                                }
                            });
                        }
                    });
                    // The badge shows how many words the record's word string splits into; when
                    // that string has no text, no count is set.
                    ViewFactory.ViewBuilder match = ViewFactory.forViewType5(context, layView, R.id.groCount, R.id.textCount).useShape().setShapeColor(ThemeManager.getInstance().getAlpha());
                    if(StringUtils.hasText(records.get(position).getWordCom() )) {
                        match.setText("" + TextJoiner.split(records.get(position).getWordCom()).getWordList().size());
                    }
                    ViewFactory.ViewBuilder win = ViewFactory.forViewType4(context, layView, R.id.groWin, R.id.btnWin);
                    ViewFactory.ViewBuilder winText = ViewFactory.forViewType1(context, layView, R.id.textWin);
                    // A placing of 1 gets the win image and large bold text in the highlight
                    // color. Any other placing gets the lose image and smaller plain text in the
                    // accent color; for example, a placing of 3 shows 3위.
                    if(records.get(position).getWinChar0User1() == 1){
                        win.setButtonImage(R.drawable.game_win);
                        winText.setText(records.get(position).getWinChar0User1() + "위").setTextColor(ThemeProvider.get(context).getHighlightColor()).setTextSizeRes(R.dimen.p44).setBold(true);
                    }else{
                        win.setButtonImage(R.drawable.game_lose);
                        winText.setText(records.get(position).getWinChar0User1() + "위").setTextColor(ThemeProvider.get(context).getAccentColor()).setTextSizeRes(R.dimen.p38).setBold(false);
                    }
                    ArrayList<Integer> icons = new ArrayList<>();
                    // Each id that SenderProvider collects for the record is mapped to its
                    // character's image resource, keeping the same order.
                    for (int id : SenderProvider.getInstance(context).collectIds(records.get(position))) icons.add(CharacterManager.getStore(context).findCharacterById(id).getImageResId());
                    // All five slots get hide() first, then show() and an image only for
                    // indexes present in icons. With 3 ids, slots 1 to 3 get images and slots 4
                    // and 5 stay hidden; ids past the fifth are not displayed.
                    ViewFactory.ViewBuilder icon1 = ViewFactory.forViewType4(context, layView, R.id.groChar1, R.id.btnChar1).hide();
                    ViewFactory.ViewBuilder icon2 = ViewFactory.forViewType4(context, layView, R.id.groChar2, R.id.btnChar2).hide();
                    ViewFactory.ViewBuilder icon3 = ViewFactory.forViewType4(context, layView, R.id.groChar3, R.id.btnChar3).hide();
                    ViewFactory.ViewBuilder icon4 = ViewFactory.forViewType4(context, layView, R.id.groChar4, R.id.btnChar4).hide();
                    ViewFactory.ViewBuilder icon5 = ViewFactory.forViewType4(context, layView, R.id.groChar5, R.id.btnChar5).hide();

                    if (icons.size() > 0) {
                        icon1.show().setButtonImage(icons.get(0));
                    }
                    if (icons.size() > 1) {
                        icon2.show().setButtonImage(icons.get(1));
                    }
                    if (icons.size() > 2) {
                        icon3.show().setButtonImage(icons.get(2));
                    }if (icons.size() > 3) {
                        icon4.show().setButtonImage(icons.get(3));
                    }if (icons.size() > 4) {
                        icon5.show().setButtonImage(icons.get(4));
                    }
                    ViewFactory.ViewBuilder usernameText = ViewFactory.forViewType5(context, layView, R.id.groUserName, R.id.textUserName);
                    // getDisplayName2 is given 나 as its argument, and the row shows whatever it
                    // returns.
                    usernameText.setText(GameServiceManager.getInstance(context).getDisplayName2("나"));

                    ViewFactory.ViewBuilder userIcon =
                            ViewFactory.forViewType6( context, layView, R.id.groUserIcon, R.id.imgUserIcon);
                    // The char_user resource is applied only when showIcon shows nothing on this
                    // view.
                    if(!GameServiceManager.getInstance(context).showIcon(userIcon)){
                        userIcon.setImageRes(R.drawable.char_user);
                    }

                }
            });
        }




        private void notifyPick(int position){
            if(listener != null){
                listener.onPick(position);
            }
        }

        /**
         * Returns the holder so the call can be chained after create.
         */
        public RecordHolder setListener(ItemListener listener){
            this.listener = listener;
            return this;
        }

        public interface ItemListener{
            void onPick(int position);
        }

    }


}
