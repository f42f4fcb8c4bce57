/*
 * Forwards a click to the true-or-false view's reset method; which view was clicked is ignored.
 */
package net.privirex.exam10047.views;

import android.view.View;

final class TrueFalseResetListener implements View.OnClickListener
{
    final FETrueFalseView trueFalseView;

    TrueFalseResetListener(FETrueFalseView trueFalseView)
    {
        this.trueFalseView = trueFalseView;
    }

    @Override
    public final void onClick(View v)
    {
        trueFalseView.reset();
    }
}
