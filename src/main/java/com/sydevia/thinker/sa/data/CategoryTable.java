/*
 * Builds the tab list once, when the class loads, so a newly saved sequence only takes effect in
 * the next process. Positions index into tabs, and names come only from the fixed IDS and NAMES
 * tables.
 */
package com.sydevia.thinker.sa.data;

import com.sydevia.thinker.sa.db.PrefsStore;

import java.util.ArrayList;

/**
 * The home tabs: category ids in the order the server last sent (PrefsStore's home title
 * sequence), else the default order.
 */
public class CategoryTable {
	
	private static final int[] IDS = {1, 2, 3};
	private static final String[] NAMES = {"关注", "热门", "最新"};
	
	private static final int[] tabs = load();
	
	public static int count = tabs.length;
	
	// Ids the table does not know are skipped
	private static int[] load(){
		int[] seq = PrefsStore.instance.getHomeTitleSeq();
		ArrayList<Integer> list = new ArrayList<Integer>();
		if(seq != null){
			for(int id : seq){
				// Duplicates are dropped and the first place is kept: a saved sequence 3, 1, 3, 9
				// gives 3, 1.
				if(getName(id) != null && !list.contains(id)){
					list.add(id);
				}
			}
		}
		// Fewer than two known ids falls back to the default order; a saved sequence of just 2
		// gives 1, 2, 3.
		if(list.size() < 2){
			return IDS.clone();
		}
		int[] result = new int[list.size()];
		for(int i = 0; i < result.length; i++){
			result[i] = list.get(i);
		}
		return result;
	}
	
	public static String[] getTitles(){
		String[] titles = new String[tabs.length];
		for(int i = 0; i < tabs.length; i++){
			titles[i] = getName(tabs[i]);
		}
		return titles;
	}
	
	// -1 when the category is not a tab
	public static int indexOf(int categoryId){
		for(int i = 0; i < tabs.length; i++){
			if(tabs[i] == categoryId){
				return i;
			}
		}
		return -1;
	}
	
	public static String getName(int categoryId){
		for(int i = 0; i < IDS.length; i++){
			if(IDS[i] == categoryId){
				return NAMES[i];
			}
		}
		return null;
	}
	
	public static int getId(int position){
		// position must be within 0 to count - 1.
		return tabs[position];
	}
}
