/*
 * Narrows the inherited message list to category 3, which getParams sends as the category value.
 */
package com.evtalio.onecollection.fragment.message_list.personal_msg;

/**
 * Service messages.
 */
public class ServiceMessageFragment extends AllMessageFragment {

    @Override
    protected int getCategory() {
        return 3;
    }
}
