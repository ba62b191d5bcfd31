package com.brirevio.view;

import com.brirevio.R;

/**
 * Sports category screen: the sports stations, near-me and city lists that CateoriesActivity
 * loads and lays out for it.
 */
public class SportsActivity extends CateoriesActivity {

	protected int getTitleImgResId() {
		return R.drawable.top_sports;
	}
}
