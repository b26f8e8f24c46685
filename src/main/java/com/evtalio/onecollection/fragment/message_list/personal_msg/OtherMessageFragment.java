/*
 * Narrows the inherited message list to category 4, which getParams sends as the category value.
 */
package com.evtalio.onecollection.fragment.message_list.personal_msg;

/**
 * Other personal messages.
 */
public class OtherMessageFragment extends AllMessageFragment {

    @Override
    protected int getCategory() {
        return 4;
    }
}
