/*
 * Lets only one option of a single-choice question be picked, and records that option's key on the
 * question view for submitting.
 */
package net.privirex.exam10047.views;

import android.view.View;

final class SingleChoiceItemListener implements View.OnClickListener
{
    final FESingleChoiceView choiceView;

    SingleChoiceItemListener(FESingleChoiceView choiceView)
    {
        this.choiceView = choiceView;
    }

    @Override
    public final void onClick(View v)
    {
        FEChoiceItemView item = (FEChoiceItemView) v;

        // Only the clicked item stays selected
        for (FEChoiceItemView other : choiceView.choiceItems)
        {
            if (other != item)
            {
                other.setSelectState(0);
            }
        }

        item.setSelectState(1);
        // The submit listener passes this field on, so it holds the key of the last clicked
        // option.
        choiceView.selectedAnswer = item.key;
    }
}
