package com.evtalio.onecollection.fragment.message_list;

import com.evtalio.onecollection.fragment.message_list.personal_msg.AllMessageFragment;

/**
 * Company notices, category 0, whose detail is shown as HTML.
 */
public class YihuiNoticeFragment extends AllMessageFragment {

    @Override
    protected int getCategory() {
        return 0;
    }
}
