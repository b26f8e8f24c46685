/*
 * Callback that returns a Serializable result tagged by request code, or signals a reset.
 */
package com.evtalio.onecollection.interfaces;

import java.io.Serializable;

public interface ResultListener {
    void onResult(int requestCode, Serializable result);
    void onReset();
}
