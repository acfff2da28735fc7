/*
 * The player's own character. It is marked passive at construction, has no phrases, and replies
 * through the same complement lookup and word chooser as the opponents.
 */
package app.characters;

import android.content.Context;

import app.ads.util.Catalog;
import app.audio.StringUtils;
import app.suggest.ChooserProvider;
import app.suggest.LookupProvider;

public class SelfCharacter extends ChatCharacter {

	public SelfCharacter(Context context, int char_id, String name, int image, int grade, String description) {
		super(context, char_id, name, image, grade, description);
		// Every other character leaves passive false, so this flag sets the player apart.
		setPassive(true);
	}

	@Override
	public String getRandomPhrase(int char_id) {
		// Returns an empty string, not null, for every id.
		return "";
	}

	@Override
	public String reply(Catalog.Entry request_msg) {
		String result;
		// Only a non-empty complement is kept on the entry and turned into a word with a separate
		// rollScore. Otherwise the reply is null.
		String complement = LookupProvider.getInstance(context).findComplement(request_msg, getComplementScore());
		if (StringUtils.isNotEmpty(complement)) {
			request_msg.setComplement(complement);

			result = ChooserProvider.getInstance(context).chooseWord(request_msg, rollScore());
			return result;
		}
		return null;
	}

}
