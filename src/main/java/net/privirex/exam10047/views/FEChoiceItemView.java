package net.privirex.exam10047.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * One option of a question; its background tells whether it is selected.
 */
public class FEChoiceItemView extends TextView
{
    static final int UNSELECTED_COLOR = 0xFFEEEEEE;
    static final int SELECTED_COLOR = 0xFF90CAF9;

    // The answer key this option stands for, such as "A" or "T"
    final String key;

    FEChoiceItemView(Context context, String key, String text)
    {
        super(context);
        this.key = key;
        setText(text);
        setTextColor(Color.BLACK);
        setPadding(24, 24, 24, 24);
        setSelectState(0);
    }

    /**
     * 0 shows the option unselected, 1 selected.
     */
    public void setSelectState(int state)
    {
        setBackgroundColor(state == 1 ? SELECTED_COLOR : UNSELECTED_COLOR);
    }
}
