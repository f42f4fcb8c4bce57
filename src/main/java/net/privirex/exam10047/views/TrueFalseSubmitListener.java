/*
 * Submits the key that the item listener last stored in selectedAnswer, read at click time rather
 * than when this listener is built.
 */
package net.privirex.exam10047.views;

import android.view.View;

final class TrueFalseSubmitListener implements View.OnClickListener
{
    final FETrueFalseView trueFalseView;

    TrueFalseSubmitListener(FETrueFalseView trueFalseView)
    {
        this.trueFalseView = trueFalseView;
    }

    @Override
    public final void onClick(View v)
    {
        trueFalseView.submitAnswer(trueFalseView.selectedAnswer);
    }
}
