/*
 * Submits the key that the item listener last stored in selectedAnswer, read at click time rather
 * than when this listener is built.
 */
package net.privirex.exam10047.views;

import android.view.View;

final class SingleChoiceSubmitListener implements View.OnClickListener
{
    final FESingleChoiceView choiceView;

    SingleChoiceSubmitListener(FESingleChoiceView choiceView)
    {
        this.choiceView = choiceView;
    }

    @Override
    public final void onClick(View v)
    {
        choiceView.submitAnswer(choiceView.selectedAnswer);
    }
}
