/*
 * Builds a five-tab bottom bar. The constructor inflates the bar layout. For each tab id, it
 * inflates an item, sets its label and icon, keeps its button and text view in two SparseArrays
 * keyed by id, and adds it to the tab container. A tap goes through onTabClicked, which may defer
 * to the optional NavigationListener. Then applySelection restyles the old tab as inactive and the
 * new one as active and records currentTab. setCurrentTab does the same restyle without the
 * listener.
 */
package com.brirevio.ui.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirevio.R;
import com.brirevio.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomNavigationBar extends LinearLayout {
	/**
	 * Tab ids in display order; each id is a SparseArray key and the value the icon and label
	 * switches match, and element 0 is selected at construction.
	 */
	private final int[] tabOrder = {0, 1, 2, 3, 4};
	private final SparseArray<ImageButton> tabImageButtons;
	private final SparseArray<TextView> tabTextViews;
	private int currentTab;
	private BottomNavigationBar.NavigationListener navigationListener;
	private HashMap viewCache;

	private final View createTabView(Context context, final int tab, final boolean initiallySelected) {
		// Passing the container with attachToRoot false reads the item's layout attributes without
		// adding it; the constructor adds it afterwards.
		final View tabView = LayoutInflater.from(context).inflate(R.layout.bottom_tab_item, (LinearLayout) this.findCachedView(ViewIds.tabContainer), false);
		// -1 is MATCH_PARENT, and weight 1 makes the five items share the container's length
		// equally.
		final LayoutParams params = new LayoutParams(-1, -1, 1.0F);
		Intrinsics.checkNotNullExpressionValue(tabView, "tabView");
		tabView.setLayoutParams((android.view.ViewGroup.LayoutParams) params);
		return tabView;
	}

	private final int getExploreIcon(final boolean isCurrent) {
		return isCurrent ? R.drawable.ic_explore_active : R.drawable.ic_explore_inactive;
	}

	private final int getHomeIcon(final boolean isCurrent) {
		return isCurrent ? R.drawable.ic_home_active : R.drawable.ic_home_inactive;
	}

	private final int getPlayerIcon(final boolean isCurrent) {
		return isCurrent ? R.drawable.ic_player_active : R.drawable.ic_player_inactive;
	}

	private final int getPodcastIcon(final boolean isCurrent) {
		return isCurrent ? R.drawable.ic_podcast_active : R.drawable.ic_podcast_inactive;
	}

	private final int getActiveColor() {
		return ContextCompat.getColor(this.getContext(), R.color.bottomNavActive);
	}

	private static void getCurrentTab$annotations() {}

	private final int getFallbackImageResource() {
		return 0;
	}

	private final int getInactiveColor() {
		return ContextCompat.getColor(this.getContext(), R.color.bottomNavInactive);
	}

	private static void getTabOrder$annotations() {}

	private final int getSettingsIcon(final boolean isCurrent) {
		return isCurrent ? R.drawable.ic_settings_active : R.drawable.ic_settings_inactive;
	}

	/**
	 * Ids 0 to 4 map to home, explore, player, podcast and settings in the active or inactive
	 * variant; any other id gives resource 0.
	 */
	private final int getTabIcon(final int tab, final boolean isCurrent) {
		int icon;
		switch(tab) {
		case 0:
			icon = this.getHomeIcon(isCurrent);
			break;
		case 1:
			icon = this.getExploreIcon(isCurrent);
			break;
		case 2:
			icon = this.getPlayerIcon(isCurrent);
			break;
		case 3:
			icon = this.getPodcastIcon(isCurrent);
			break;
		case 4:
			icon = this.getSettingsIcon(isCurrent);
			break;
		default:
			icon = this.getFallbackImageResource();
		}

		return icon;
	}

	public static final void onTabTapped(final BottomNavigationBar bar, final int tab) {
		bar.onTabClicked(tab);
	}

	/**
	 * SparseArray keeps keys sorted, so indexOfKey gives a tab's position by ascending id. It
	 * returns 0 when the first tab lies after the second, 1 before, and 2 for the same place. For
	 * example, current 3 and tapped 1 give indices 3 and 1, so 0.
	 */
	private final int compareTabPositions(final int firstTab, final int secondTab) {
		float firstIndex = (float)this.tabImageButtons.indexOfKey(firstTab);
		float secondIndex = (float)this.tabImageButtons.indexOfKey(secondTab);
		byte direction;
		if (firstIndex > secondIndex) {
			direction = 0;
		} else if (firstIndex < secondIndex) {
			direction = 1;
		} else {
			direction = 2;
		}

		return direction;
	}

	/**
	 * Both tabs must already be stored, or the null checks throw. The old tab is restyled before
	 * currentTab is overwritten, because that field names the tab to turn off.
	 */
	private final void applySelection(final boolean tabChanged, final int selectedTab) {
		if (tabChanged) {
			ImageButton imageButton = (ImageButton)this.tabImageButtons.get(this.currentTab);
			Intrinsics.checkNotNullExpressionValue(imageButton, "tabImageButtons.get(currentTab)");
			Object textView = this.tabTextViews.get(this.currentTab);
			Intrinsics.checkNotNullExpressionValue(textView, "tabTextViews.get(currentTab)");
			this.updateTab(imageButton, (TextView)textView, this.currentTab, false);
			imageButton = (ImageButton)this.tabImageButtons.get(selectedTab);
			Intrinsics.checkNotNullExpressionValue(imageButton, "tabImageButtons.get(selectedTab)");
			textView = this.tabTextViews.get(selectedTab);
			Intrinsics.checkNotNullExpressionValue(textView, "tabTextViews.get(selectedTab)");
			this.updateTab(imageButton, (TextView)textView, selectedTab, true);
			this.currentTab = selectedTab;
		}

	}

	/**
	 * Without a listener, only a different tab switches. With one, its return value replaces that
	 * decision, so it can veto a change or make a tap on the current tab restyle it again.
	 */
	private final void onTabClicked(final int tab) {
		boolean tabChanged = this.isTabChanged(tab);
		NavigationListener listener;
		if (this.navigationListener != null) {
			listener = this.navigationListener;
			if (listener != null) {
				tabChanged = listener.onTabChange(tab, this.compareTabPositions(this.currentTab, tab), tabChanged);
			} else {
				tabChanged = false;
			}
		}

		this.applySelection(tabChanged, tab);
	}

	private final void setIconTint(ImageButton imageButton, boolean isCurrent) {
		int tintColor;
		if (isCurrent) {
			tintColor = this.getActiveColor();
		} else {
			tintColor = this.getInactiveColor();
		}

		imageButton.setColorFilter(tintColor);
	}

	private final void setLabelStyle(TextView textView, boolean isCurrent) {
		int style;
		if (isCurrent) {
			style = R.style.bottomNavigationBarStyleActive;
		} else {
			style = R.style.bottomNavigationBarStyleInactive;
		}

		textView.setTextAppearance(style);
	}

	/**
	 * Ids outside 0 to 4 keep the home label that labelRes starts with.
	 */
	private final void setTabLabel(TextView textView, int tab) {
		int labelRes = R.string.bottom_nav_home;
		Context context;
		switch(tab) {
		case 0:
			context = this.getContext();
			break;
		case 1:
			context = this.getContext();
			labelRes = R.string.bottom_nav_explore;
			break;
		case 2:
			context = this.getContext();
			labelRes = R.string.bottom_nav_player;
			break;
		case 3:
			context = this.getContext();
			labelRes = R.string.bottom_nav_podcast;
			break;
		case 4:
			context = this.getContext();
			labelRes = R.string.bottom_nav_settings;
			break;
		default:
			context = this.getContext();
		}

		textView.setText((CharSequence)context.getString(labelRes));
	}

	private final boolean isTabChanged(int tab) {
		boolean changed;
		if (tab != this.currentTab) {
			changed = true;
		} else {
			changed = false;
		}

		return changed;
	}

	/**
	 * The next updateTab for this tab, on any selection change involving it, puts the state icon
	 * back. An id not stored gives null and throws.
	 */
	public final void setTabIconResource(int tab, int resId) {
		((ImageButton)this.tabImageButtons.get(tab)).setImageResource(resId);
	}

	public final void setTabIconDrawable(int tab, Drawable drawable) {
		Intrinsics.checkNotNullParameter(drawable, "drawable");
		((ImageButton)this.tabImageButtons.get(tab)).setImageDrawable(drawable);
	}

	private final void styleTab(ImageButton imageButton, TextView textView, boolean isCurrent) {
		this.setIconTint(imageButton, isCurrent);
		this.setLabelStyle(textView, isCurrent);
	}

	private final void updateTab(ImageButton imageButton, TextView textView, int tab, boolean isCurrent) {
		imageButton.setImageResource(this.getTabIcon(tab, isCurrent));
		this.styleTab(imageButton, textView, isCurrent);
	}

	public final int getCurrentTab() {
		return this.currentTab;
	}

	/**
	 * Same restyle as a tap, but the listener is not asked.
	 */
	public final void setCurrentTab(int tab) {
		this.applySelection(this.isTabChanged(tab), tab);
	}

	public final void setNavigationListener(BottomNavigationBar.NavigationListener listener) {
		this.navigationListener = (BottomNavigationBar.NavigationListener)listener;
	}

	public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		Intrinsics.checkNotNullParameter(context, "context");
		// Set before the loop, which compares each tab with it to pick the initial style.
		this.currentTab = this.tabOrder[0];
		this.tabImageButtons = new SparseArray<ImageButton>(this.tabOrder.length);
		this.tabTextViews = new SparseArray<TextView>(this.tabOrder.length);
		// The tab container that createTabView and findCachedView look up exists only after this
		// inflate.
		inflate(context, R.layout.bottom_navigation_bar, this);
		int index = 0;

		for(int count = this.tabOrder.length; index < count; ++index) {
			final int tab = this.tabOrder[index];
			final boolean initiallySelected = (tab == this.currentTab);
			View tabView = this.createTabView(context, tab, initiallySelected);
			ImageButton imageButton = (ImageButton)tabView.findViewById(R.id.bottom_nav_image_button);
			TextView textView = (TextView)tabView.findViewById(R.id.bottom_nav_text_view);
			// The listener captures this tab's id. It is set on both the item and its image
			// button, because the button handles its own clicks and would otherwise take taps on
			// the icon.
			OnClickListener clickListener = (OnClickListener) (new OnClickListener() {
				@Override
				public final void onClick(View it) {
					BottomNavigationBar.onTabTapped(BottomNavigationBar.this, tab);
				}
			});
			Intrinsics.checkNotNullExpressionValue(textView, "textView");
			this.setTabLabel(textView, tab);
			Intrinsics.checkNotNullExpressionValue(imageButton, "imageButton");
			this.updateTab(imageButton, textView, tab, initiallySelected);
			this.tabImageButtons.put(tab, imageButton);
			this.tabTextViews.put(tab, textView);
			tabView.setOnClickListener((OnClickListener) clickListener);
			imageButton.setOnClickListener((OnClickListener) clickListener);
			((LinearLayout) findCachedView(ViewIds.tabContainer)).addView(tabView);
		}

	}

	public BottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultsMask, DefaultConstructorMarker marker) {
		// Kotlin default-argument bridge: bit 2 nulls attrs, bit 4 zeroes defStyleAttr and bit 8
		// zeroes defStyleRes.
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, (defaultsMask & 8) != 0 ? 0 : defStyleRes);
	}

	public BottomNavigationBar(Context context, AttributeSet attrs) {
		// Mask 12 is 4 plus 8, so both style arguments become 0 and attrs is kept.
		this(context, attrs, 0, 0, 12, (DefaultConstructorMarker)null);
	}

	/**
	 * A null lookup result is cached too, but get then returns null, so that id is searched again
	 * on every call.
	 */
	public View findCachedView(int resId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(resId);
		if (view == null) {
			view = this.findViewById(resId);
			this.viewCache.put(resId, view);
		}

		return view;
	}

	public interface NavigationListener {
		/**
		 * direction uses the 0, 1, 2 codes of compareTabPositions. Returning true applies the
		 * selection, and false leaves the bar unchanged.
		 */
		boolean onTabChange(int tab, int direction, boolean tabChanged);
	}
}
