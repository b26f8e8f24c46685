/*
 * No-argument callback that signals an action has finished.
 */
package com.evtalio.onecollection.interfaces;

/**
 * 介绍：动作完成监听
 */

public interface FinishListener {
	void onFinished();
}
