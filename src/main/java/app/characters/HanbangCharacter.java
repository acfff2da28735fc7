/*
 * A chat character with one fixed line each for char_id 1, 2 and 10, and null otherwise. Its reply
 * takes a complement from LookupProvider.findLabel using getComplementScore, writes it onto the
 * request entry, then returns ChooserProvider's word chosen with rollScore.
 */
package app.characters;

import android.content.Context;

import app.ads.util.Catalog;
import app.ads.support.AppStrings;
import app.audio.StringUtils;
import app.suggest.ChooserProvider;
import app.suggest.LookupProvider;

import java.util.ArrayList;

public class HanbangCharacter extends ChatCharacter {

	public HanbangCharacter(Context context, int char_id, String name, int image, int grade, String description) {
		super(context, char_id, name, image, grade, description);
	}

	@Override
	public String getRandomPhrase(int char_id) {
		String result = null;

		ArrayList<String> selection = new ArrayList<String>();

		if (char_id == 1) {
			selection.add("한방 받아라!");
		} else if (char_id == 2) {
			selection.add("한방이오!");
		} else if (char_id == 10) {
			selection.add("으하하하!");
		}

		// With one line per known id, the draw from nextInt is over a size of one; an id outside
		// 1, 2 and 10 adds nothing and null is returned.
		if (selection.size() > 0) {
			result = selection.get(AppStrings.getInstance().nextInt(selection.size()));
		}
		return result;
	}

	@Override
	public String reply(Catalog.Entry request_msg) {
		String result;
		// Answers from the one-shot word table (word pairs) first.
		String complement = LookupProvider.getInstance(context).findLabel(request_msg, getComplementScore());
		if (StringUtils.isNotEmpty(complement)) {
			// The entry is updated first, so chooseWord is given the request together with its
			// complement.
			request_msg.setComplement(complement);

			result = ChooserProvider.getInstance(context).chooseWord(request_msg, rollScore());
			return result;
		}
		// When findLabel returns null or empty text, no word is chosen and the reply is null.
		return null;
	}

}
