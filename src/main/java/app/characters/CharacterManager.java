/*
 * Holds the fixed list of ten opponents plus the player's own character, and keeps the ids of
 * chosen characters as text in preferences. getStore builds a new CharacterStore on every call, so
 * each store has its own character objects and owned flags. Those flags mean something only after
 * loadOwnedCharacters has run on that store, which scoreFor does itself. Levels, stages and game
 * mode live in LevelManager.
 */
package app.characters;

import android.content.Context;

import com.elvoro.contactold.free.R;

import app.prefs.PrefsBase;
import app.ads.util.TextJoiner;
import app.dictionary.AdConsent;
import app.game.LevelManager;

import java.util.ArrayList;

public class CharacterManager {
	
	public final static int SELF_ID = 0;
	
	/**
	 * The inner class is not static, so each store is tied to the singleton instance that created
	 * it.
	 */
	public class CharacterStore extends PrefsBase {
		
		private Context context;
		private SelfCharacter selfCharacter;
		private ArrayList<ChatCharacter> characters = new ArrayList<ChatCharacter>();

		private String getSavedIdsText() {
			// Until saveSelection writes, the saved ids are "1, 5, 10".
			return getString("multiIdComma", "1, 5, 10");
		}

		private void saveIdsText(String text) {
			putString("multiIdComma", text);
		}

		private CharacterStore(Context context) {
			super(context);
			this.context = context;

			// List position equals id minus one, and the grade rises from 1 to 5 along the list.
			characters.add(new PikaCharacter(context, 1, "피카츄", R.drawable.char_pika, 1, "피카! 피카~~~~츄!"));
			characters.add(new BabyCharacter(context, 2, "허수아비", R.drawable.char_baby, 1, "허허! 저를 허수아비로 보시면 안돼요!"));
			characters.add(new StudentCharacter(context, 3, "소년", R.drawable.char_student, 2, "수줍음 많은 사춘기 소년이에요."));
			characters.add(new GrandpaCharacter(context, 4, "할머니", R.drawable.char_grand, 2, "아이고, 강아지! 할미랑 한번 할 텐가요?"));
			characters.add(new TeacherCharacter(context, 5, "선생님", R.drawable.char_teacher, 3, "얘들아~ 쌤과 한번 해 볼래요?"));
			characters.add(new ProfessorCharacter(context, 6, "박사님", R.drawable.char_professor, 3, "하하~ 내가 끝말잇기 박사예요."));

			characters.add(new BotCharacter(context, 7, "합성봇", R.drawable.char_bot, 4, "저는 합성단어만 사용하는 로봇입니다."));
			characters.add(new NorthCharacter(context, 8, "북한사람", R.drawable.char_north, 4, "내래 아직 북한말밖에 모릅네다."));
			characters.add(new DialectCharacter(context, 9, "사투리군", R.drawable.char_region, 4, "뭐라카노? 난 사투리밖에 모릅니더."));
			characters.add(new HanbangCharacter(context, 10, "한방맨", R.drawable.char_han, 5, "나는 한방단어만 쓰는 한방맨입니다!"));

			// The icon comes from the selected item of app.game's CharacterManager. It is named in
			// full because this class has the same simple name.
			selfCharacter = new SelfCharacter(context, SELF_ID, "나", app.game.CharacterManager.getInstance(context).getSelectedItem().getIconRes(), 0, "");
		}
		
		private ChatCharacter getCharacterAt(int i) {
			ChatCharacter chatter = characters.get(i);
			return chatter;
		}
		
		private ChatCharacter getFirstCharacter() {
			ChatCharacter chatter = characters.get(0);
			return chatter;
		}

		public int getCurrentImageRes() {
			int cur_level = LevelManager.getInstance(context).getLevel();
			// The level is used directly as a list index, where index 0 is character 1. A level of
			// 10 or more makes ArrayList.get throw.
			return getImageResAt(cur_level);
		}

		public int getImageResAt(int cur_level) {
			ChatCharacter chatter = getCharacterAt(cur_level);
			int return_id = chatter.getImageResId();
			return return_id;
		}

		public String getCurrentGreeting() {
			int cur_level = LevelManager.getInstance(context).getLevel();
			return getGreetingAt(cur_level);
		}

		public String getGreetingAt(int level) {
			String result = "";
			return result;
		}
		
		public int getSavedCount() {
			int count = TextJoiner.of(getSavedIdsText()).toIntList().size();
			return count;
		}

		public int getSelfLevel() {
			// calcLevel reads only LevelManager state, so the first character gives the same level
			// any character would.
			ChatCharacter chatter = getFirstCharacter();
			return chatter.getCurrentLevel();
		}

		public int getLevelFor(int game_mode) {
			ChatCharacter chatter = getFirstCharacter();
			return chatter.calcLevel(game_mode);
		}

		public int getDefaultLevel(int level) {
			return 1;
		}

		// select_onoff holds indexes into the character list
		public void saveSelection(ArrayList<Integer> select_onoff) {
			ArrayList<Integer> save_list = new ArrayList<Integer>();
			for (int i=0; i<select_onoff.size(); i++) {
				// Each index becomes its character's id, which is recorded with AdConsent and
				// added to the saved list. An index out of range throws before saveIdsText runs,
				// so the stored text stays as it was.
				int char_index = select_onoff.get(i);
				ChatCharacter character = characters.get(char_index);
				int char_id = character.getCharacterId();

				save_list.add(char_id);
				AdConsent.getInstance(this.context).record(char_id);
			}
			saveIdsText(TextJoiner.of("").join(save_list));

		}

		// Winning scores the grades of the owned characters together, times the level: more and
		// harder opponents give more.
		public int scoreFor(int level) {
			int grades = 0;
			// loadOwnedCharacters sets the owned flags first, and within one store they only ever
			// turn on. Example: with ids 1, 5 and 10 saved, the grades sum to 1+3+5 = 9, and level
			// 2 scores 18.
			for (ChatCharacter character : loadOwnedCharacters()) {
				if (character.isOwned()) grades += character.getGrade();
			}
			return grades * level;
		}

		public void resetProgress(int start_mode) {
			LevelManager.getInstance(context).setGameMode(start_mode); // set mode first and then set level...
			// Steps through levels 1 to 5. Each level is walked through stages 1 to 120 and then
			// set back to stage 1, and the walk ends on level 1.
			for (int i=0; i< 5; i++) {
				LevelManager.getInstance(context).setLevel(i + 1);
				for (int k=0; k<120; k++) {
					LevelManager.getInstance(context).setStage(k + 1);
				}
				LevelManager.getInstance(context).setStage(1);
			}
			LevelManager.getInstance(context).setLevel(1);
		}

		public SelfCharacter getSelfCharacter() {
			return selfCharacter;
		}

		public ArrayList<ChatCharacter> loadOwnedCharacters() {
			ArrayList<Integer> save_ids = TextJoiner.of(getSavedIdsText()).toIntList();
			for (int k = 0; k < characters.size(); k ++) {
				// Each character is compared with every saved id. Ids without a match are ignored,
				// and duplicate ids just set the flag again.
				for (int i = 0; i < save_ids.size(); i ++) {
					int saved_id = save_ids.get(i);
					if (characters.get(k).getCharacterId() == saved_id) {
						characters.get(k).setOwned(true);
					}
				}
			}

			return characters;
		}

		public ChatCharacter findCharacterById(int char_id) {
			if (char_id == SELF_ID) {
				// The self id goes through getStore, so it returns the self character of a newly
				// built store, not this store's field.
				return CharacterManager.getStore(context).getSelfCharacter();
			}
			for (int i = 0; i < characters.size(); i ++) {
				int temp_char_id = characters.get(i).getCharacterId();
				if (temp_char_id == char_id) {
					return characters.get(i);
				}
			}
			// Returns null when no character in the list has the id.
			return null;
		}

	}


	/**
	 * Holds only the factory; no store is cached here.
	 */
	private static CharacterManager instance;

	public static CharacterStore getStore(Context context) {
		if (instance == null) {
			instance = new CharacterManager();
		}
		return instance.createStore(context);
	}
	
	private CharacterManager() {
		
	}


	private CharacterStore createStore(Context context) {
		return new CharacterStore(context);
	}

}
