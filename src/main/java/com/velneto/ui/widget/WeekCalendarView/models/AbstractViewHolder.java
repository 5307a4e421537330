package com.velneto.ui.widget.WeekCalendarView.models;

/**
 * 折叠日历中随展开/收起动画变化的部分
 */
public abstract class AbstractViewHolder {

    /**
     * @param fractionAnim 动画进度 0-1
     */
    protected abstract void onAnimate(float fractionAnim);

    /**
     * @param visibleOnFinish 动画结束后是否可见
     */
    public abstract void onFinish(boolean visibleOnFinish);
}
