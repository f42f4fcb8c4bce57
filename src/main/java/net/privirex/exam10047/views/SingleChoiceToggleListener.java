/*
 * Switches the single-choice answer area between shown and hidden, using the answer button's tag
 * as the state flag.
 */
package net.privirex.exam10047.views;

import android.view.View;

final class SingleChoiceToggleListener implements View.OnClickListener
{
    final FESingleChoiceView choiceView;

    SingleChoiceToggleListener(FESingleChoiceView choiceView)
    {
        this.choiceView = choiceView;
    }

    @Override
    public final void onClick(View v)
    {
        // Tag "0" means the answer is currently hidden
        if (choiceView.answerButton.getTag().equals("0"))
        {
            // A registered showAnswerListener replaces the built-in showAnswer call rather than
            // adding to it.
            if (choiceView.showAnswerListener == null)
                choiceView.showAnswer();
            else
                choiceView.showAnswerListener.onShowAnswer(choiceView);
        }
        else
        {
            // Any tag other than "0" counts as shown; each added view is removed only if present,
            // then nulled so a repeated hide skips it.
            if (choiceView.resultView != null)
            {
                choiceView.contentLayout.removeView(choiceView.resultView);
                choiceView.resultView = null;
            }

            if (choiceView.answerView != null)
            {
                choiceView.contentLayout.removeView(choiceView.answerView);
                choiceView.answerView = null;
            }

            if (choiceView.explanationView != null)
            {
                choiceView.contentLayout.removeView(choiceView.explanationView);
                choiceView.explanationView = null;
            }

            // Tag "0" sends the next click down the show branch again.
            choiceView.answerButton.setTag("0");
            choiceView.answerButton.setText("显示答案");
        }
    }
}
