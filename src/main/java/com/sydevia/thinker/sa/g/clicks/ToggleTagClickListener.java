package com.sydevia.thinker.sa.g.clicks;

import android.view.View;

import com.sydevia.thinker.sa.view.JtRadioButton;

class ToggleTagClickListener implements View.OnClickListener {

	final ListPanel owner;

	ToggleTagClickListener(ListPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.isBusy()) return;
		
		ItemTag tag = (ItemTag) v.getTag();
		if (tag != null) {
			// Flips the selection and moves the count with it, so count rises by one on select and
			// falls by one on deselect.
			if (tag.selected) {
				tag.selected = false;
				--tag.count;
			} else {
				tag.selected = true;
				++tag.count;
			}
			
			v.setTag(tag);
			owner.updateTagView(tag.count, tag.selected, (JtRadioButton)v);
			// Runs after the view is redrawn, so the request for this key sees the new count and
			// selection.
			owner.sendUpState(tag.key);
		}
	}
	
}
