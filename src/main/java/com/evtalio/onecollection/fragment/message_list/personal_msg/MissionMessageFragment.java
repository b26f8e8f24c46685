/*
 * Narrows the inherited message list to category 2, which getParams sends as the category value.
 */
package com.evtalio.onecollection.fragment.message_list.personal_msg;

/**
 * Mission messages.
 */
public class MissionMessageFragment extends AllMessageFragment {

    @Override
    protected int getCategory() {
        return 2;
    }
}
