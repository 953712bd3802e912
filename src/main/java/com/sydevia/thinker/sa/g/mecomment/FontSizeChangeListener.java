/*
 * Writes the font size of the checked radio button to the preferences store.
 */
package com.sydevia.thinker.sa.g.mecomment;

import android.widget.RadioGroup;

import com.sydevia.thinker.sa.db.PrefsStore;

/**
 * Saves the chosen article font size, the tag of the checked button.
 */
class FontSizeChangeListener implements RadioGroup.OnCheckedChangeListener {
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each button's tag must be a numeric string, because parseInt throws on anything else.
		PrefsStore.instance.saveWebFontSize(Integer.parseInt((String) group.findViewById(checkedId).getTag()));
	}
}
