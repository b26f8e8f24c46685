/*
 * Turns each AppBarLayout offset callback into one of three states: fully expanded at offset 0,
 * fully collapsed once the offset reaches the total scroll range, or in between. The last state is
 * remembered, and onStateChanged is called only when the new state differs, so a subclass gets one
 * call per transition, not one per scroll step.
 */
package com.evtalio.onecollection.interfaces;

import android.support.design.widget.AppBarLayout;

/**
 * 介绍：AppBarLayout状态回调的监听
 */

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting at IDLE means a first in-between offset reports nothing, while a first offset of 0
     * reports EXPANDED.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            //完全展开
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            //完全折叠
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            //部分折叠
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
