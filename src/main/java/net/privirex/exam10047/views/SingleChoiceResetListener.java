/*
 * Forwards a click to the single-choice view's reset method; which view was clicked is ignored.
 */
package net.privirex.exam10047.views;

import android.view.View;

final class SingleChoiceResetListener implements View.OnClickListener
{
    final FESingleChoiceView choiceView;

    SingleChoiceResetListener(FESingleChoiceView choiceView)
    {
        this.choiceView = choiceView;
    }

    @Override
    public final void onClick(View v)
    {
        choiceView.reset();
    }
}
