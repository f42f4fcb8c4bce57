package net.privirex.exam10047.views;

/**
 * Called instead of the view's own showAnswer when its answer is to be shown.
 */
public interface OnShowAnswerListener
{
    void onShowAnswer(FEQuestionView view);
}
