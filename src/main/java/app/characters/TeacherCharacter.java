/*
 * A chat character with one fixed line each for char_id 1, 2 and 10, and null for other ids. reply
 * looks up a complement with LookupProvider.findComplement and the complement score, attaches it
 * to the request entry, and then returns the word that ChooserProvider picks for a score from
 * rollScore.
 */
package app.characters;

import android.content.Context;

import app.ads.util.Catalog;
import app.ads.support.AppStrings;
import app.audio.StringUtils;
import app.suggest.ChooserProvider;
import app.suggest.LookupProvider;

import java.util.ArrayList;

public class TeacherCharacter extends ChatCharacter {

	public TeacherCharacter(Context context, int char_id, String name, int image, int grade, String description) {
		super(context, char_id, name, image, grade, description);
	}

	@Override
	public String getRandomPhrase(int char_id) {
		String result = null;

		ArrayList<String> selection = new ArrayList<String>();

		if (char_id == 1) {
			selection.add("얘들아, 안녕~");
		} else if (char_id == 2) {
			selection.add("참 잘했어요!");
		} else if (char_id == 10) {
			selection.add("호호, 재밌네요.");
		}

		// Every known id contributes a single line, so the draw is over a list of one; any other
		// id skips the draw and returns null.
		if (selection.size() > 0) {
			result = selection.get(AppStrings.getInstance().nextInt(selection.size()));
		}
		return result;
	}

	@Override
	public String reply(Catalog.Entry request_msg) {
		String result;
		// Returns null when no complement is found for the score.
		String complement = LookupProvider.getInstance(context).findComplement(request_msg, getComplementScore());
		if (StringUtils.isNotEmpty(complement)) {
			// Attached before chooseWord, so the entry handed to ChooserProvider includes the
			// complement.
			request_msg.setComplement(complement);

			result = ChooserProvider.getInstance(context).chooseWord(request_msg, rollScore());
			return result;
		}
		return null;
	}

}
