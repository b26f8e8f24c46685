/*
 * Turns a layout id, or the tag on a bound layout's root view, into the matching binding object.
 * getLayoutId reads a root tag such as "layout/loading_view_0" and gives the R.layout id, with 0
 * for a null or unknown tag. getDataBinder takes that id with the root view and returns a new
 * binding, or null for an id it does not know. The two switches must list the same layouts: a tag
 * known only to getLayoutId yields an id that getDataBinder turns into null. For video_record_view
 * and video_play_view, getDataBinder reads the tag a second time to choose between two classes.
 */
package android.databinding;

import android.view.View;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.databinding.*;

/**
 * Maps each layout to its binding class in databinding/, the part the data binding compiler would
 * generate. video_record_view and video_play_view have a portrait and a landscape form, told apart
 * by the root's tag.
 */
class DataBinderMapper {

    /**
     * Minimum SDK level, 19, kept as a package-visible constant beside the mappings.
     */
    static final int TARGET_MIN_SDK = 19;

    /**
     * Looks up layoutId in one switch and returns a fresh binding over view, the layout's root.
     * bindingComponent is passed through as given; its interface has no members, so it carries
     * nothing this class reads. Any id not listed, including the 0 that getLayoutId gives for an
     * unknown tag, falls out of the switch and yields null, so callers must check the result.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            // The first cases keep the layout's activity_ prefix in the class name, so
            // activity_active_address_query binds through ActivityActiveAddressQueryBinding. Later
            // activity_ layouts drop it, so a layout's class can't be derived from its name alone;
            // read its case.
            case R.layout.activity_active_address_query:
                return ActivityActiveAddressQueryBinding.bind(view, bindingComponent);
            case R.layout.activity_address_validation_history:
                return ActivityAddressValidationHistoryBinding.bind(view, bindingComponent);
            case R.layout.address_info_item:
                return AddressInfoItemBinding.bind(view, bindingComponent);
            case R.layout.address_validation_item:
                return AddressValidationItemBinding.bind(view, bindingComponent);
            // Here the prefix is dropped: activity_apply_for_help maps to ApplyForHelpBinding, and
            // the same holds for activity_audio_list, activity_blue_title, activity_debt_info and
            // every later activity_ layout in this switch.
            case R.layout.activity_apply_for_help:
                return ApplyForHelpBinding.bind(view, bindingComponent);
            case R.layout.apply_for_help_creditor_pop_item:
                return ApplyForHelpCreditorPopItemBinding.bind(view, bindingComponent);
            case R.layout.activity_audio_list:
                return AudioListBinding.bind(view, bindingComponent);
            case R.layout.activity_audio_recorder:
                return AudioRecorderBinding.bind(view, bindingComponent);
            case R.layout.audio_recorder_list_item:
                return AudioRecorderListItemBinding.bind(view, bindingComponent);
            case R.layout.activity_blue_title:
                return BlueTitleBinding.bind(view, bindingComponent);
            case R.layout.confirm_unfollow_view:
                return ConfirmUnfollowViewBinding.bind(view, bindingComponent);
            case R.layout.connect_fail_view:
                return ConnectFailViewBinding.bind(view, bindingComponent);
            case R.layout.custom_manager_info_item:
                return CustomManagerInfoItemBinding.bind(view, bindingComponent);
            case R.layout.activity_debt_info:
                return DebtInfoBinding.bind(view, bindingComponent);
            case R.layout.debt_list_item_header:
                return DebtListItemHeaderBinding.bind(view, bindingComponent);
            case R.layout.debt_list_item_view:
                return DebtListItemViewBinding.bind(view, bindingComponent);
            case R.layout.debt_list_outside_rv:
                return DebtListOutsideRvBinding.bind(view, bindingComponent);
            case R.layout.debtor_creditor_info_item:
                return DebtorCreditorInfoItemBinding.bind(view, bindingComponent);
            case R.layout.debtor_guarantor_item:
                return DebtorGuarantorItemBinding.bind(view, bindingComponent);
            case R.layout.debtor_image_protocol_item:
                return DebtorImageProtocolItemBinding.bind(view, bindingComponent);
            case R.layout.debtor_info_fg:
                return DebtorInfoFgBinding.bind(view, bindingComponent);
            case R.layout.debtor_info_list_new:
                return DebtorInfoListNewBinding.bind(view, bindingComponent);
            case R.layout.debtor_info_title_item:
                return DebtorInfoTitleItemBinding.bind(view, bindingComponent);
            case R.layout.debtor_new_add_info_item:
                return DebtorNewAddInfoItemBinding.bind(view, bindingComponent);
            case R.layout.debtor_social_info_item:
                return DebtorSocialInfoItemBinding.bind(view, bindingComponent);
            case R.layout.debtor_social_info_single_item:
                return DebtorSocialInfoSingleItemBinding.bind(view, bindingComponent);
            case R.layout.debtor_urgent_contact_item:
                return DebtorUrgentContactItemBinding.bind(view, bindingComponent);
            case R.layout.activity_entrust_image_view:
                return EntrustImageViewBinding.bind(view, bindingComponent);
            case R.layout.activity_info_repair:
                return InfoRepairBinding.bind(view, bindingComponent);
            case R.layout.intimate_relative_item_view:
                return IntimateRelativeItemViewBinding.bind(view, bindingComponent);
            case R.layout.loading_view:
                return LoadingViewBinding.bind(view, bindingComponent);
            case R.layout.activity_message_list:
                return MessageListBinding.bind(view, bindingComponent);
            case R.layout.activity_more_info:
                return MoreInfoBinding.bind(view, bindingComponent);
            case R.layout.activity_more_info_detail:
                return MoreInfoDetailBinding.bind(view, bindingComponent);
            case R.layout.more_info_item_view:
                return MoreInfoItemViewBinding.bind(view, bindingComponent);
            case R.layout.msg_or_notice_list_view:
                return MsgOrNoticeListViewBinding.bind(view, bindingComponent);
            // activity_my_camera and activity_my_camera_view are two separate layouts with two
            // separate classes, MyCameraBinding and MyCameraViewBinding.
            case R.layout.activity_my_camera:
                return MyCameraBinding.bind(view, bindingComponent);
            case R.layout.activity_my_camera_view:
                return MyCameraViewBinding.bind(view, bindingComponent);
            case R.layout.new_add_info_item:
                return NewAddInfoItemBinding.bind(view, bindingComponent);
            case R.layout.activity_new_collection_record:
                return NewCollectionRecordBinding.bind(view, bindingComponent);
            case R.layout.new_record_collection_already_payback:
                return NewRecordCollectionAlreadyPaybackBinding.bind(view, bindingComponent);
            case R.layout.no_data_view:
                return NoDataViewBinding.bind(view, bindingComponent);
            // no_data_view_for_cr is its own layout with its own class, not a form of
            // no_data_view.
            case R.layout.no_data_view_for_cr:
                return NoDataViewForCrBinding.bind(view, bindingComponent);
            case R.layout.personal_message_list_view:
                return PersonalMessageListViewBinding.bind(view, bindingComponent);
            case R.layout.phone_info_item:
                return PhoneInfoItemBinding.bind(view, bindingComponent);
            case R.layout.relative_audio_and_video_item:
                return RelativeAudioAndVideoItemBinding.bind(view, bindingComponent);
            case R.layout.repair_case_accessible:
                return RepairCaseAccessibleBinding.bind(view, bindingComponent);
            case R.layout.repair_case_inaccessible:
                return RepairCaseInaccessibleBinding.bind(view, bindingComponent);
            case R.layout.repair_case_title:
                return RepairCaseTitleBinding.bind(view, bindingComponent);
            // This layout loses its _view suffix in the class name, RepairSuccessInfoBinding,
            // while getLayoutId still keys it by the full name repair_success_info_view.
            case R.layout.repair_success_info_view:
                return RepairSuccessInfoBinding.bind(view, bindingComponent);
            case R.layout.share_view:
                return ShareViewBinding.bind(view, bindingComponent);
            case R.layout.validation_history_item:
                return ValidationHistoryItemBinding.bind(view, bindingComponent);
            case R.layout.video_item_view:
                return VideoItemViewBinding.bind(view, bindingComponent);
            case R.layout.activity_video_list:
                return VideoListBinding.bind(view, bindingComponent);
            case R.layout.activity_video_record_history:
                return VideoRecordHistoryBinding.bind(view, bindingComponent);
            case R.layout.activity_white_title:
                return WhiteTitleBinding.bind(view, bindingComponent);
            case R.layout.activity_wx_entry:
                return WxEntryBinding.bind(view, bindingComponent);
            // Both forms of this layout share one R.layout id, so the id alone can't choose the
            // class. The root tag decides: exactly "layout-land/video_record_view_0" gives
            // VideoRecordBinding. Any other tag, including the portrait
            // "layout/video_record_view_0" or null, since equals with a null argument is false,
            // gives VideoRecordWithStateBinding.
            case R.layout.video_record_view:
                if ("layout-land/video_record_view_0".equals(view.getTag())) {
                    // These bindings are built through their constructors instead of a static
                    // bind, with the component first and the view second, the reverse of the bind
                    // calls above.
                    return new VideoRecordBinding(bindingComponent, view);
                }
                return new VideoRecordWithStateBinding(bindingComponent, view);
            // The same choice for the player: the landscape tag gives
            // VideoPlayFullScreenFirstBinding, and every other tag gives
            // VideoPlayPauseFirstBinding.
            case R.layout.video_play_view:
                if ("layout-land/video_play_view_0".equals(view.getTag())) {
                    return new VideoPlayFullScreenFirstBinding(bindingComponent, view);
                }
                return new VideoPlayPauseFirstBinding(bindingComponent, view);
        }
        // Reached only for an id that no case names.
        return null;
    }

    /**
     * Multi-root overload: it returns null for every array and id, so no layout can be bound from
     * several root views through this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse lookup from a root view's tag to its layout id. Each tag is "layout/" plus the
     * layout's resource name plus "_0", so a renamed layout needs its string changed here along
     * with its case in getDataBinder. A String switch compares with equals, so the match is exact
     * and case-sensitive.
     */
    int getLayoutId(String tag) {
        // A switch on a null String would throw NullPointerException, so a view with no tag is
        // answered with 0 first.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_active_address_query_0":
                return R.layout.activity_active_address_query;
            case "layout/activity_address_validation_history_0":
                return R.layout.activity_address_validation_history;
            case "layout/address_info_item_0":
                return R.layout.address_info_item;
            case "layout/address_validation_item_0":
                return R.layout.address_validation_item;
            // For example, the tag "layout/activity_apply_for_help_0" returns
            // R.layout.activity_apply_for_help, which getDataBinder then binds with
            // ApplyForHelpBinding.
            case "layout/activity_apply_for_help_0":
                return R.layout.activity_apply_for_help;
            case "layout/apply_for_help_creditor_pop_item_0":
                return R.layout.apply_for_help_creditor_pop_item;
            case "layout/activity_audio_list_0":
                return R.layout.activity_audio_list;
            case "layout/activity_audio_recorder_0":
                return R.layout.activity_audio_recorder;
            case "layout/audio_recorder_list_item_0":
                return R.layout.audio_recorder_list_item;
            case "layout/activity_blue_title_0":
                return R.layout.activity_blue_title;
            case "layout/confirm_unfollow_view_0":
                return R.layout.confirm_unfollow_view;
            case "layout/connect_fail_view_0":
                return R.layout.connect_fail_view;
            case "layout/custom_manager_info_item_0":
                return R.layout.custom_manager_info_item;
            case "layout/activity_debt_info_0":
                return R.layout.activity_debt_info;
            case "layout/debt_list_item_header_0":
                return R.layout.debt_list_item_header;
            case "layout/debt_list_item_view_0":
                return R.layout.debt_list_item_view;
            case "layout/debt_list_outside_rv_0":
                return R.layout.debt_list_outside_rv;
            case "layout/debtor_creditor_info_item_0":
                return R.layout.debtor_creditor_info_item;
            case "layout/debtor_guarantor_item_0":
                return R.layout.debtor_guarantor_item;
            case "layout/debtor_image_protocol_item_0":
                return R.layout.debtor_image_protocol_item;
            case "layout/debtor_info_fg_0":
                return R.layout.debtor_info_fg;
            case "layout/debtor_info_list_new_0":
                return R.layout.debtor_info_list_new;
            case "layout/debtor_info_title_item_0":
                return R.layout.debtor_info_title_item;
            case "layout/debtor_new_add_info_item_0":
                return R.layout.debtor_new_add_info_item;
            case "layout/debtor_social_info_item_0":
                return R.layout.debtor_social_info_item;
            case "layout/debtor_social_info_single_item_0":
                return R.layout.debtor_social_info_single_item;
            case "layout/debtor_urgent_contact_item_0":
                return R.layout.debtor_urgent_contact_item;
            case "layout/activity_entrust_image_view_0":
                return R.layout.activity_entrust_image_view;
            case "layout/activity_info_repair_0":
                return R.layout.activity_info_repair;
            case "layout/intimate_relative_item_view_0":
                return R.layout.intimate_relative_item_view;
            case "layout/loading_view_0":
                return R.layout.loading_view;
            case "layout/activity_message_list_0":
                return R.layout.activity_message_list;
            case "layout/activity_more_info_0":
                return R.layout.activity_more_info;
            case "layout/activity_more_info_detail_0":
                return R.layout.activity_more_info_detail;
            case "layout/more_info_item_view_0":
                return R.layout.more_info_item_view;
            case "layout/msg_or_notice_list_view_0":
                return R.layout.msg_or_notice_list_view;
            case "layout/activity_my_camera_0":
                return R.layout.activity_my_camera;
            case "layout/activity_my_camera_view_0":
                return R.layout.activity_my_camera_view;
            case "layout/new_add_info_item_0":
                return R.layout.new_add_info_item;
            case "layout/activity_new_collection_record_0":
                return R.layout.activity_new_collection_record;
            case "layout/new_record_collection_already_payback_0":
                return R.layout.new_record_collection_already_payback;
            case "layout/no_data_view_0":
                return R.layout.no_data_view;
            case "layout/no_data_view_for_cr_0":
                return R.layout.no_data_view_for_cr;
            case "layout/personal_message_list_view_0":
                return R.layout.personal_message_list_view;
            case "layout/phone_info_item_0":
                return R.layout.phone_info_item;
            case "layout/relative_audio_and_video_item_0":
                return R.layout.relative_audio_and_video_item;
            case "layout/repair_case_accessible_0":
                return R.layout.repair_case_accessible;
            case "layout/repair_case_inaccessible_0":
                return R.layout.repair_case_inaccessible;
            case "layout/repair_case_title_0":
                return R.layout.repair_case_title;
            // The tag follows the layout name, repair_success_info_view, not the shorter class
            // name RepairSuccessInfoBinding.
            case "layout/repair_success_info_view_0":
                return R.layout.repair_success_info_view;
            case "layout/share_view_0":
                return R.layout.share_view;
            case "layout/validation_history_item_0":
                return R.layout.validation_history_item;
            case "layout/video_item_view_0":
                return R.layout.video_item_view;
            case "layout/activity_video_list_0":
                return R.layout.activity_video_list;
            case "layout/activity_video_record_history_0":
                return R.layout.activity_video_record_history;
            case "layout/activity_white_title_0":
                return R.layout.activity_white_title;
            case "layout/activity_wx_entry_0":
                return R.layout.activity_wx_entry;
            // The portrait and landscape tags fall through to one id. Given that id, getDataBinder
            // looks at the same tag again, so for "layout-land/video_record_view_0" the round trip
            // ends in VideoRecordBinding and for the portrait tag in VideoRecordWithStateBinding.
            case "layout/video_record_view_0":
            case "layout-land/video_record_view_0":
                return R.layout.video_record_view;
            case "layout/video_play_view_0":
            case "layout-land/video_play_view_0":
                return R.layout.video_play_view;
        }
        // Unknown tags give 0, which matches no generated resource id, so getDataBinder returns
        // null for them.
        return 0;
    }

    /**
     * Returns null for any id; this mapper turns no binding-resource id into a name.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
