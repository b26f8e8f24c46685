package com.evtalio.onecollection.fragment.message_list.personal_msg;

import java.util.HashMap;
import java.util.Map;

/**
 * All personal messages. The other kinds are this list filtered by their category: 0 company
 * notices, 1 refunds, 2 missions, 3 services, 4 others; 5 asks for every personal kind.
 */
public class AllMessageFragment extends MsgListBaseFragment {

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("category", String.valueOf(getCategory()));
        return params;
    }

    @Override
    protected int getCategory() {
        return 5;
    }
}
