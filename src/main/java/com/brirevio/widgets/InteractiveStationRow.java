/*
 * Row of station items built in the constructor. It holds half as many items as
 * NonInteractiveStationRow.numberOfStationsInRow, each inflated from a layout, sized from
 * NonInteractiveStationRow.itemSize and placed by its left margin.
 */
package com.brirevio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.brirevio.R;

public class InteractiveStationRow extends RelativeLayout {

    public InteractiveStationRow(Context context) {
        this(context, null);
    }

    public InteractiveStationRow(Context context, AttributeSet attrs) {
        super(context, attrs);

        Integer margin = context.getResources().getDimensionPixelSize(R.dimen.default_margin);
        // Integer division, so an odd count rounds down: 5 gives 2.
        Integer numberOfStationsInRow = (NonInteractiveStationRow.numberOfStationsInRow / 2);
        Integer totalStationWidth = margin + (NonInteractiveStationRow.itemSize * 2);

        for (int i = 0; i < numberOfStationsInRow; i++) {
            LayoutParams params = new LayoutParams(NonInteractiveStationRow.itemSize, LayoutParams.WRAP_CONTENT);
            // getChildCount equals i, because each item is added at the end of the loop. Example
            // with margin 16 and itemSize 100: totalStationWidth is 216, item 0 sits at 16 and
            // item 1 at 16+216+16 = 248.
            params.leftMargin = margin + (getChildCount() * totalStationWidth) + (getChildCount() * margin);

            RelativeLayout relativeLayout =
                (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.station_interactive_item, this, false);
            relativeLayout.setLayoutParams(params);

            ImageView imgStation = (ImageView)ButterKnife.findById(relativeLayout, R.id.station_image);
            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                NonInteractiveStationRow.itemSize, NonInteractiveStationRow.itemSize);
            imgStation.setLayoutParams(imgParams);

            // This is the same params object set just above, so its width changes from itemSize to
            // totalStationWidth before addView.
            LayoutParams layoutParams = (LayoutParams) relativeLayout.getLayoutParams();
            layoutParams.width = totalStationWidth;

            addView(relativeLayout);
        }
    }
}
