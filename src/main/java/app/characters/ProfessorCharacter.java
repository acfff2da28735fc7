/*
 * An opponent with phrases for ids 1, 2 and 10. It differs from the other opponents in asking the
 * chooser for an expert word once a complement is found.
 */
package app.characters;

import android.content.Context;

import app.ads.util.Catalog;
import app.ads.support.AppStrings;
import app.audio.StringUtils;
import app.suggest.ChooserProvider;
import app.suggest.LookupProvider;

import java.util.ArrayList;

public class ProfessorCharacter extends ChatCharacter {

	public ProfessorCharacter(Context context, int char_id, String name, int image, int grade, String description) {
		super(context, char_id, name, image, grade, description);
	}

	@Override
	public String getRandomPhrase(int char_id) {
		String result = null;

		ArrayList<String> selection = new ArrayList<String>();

		// Only ids 1, 2 and 10 add a phrase; other ids return null.
		if (char_id == 1) {
			selection.add("Hi~");
		} else if (char_id == 2) {
			selection.add("잘했습니다.");
		} else if (char_id == 10) {
			selection.add("하하하");
		}

		if (selection.size() > 0) {
			result = selection.get(AppStrings.getInstance().nextInt(selection.size()));
		}
		return result;
	}

	@Override
	public String reply(Catalog.Entry request_msg) {
		String result;
		String complement = LookupProvider.getInstance(context).findComplement(request_msg, getComplementScore());
		if (StringUtils.isNotEmpty(complement)) {
			request_msg.setComplement(complement);

			// Uses chooseExpertWord instead of chooseWord, with a rollScore drawn apart from the
			// complement score. A missing or empty complement makes the reply null.
			result = ChooserProvider.getInstance(context).chooseExpertWord(request_msg, rollScore());
			return result;
		}
		return null;
	}

}
