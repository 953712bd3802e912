package com.sydevia.thinker.sa.g.mecomment;

import android.view.View;

/**
 * Click handler whose onClick does nothing for any view it is set on.
 */
class NoOpClickListener implements View.OnClickListener {
	final MePage page;
	
	NoOpClickListener(MePage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {}
}
