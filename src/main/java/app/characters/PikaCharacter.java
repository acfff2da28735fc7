/*
 * An opponent whose phrase depends on the char_id passed in, covering ids 1 through 12. It answers
 * words through the shared complement lookup and word chooser, using grade-based random scores.
 */
package app.characters;

import android.content.Context;

import app.ads.util.Catalog;
import app.ads.support.AppStrings;
import app.audio.StringUtils;
import app.suggest.ChooserProvider;
import app.suggest.LookupProvider;

import java.util.ArrayList;

public class PikaCharacter extends ChatCharacter {

	public PikaCharacter(Context context, int char_id, String name, int image, int grade, String description) {
		super(context, char_id, name, image, grade, description);
	}

	@Override
	public String getRandomPhrase(int char_id) {
		String result = null;

		ArrayList<String> selection = new ArrayList<String>();

		// Ids 1 to 10 each have one phrase, and 11 and 12 share one. Any other id leaves the list
		// empty, so the method returns null.
		if (char_id == 1) {
			selection.add("피카츄");
		} else if (char_id == 2) {
			selection.add("피카!");
		} else if (char_id == 3) {
			selection.add("피카!ㅜㅜ");
		} else if (char_id == 4) {
			selection.add("피카???");
		} else if (char_id == 5) {
			selection.add("와우~ 피카!");
		} else if (char_id == 6) {
			selection.add("피카! 화이팅!");
		} else if (char_id == 7) {
			selection.add("피카?");
		} else if (char_id == 8) {
			selection.add("피카ㄹㄴ~");
		} else if (char_id == 9) {
			selection.add("와우~ 피카!!!");
		} else if (char_id == 10) {
			selection.add("피카^---^");
		} else if (char_id == 11 || char_id == 12) {
			selection.add("피카~ㅠㅠ");
		}

		if (selection.size() > 0) {
			// Every branch adds exactly one phrase, so the list never holds more than one entry
			// here.
			result = selection.get(AppStrings.getInstance().nextInt(selection.size()));
		}
		return result;
	}

	@Override
	public String reply(Catalog.Entry request_msg) {
		String result;
		// Looks up a complement with a fresh complement score. Only a non-empty one is stored on
		// the entry and followed by a choice made with a new rollScore. An empty result makes the
		// reply null.
		String complement = LookupProvider.getInstance(context).findComplement(request_msg, getComplementScore());
		if (StringUtils.isNotEmpty(complement)) {
			request_msg.setComplement(complement);

			result = ChooserProvider.getInstance(context).chooseWord(request_msg, rollScore());
			return result;
		}
		return null;
	}

}
