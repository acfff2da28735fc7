/*
 * A chat character with one fixed line each for char_id 1, 2 and 10, and null for other ids. reply
 * asks LookupProvider.findGroup for a complement scored by getComplementScore, puts it on the
 * entry, and hands the entry to ChooserProvider.chooseWord with a rolled score.
 */
package app.characters;

import android.content.Context;

import app.ads.util.Catalog;
import app.ads.support.AppStrings;
import app.audio.StringUtils;
import app.suggest.ChooserProvider;
import app.suggest.LookupProvider;

import java.util.ArrayList;

public class DialectCharacter extends ChatCharacter {

	public DialectCharacter(Context context, int char_id, String name, int image, int grade, String description) {
		super(context, char_id, name, image, grade, description);
	}

	@Override
	public String getRandomPhrase(int char_id) {
		String result = null;

		ArrayList<String> selection = new ArrayList<String>();

		if (char_id == 1) {
			selection.add("반갑데이~");
		} else if (char_id == 2) {
			selection.add("억수로 잘하네!");
		} else if (char_id == 10) {
			selection.add("우짜노~");
		}

		// The list holds at most one line, so the index drawn from nextInt is always over a size
		// of one; an empty list skips the draw.
		if (selection.size() > 0) {
			result = selection.get(AppStrings.getInstance().nextInt(selection.size()));
		}
		return result;
	}

	@Override
	public String reply(Catalog.Entry request_msg) {
		String result;
		// Answers from the regional word table first.
		String complement = LookupProvider.getInstance(context).findGroup(request_msg, getComplementScore());
		if (StringUtils.isNotEmpty(complement)) {
			// Set on the entry before chooseWord, so the word choice sees the complement that was
			// found.
			request_msg.setComplement(complement);

			result = ChooserProvider.getInstance(context).chooseWord(request_msg, rollScore());
			return result;
		}
		// An empty or null complement ends the reply here, without calling ChooserProvider.
		return null;
	}

}
