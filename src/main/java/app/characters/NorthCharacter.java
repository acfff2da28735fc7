/*
 * A chat character with one fixed line each for char_id 1, 2 and 10, and null for the rest. reply
 * gets a complement from LookupProvider.findKind with the complement score, records it on the
 * incoming entry, and returns ChooserProvider's chosen word for a rolled score.
 */
package app.characters;

import android.content.Context;

import app.ads.util.Catalog;
import app.ads.support.AppStrings;
import app.audio.StringUtils;
import app.suggest.ChooserProvider;
import app.suggest.LookupProvider;

import java.util.ArrayList;

public class NorthCharacter extends ChatCharacter {

	public NorthCharacter(Context context, int char_id, String name, int image, int grade, String description) {
		super(context, char_id, name, image, grade, description);
	}

	@Override
	public String getRandomPhrase(int char_id) {
		String result = null;

		ArrayList<String> selection = new ArrayList<String>();

		if (char_id == 1) {
			selection.add("반갑습네다!");
		} else if (char_id == 2) {
			selection.add("일없습네다.");
		} else if (char_id == 10) {
			selection.add("하하, 동무!");
		}

		// Only one line is ever added, so nextInt is asked for an index below one; an unmatched id
		// leaves the list empty and null is returned.
		if (selection.size() > 0) {
			result = selection.get(AppStrings.getInstance().nextInt(selection.size()));
		}
		return result;
	}

	@Override
	public String reply(Catalog.Entry request_msg) {
		String result;
		// Answers from the North Korean word table first.
		String complement = LookupProvider.getInstance(context).findKind(request_msg, getComplementScore());
		if (StringUtils.isNotEmpty(complement)) {
			// Stored on the entry ahead of chooseWord, which takes that same entry.
			request_msg.setComplement(complement);

			result = ChooserProvider.getInstance(context).chooseWord(request_msg, rollScore());
			return result;
		}
		// Reached when findKind gives nothing usable; the reply is then null.
		return null;
	}

}
