/*
 * Base for every character. It holds the id, name, image, grade and flags, and turns the grade
 * into the random scores that subclasses pass to the word providers. The level a character plays
 * at is computed from the stage LevelManager stores for the current game mode, not from the level
 * field.
 */
package app.characters;

import android.content.Context;

import app.ads.util.Catalog;
import app.ads.support.AppStrings;
import app.game.LevelManager;

public abstract class ChatCharacter {

	public abstract String getRandomPhrase(int char_id);
	public abstract String reply(Catalog.Entry request_msg);

	private static final int MAX_GRADE = 5;


	public Context context;
	public int characterId;
	public String name;
	public int imageResId;
	public int level;
	public int grade;
	public String description;


	// higher grades give a lower chance
	public double getChance() {
		// Grade 1 gives (5-1)/10 = 0.4, and grade 5 gives 0.
		double unpopularity = MAX_GRADE - (double) grade;
		return unpopularity / 10.0;
	}


	public ChatCharacter(Context context, int char_id, String name, int image, int grade, String description) {
		this.context = context;
		this.characterId = char_id;
		this.name = name;
		this.imageResId = image;
		this.grade = grade;
		this.description = description;
	}

	public int getCurrentLevel() {
		return calcLevel(LevelManager.getInstance(context).getGameMode());
	}

	// the stage reached in game mode 1 or 2 decides the level (1..5)
	public int calcLevel(int mode) {
		// Modes other than 1 and 2 count as stage 1, and so as level 1.
		int stage;
		if (mode == 1) {
			stage = LevelManager.getInstance(context).getCurrentFindStage();
		} else if (mode == 2) {
			stage = LevelManager.getInstance(context).getCurrentMakeStage();
		} else {
			stage = 1;
		}
		int level = 1;

		// Example: stage 35 fails the tests below 10 and below 20 but passes the test below 50,
		// giving level 3. Stage 80 or above gives 5.
		if (stage < 10) {
			level = 1;
		} else if (stage < 20) {
			level = 2;
		} else if (stage < 50) {
			level = 3;
		} else if (stage < 80) {
			level = 4;
		} else {
			level = 5;
		}

		return level;
	}

	public int getComplementScore() {
		final int BASE_SCORE = 25;
		// Returns 26 minus a fresh rollScore, so higher grades lower it. Grade 1 with a roll of 3
		// gives 26 - 3 = 23.
		int comp_score = BASE_SCORE - rollScore();
		return comp_score + 1;
	}

	public int rollScore() {
		int grade_weight_max = 5;
		// Each grade step adds 5 before the random part, and every call rolls anew. Grade 3 with a
		// roll of 2 gives 2*5 + 2 = 12.
		return (grade - 1) * grade_weight_max + AppStrings.getInstance().nextInRange(1, 6);
	}

	public boolean unlocked;
	public boolean owned;
	public boolean passive;

	public boolean isUnlocked() {
		return unlocked;
	}

	public boolean isOwned() {
		return owned;
	}

	public boolean isPassive() {
		return passive;
	}

	public int getCharacterId() {
		return characterId;
	}

	public String getDescription() {
		return description;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

	public int getGrade() {
		return grade;
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}

	public void setCharacterId(int characterId) {
		this.characterId = characterId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	public void setOwned(boolean owned) {
		this.owned = owned;
	}

	public void setPassive(boolean passive) {
		this.passive = passive;
	}
	
}
