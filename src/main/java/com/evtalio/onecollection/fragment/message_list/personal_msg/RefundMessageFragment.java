/*
 * Narrows the inherited message list to category 1, which getParams sends as the category value.
 */
package com.evtalio.onecollection.fragment.message_list.personal_msg;

/**
 * Refund messages.
 */
public class RefundMessageFragment extends AllMessageFragment {

    @Override
    protected int getCategory() {
        return 1;
    }
}
