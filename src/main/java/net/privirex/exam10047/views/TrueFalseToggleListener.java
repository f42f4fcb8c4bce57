/*
 * Switches the true-or-false answer area between shown and hidden, using the answer button's tag
 * as the state flag.
 */
package net.privirex.exam10047.views;

import android.view.View;

final class TrueFalseToggleListener implements View.OnClickListener
{
    final FETrueFalseView trueFalseView;

    TrueFalseToggleListener(FETrueFalseView trueFalseView)
    {
        this.trueFalseView = trueFalseView;
    }

    @Override
    public final void onClick(View v)
    {
        // Tag "0" means the answer is currently hidden
        if (trueFalseView.answerButton.getTag().equals("0"))
        {
            // A registered showAnswerListener replaces the built-in showAnswer call rather than
            // adding to it.
            if (trueFalseView.showAnswerListener == null)
            {
                trueFalseView.showAnswer();
            }
            else
            {
                trueFalseView.showAnswerListener.onShowAnswer(trueFalseView);
            }
        }
        else
        {
            // Any tag other than "0" counts as shown; each of the result, answer and explanation
            // views is removed only if present, then nulled so a repeated hide skips it.
            if (trueFalseView.resultView != null)
            {
                trueFalseView.contentLayout.removeView(trueFalseView.resultView);
                trueFalseView.resultView = null;
            }

            if (trueFalseView.answerView != null)
            {
                trueFalseView.contentLayout.removeView(trueFalseView.answerView);
                trueFalseView.answerView = null;
            }

            if (trueFalseView.explanationView != null)
            {
                trueFalseView.contentLayout.removeView(trueFalseView.explanationView);
                trueFalseView.explanationView = null;
            }

            // Tag "0" sends the next click down the show branch again.
            trueFalseView.answerButton.setTag("0");
            trueFalseView.answerButton.setText("显示答案");
        }
    }
}
