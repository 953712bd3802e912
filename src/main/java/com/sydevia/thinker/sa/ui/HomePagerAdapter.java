/*
 * Supplies HomePage's pager with views from the owner's FeedPage slots, building each slot's page
 * once and reusing it whenever the pager brings that position back.
 */
package com.sydevia.thinker.sa.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sydevia.thinker.sa.data.CategoryTable;
import com.sydevia.thinker.sa.g.feed.FeedPage;

class HomePagerAdapter extends PagerAdapter {
    final HomePage owner;
    private final int pageCount;

    public HomePagerAdapter(HomePage owner, int pageCount) {
        this.owner = owner;
        this.pageCount = pageCount;
    }

    /**
     * A page is created with the category id for its position and initialized only on first use.
     * When the built position is the selected one, extra setup is posted to the owner's handler so
     * it runs after the pager finishes adding views.
     */
    public View createPage(ViewGroup container, int position) {
    	if(this.owner.pages[position] == null) {
    		this.owner.pages[position] = new FeedPage(CategoryTable.getId(position));
    		this.owner.pages[position].initView();
    	}

    	View view = this.owner.pages[position].getRootView();
    	container.addView(view);
    	if(position == this.owner.currentPage) {
    		this.owner.handler.post(new InitialPageRunnable(this, position));
    	}

    	return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	// Only the view is detached; the FeedPage stays in the owner's array for reuse.
    	container.removeView((View)object);
    }

    @Override
    public int getCount() {
    	return this.pageCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	return this.createPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
    	// instantiateItem returns the root view itself, so the key and the view are the same
    	// object.
    	return view == object;
    }
}
