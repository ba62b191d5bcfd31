/*
 * Works out, once per class load, how many square station cells fit across the screen and how wide
 * each one is, then builds each row as that many inflated cells laid side by side. The static
 * block reads the screen width, the margin and the grid size through
 * RadioApplication.getInstance(). It stores the count and the cell width in two shared fields.
 * Every constructor places its cells from those two values alone.
 */
package com.brirevio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brirevio.R;
import com.brirevio.application.RadioApplication;
import com.brirevio.utilities.SystemUtils;

public class NonInteractiveStationRow extends RelativeLayout {

    /**
     * Shared by every row, and set only in the static block below.
     */
    public static Integer numberOfStationsInRow;
    /**
     * Cell width in pixels. The gaps between cells are taken from the available width and the rest
     * is split evenly with integer division. For example, 1048 px, 2 cells and a 16 px margin give
     * (1048 - 16) / 2 = 516.
     */
    public static Integer itemSize;

    static {
        // Runs once when the class loads, so both values stay fixed at the screen width measured
        // then. The count must be set before the cell width, which divides by it.
        numberOfStationsInRow = getNumberOfStationsInRow(RadioApplication.getInstance());
        Integer margin = RadioApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.default_margin);
        itemSize = (getAvailableSpace(RadioApplication.getInstance()) - (numberOfStationsInRow -1)*margin)/numberOfStationsInRow;
    }

    public NonInteractiveStationRow(Context context) {
        this(context, null);
    }

    public NonInteractiveStationRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        Integer margin = context.getResources().getDimensionPixelSize(R.dimen.default_margin);

        // getChildCount() equals the loop index because each cell is added at the end of its pass.
        // With a 16 px margin and 516 px cells, the second cell starts at 16 + 532 = 548.
        for (int stationViewIndex=0; stationViewIndex < numberOfStationsInRow; stationViewIndex++) {
            LayoutParams params = new LayoutParams(itemSize, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin + getChildCount() * (itemSize + margin);
            // Inflated without attaching, so the params set next stay in force until addView below
            // attaches the cell.
            RelativeLayout stationLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.station_non_interactive_item, this, false);
            stationLayout.setLayoutParams(params);

            ImageView imgStation = (ImageView) stationLayout.findViewById(R.id.station_image);
            // Makes the image a square cell-width on each side.
            LayoutParams imgParams = new LayoutParams(itemSize, itemSize);
            imgStation.setLayoutParams(imgParams);

            LinearLayout infoContainer = (LinearLayout) stationLayout.findViewById(R.id.info_container_view);
            // With a 516 px cell this is 516 / 2.2 = 234.5, truncated to 234.
            infoContainer.getLayoutParams().height = (int) (itemSize/2.2);
            infoContainer.getLayoutParams().width = itemSize;

            addView(stationLayout);
        }
    }

    /**
     * Screen width less one margin on each side.
     */
    private static Integer getAvailableSpace(Context context) {
        Integer margin = context.getResources().getDimensionPixelSize(R.dimen.default_margin);
        return SystemUtils.getScreenWidth(context) - 2*margin;
    }

    private static Integer getNumberOfStationsInRow(Context context) {
        Integer margin = context.getResources().getDimensionPixelSize(R.dimen.default_margin);
        Integer stationSize = context.getResources().getDimensionPixelSize(R.dimen.station_grid_size);
        Integer availableSpace = getAvailableSpace(context);
        // The first estimate ignores gaps. The next line recounts after subtracting the gaps that
        // estimate would need.
        Integer noOfStations = availableSpace / stationSize;
        noOfStations = (availableSpace - (noOfStations-1)*margin)/stationSize;
        // An odd count above one is lowered by one, so the row holds an even number of cells
        // whenever more than one fits.
        // Example: 1048 px, a 300 px cell and a 16 px margin give 3, which becomes 2.
        if (noOfStations%2 == 1 && noOfStations > 1) {
            noOfStations--;
        }
        return noOfStations;
    }

}
