/*
 * Implements both AbstractViewHolder animation hooks as no-ops, so animating or finishing changes
 * nothing.
 */
package com.velneto.ui.widget.WeekCalendarView.models;

public class StubViewHolder extends AbstractViewHolder {
    @Override
    protected void onAnimate(float fractionAnim) {
        //do nothing
    }

    @Override
    public void onFinish(boolean visibleOnFinish) {
        //do nothing
    }
}
