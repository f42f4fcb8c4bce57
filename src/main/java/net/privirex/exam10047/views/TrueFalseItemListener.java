/*
 * Lets only one of the true-or-false options be picked, and records its key on the question view
 * for submitting.
 */
package net.privirex.exam10047.views;

import android.view.View;

final class TrueFalseItemListener implements View.OnClickListener
{
    final FETrueFalseView trueFalseView;

    TrueFalseItemListener(FETrueFalseView trueFalseView)
    {
        this.trueFalseView = trueFalseView;
    }

    @Override
    public final void onClick(View v)
    {
        FEChoiceItemView item = (FEChoiceItemView) v;

        // Only the clicked item stays selected
        for (FEChoiceItemView other : trueFalseView.choiceItems)
        {
            if (other != item)
            {
                other.setSelectState(0);
            }
        }

        item.setSelectState(1);
        // The submit listener passes this field on, so it holds the key of the last clicked
        // option.
        trueFalseView.selectedAnswer = item.key;
    }
}
