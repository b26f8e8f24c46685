package com.bigkoo.pickerview.listener;

/**
 * Stand-in for the picker library's dismiss listener.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
