/*
 * Resolves data-binding lookups for the app's layouts in three steps that share no state.
 * getLayoutId turns a view tag such as "layout/crm_0" into an R.layout id. getDataBinder turns
 * that id into a binding by calling the matching generated class's static bind.
 * convertBrIdToString turns a variable id into its name through the InnerBrLookup array. A miss
 * comes back as a value, not an exception: 0 for an unknown tag, null for an unknown layout id or
 * for any multi-view request, and null for an out-of-range variable id.
 */
package android.databinding;

import android.view.View;

/**
 * Maps a layout resource id to its generated binding class. Each case calls that class's bind on a
 * view that is already inflated, passing the given component through unchanged.
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 17;

    /**
     * There are no fields to set, so every instance gives the same answers and instances are
     * interchangeable.
     */
    public DataBinderMapper() {
    }

    /**
     * The multi-root case returns null for every layout id. A layout that inflates more than one
     * top-level view into a container therefore gets no binding from e.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Neither argument is read, so a null or empty views array and a null component both reach
        // this return without error.
        return null;
    }

    /**
     * Case labels must be compile-time constants. Every R.layout id used here has to be final, and
     * two layouts that resolve to the same id would not compile. The order of the cases has no
     * effect on which binding is chosen.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            // The switch checks only the id. The view passed in must come from inflating this same
            // layout, because nothing here compares the view against the id.
            case com.rentelor.empclient.activity.R.layout.account_history_child_layout: return com.rentelor.empclient.activity.databinding.AccountHistoryChildLayoutBinding.bind(view, component);
            // Each case returns at once, so control never falls into the next case. A new case
            // written without its return would hand its view to the following layout's bind.
            case com.rentelor.empclient.activity.R.layout.agree_date_item: return com.rentelor.empclient.activity.databinding.AgreeDateItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.appoint_set: return com.rentelor.empclient.activity.databinding.AppointSetBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell: return com.rentelor.empclient.activity.databinding.CardSellBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_add_project_item: return com.rentelor.empclient.activity.databinding.CardSellAddProjectItemBinding.bind(view, component);
            // For this layout, the bind in CardSellDialogChooseSendinfoBinding compares the view's
            // tag with "layout/card_sell_dialog_choose_sendinfo_0" and throws a RuntimeException
            // when they differ. A mismatched view therefore makes this method throw here rather
            // than return null.
            case com.rentelor.empclient.activity.R.layout.card_sell_dialog_choose_sendinfo: return com.rentelor.empclient.activity.databinding.CardSellDialogChooseSendinfoBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_dialog_qrcode: return com.rentelor.empclient.activity.databinding.CardSellDialogQrcodeBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_list: return com.rentelor.empclient.activity.databinding.CardSellListBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_list_detail: return com.rentelor.empclient.activity.databinding.CardSellListDetailBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_list_detail_item: return com.rentelor.empclient.activity.databinding.CardSellListDetailItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_list_detail_item_pay: return com.rentelor.empclient.activity.databinding.CardSellListDetailItemPayBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_list_item: return com.rentelor.empclient.activity.databinding.CardSellListItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_modify_prj_detail: return com.rentelor.empclient.activity.databinding.CardSellModifyPrjDetailBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_pay: return com.rentelor.empclient.activity.databinding.CardSellPayBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_pay_input: return com.rentelor.empclient.activity.databinding.CardSellPayInputBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_pay_seller: return com.rentelor.empclient.activity.databinding.CardSellPaySellerBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_pay_seller_item: return com.rentelor.empclient.activity.databinding.CardSellPaySellerItemBinding.bind(view, component);
            // Each class name is the layout name with each underscore-separated part capitalised,
            // joined, and followed by Binding. Here card_sell_pay_seller_show_item gives
            // CardSellPaySellerShowItemBinding. Digits are kept, as in CrmListItem1Binding below.
            case com.rentelor.empclient.activity.R.layout.card_sell_pay_seller_show_item: return com.rentelor.empclient.activity.databinding.CardSellPaySellerShowItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_select_prj_detail_item: return com.rentelor.empclient.activity.databinding.CardSellSelectPrjDetailItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.client_log_item: return com.rentelor.empclient.activity.databinding.ClientLogItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.consumption_history_item: return com.rentelor.empclient.activity.databinding.ConsumptionHistoryItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.consumption_list_item_layout: return com.rentelor.empclient.activity.databinding.ConsumptionListItemLayoutBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.course_history_item: return com.rentelor.empclient.activity.databinding.CourseHistoryItemBinding.bind(view, component);
            // Short names such as crm are matched on the exact resource id, so renaming a layout
            // file changes which constant must appear here and which binding class is generated.
            case com.rentelor.empclient.activity.R.layout.crm: return com.rentelor.empclient.activity.databinding.CrmBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_comu_item: return com.rentelor.empclient.activity.databinding.CrmComuItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_files: return com.rentelor.empclient.activity.databinding.CrmFilesBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_files_info: return com.rentelor.empclient.activity.databinding.CrmFilesInfoBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_files_info_item: return com.rentelor.empclient.activity.databinding.CrmFilesInfoItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_frg: return com.rentelor.empclient.activity.databinding.CrmFrgBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_list: return com.rentelor.empclient.activity.databinding.CrmListBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_list_item_1: return com.rentelor.empclient.activity.databinding.CrmListItem1Binding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_list_item_2: return com.rentelor.empclient.activity.databinding.CrmListItem2Binding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_order_item: return com.rentelor.empclient.activity.databinding.CrmOrderItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_set: return com.rentelor.empclient.activity.databinding.CrmSetBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_visit_finish: return com.rentelor.empclient.activity.databinding.CrmVisitFinishBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_visit_item: return com.rentelor.empclient.activity.databinding.CrmVisitItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.crm_visit_new: return com.rentelor.empclient.activity.databinding.CrmVisitNewBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_choose_appoint: return com.rentelor.empclient.activity.databinding.DialogChooseAppointBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_choose_workstags: return com.rentelor.empclient.activity.databinding.DialogChooseWorkstagsBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_delete: return com.rentelor.empclient.activity.databinding.DialogDeleteBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_file_add: return com.rentelor.empclient.activity.databinding.DialogFileAddBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_job_title: return com.rentelor.empclient.activity.databinding.DialogJobTitleBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_receipt_status: return com.rentelor.empclient.activity.databinding.DialogReceiptStatusBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_share: return com.rentelor.empclient.activity.databinding.DialogShareBinding.bind(view, component);
            // dialog_share and dialog_share2 are separate layouts with separate ids, each bound by
            // its own generated class.
            case com.rentelor.empclient.activity.R.layout.dialog_share2: return com.rentelor.empclient.activity.databinding.DialogShare2Binding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_show_appoint: return com.rentelor.empclient.activity.databinding.DialogShowAppointBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_tuikuan: return com.rentelor.empclient.activity.databinding.DialogTuikuanBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_update: return com.rentelor.empclient.activity.databinding.DialogUpdateBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_update_huiyi: return com.rentelor.empclient.activity.databinding.DialogUpdateHuiyiBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_upload_choose: return com.rentelor.empclient.activity.databinding.DialogUploadChooseBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_waitpay: return com.rentelor.empclient.activity.databinding.DialogWaitpayBinding.bind(view, component);
            // dialog_works_tags and dialog_choose_workstags are two separate layouts with two ids,
            // and each goes to its own class despite the similar names.
            case com.rentelor.empclient.activity.R.layout.dialog_works_tags: return com.rentelor.empclient.activity.databinding.DialogWorksTagsBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.dialog_yes_no: return com.rentelor.empclient.activity.databinding.DialogYesNoBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.guest_comu_item: return com.rentelor.empclient.activity.databinding.GuestComuItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.guest_detail_item: return com.rentelor.empclient.activity.databinding.GuestDetailItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.guest_item: return com.rentelor.empclient.activity.databinding.GuestItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.guest_manage: return com.rentelor.empclient.activity.databinding.GuestManageBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.guest_manage_detail: return com.rentelor.empclient.activity.databinding.GuestManageDetailBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.guest_upload: return com.rentelor.empclient.activity.databinding.GuestUploadBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.jobtitle_item: return com.rentelor.empclient.activity.databinding.JobtitleItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.my_store: return com.rentelor.empclient.activity.databinding.MyStoreBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.my_works: return com.rentelor.empclient.activity.databinding.MyWorksBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.my_works_detail: return com.rentelor.empclient.activity.databinding.MyWorksDetailBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.my_works_detail_item_tags: return com.rentelor.empclient.activity.databinding.MyWorksDetailItemTagsBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.my_works_item: return com.rentelor.empclient.activity.databinding.MyWorksItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.my_works_upload: return com.rentelor.empclient.activity.databinding.MyWorksUploadBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.my_works_upload_hair: return com.rentelor.empclient.activity.databinding.MyWorksUploadHairBinding.bind(view, component);
            // my_works_detail_item_tags, my_works_upload_hair_item_tags and
            // my_works_upload_show_item_tags are three distinct ids bound by three distinct
            // classes. A view of one passed with another's id is sent to the wrong bind.
            case com.rentelor.empclient.activity.R.layout.my_works_upload_hair_item_tags: return com.rentelor.empclient.activity.databinding.MyWorksUploadHairItemTagsBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.my_works_upload_show_item: return com.rentelor.empclient.activity.databinding.MyWorksUploadShowItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.my_works_upload_show_item_tags: return com.rentelor.empclient.activity.databinding.MyWorksUploadShowItemTagsBinding.bind(view, component);
            // Every listed layout maps to exactly one binding class. Adding a data-bound layout
            // without adding its case here makes lookups for it return null.
            case com.rentelor.empclient.activity.R.layout.only_recycler: return com.rentelor.empclient.activity.databinding.OnlyRecyclerBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.qrcode_pay: return com.rentelor.empclient.activity.databinding.QrcodePayBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.qrcode_pay_custom: return com.rentelor.empclient.activity.databinding.QrcodePayCustomBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.qrcode_pay_detail: return com.rentelor.empclient.activity.databinding.QrcodePayDetailBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.qrcode_pay_shop: return com.rentelor.empclient.activity.databinding.QrcodePayShopBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.sales_history_item: return com.rentelor.empclient.activity.databinding.SalesHistoryItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.time_item2: return com.rentelor.empclient.activity.databinding.TimeItem2Binding.bind(view, component);
            // today_service_a and today_service_b differ only in their last letter, which becomes
            // the capital A or B in the class name. Swapping the two ids would bind a view with
            // the other layout's class.
            case com.rentelor.empclient.activity.R.layout.today_service_a: return com.rentelor.empclient.activity.databinding.TodayServiceABinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.today_service_b: return com.rentelor.empclient.activity.databinding.TodayServiceBBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.today_service_dialog: return com.rentelor.empclient.activity.databinding.TodayServiceDialogBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.today_service_dialog_item: return com.rentelor.empclient.activity.databinding.TodayServiceDialogItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.today_service_dialog_item_emp: return com.rentelor.empclient.activity.databinding.TodayServiceDialogItemEmpBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.today_service_item: return com.rentelor.empclient.activity.databinding.TodayServiceItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.vipinfo_details_frg: return com.rentelor.empclient.activity.databinding.VipinfoDetailsFrgBinding.bind(view, component);
        }
        // Ids that are not listed fall through to null, including layouts without data binding.
        // Callers in e hand that null back to their own callers.
        return null;
    }

    /**
     * Keys have the form "layout/" + layout name + "_0". crm gives "layout/crm_0", and
     * crm_list_item_1 gives "layout/crm_list_item_1_0", so a name that already ends in a digit
     * still carries the extra _0. A miss returns 0, which is never a valid Android resource id.
     */
    int getLayoutId(String tag) {
        // The null check must come first, because a switch on a null String throws
        // NullPointerException. Without it, an untagged view would crash the lookup instead of
        // yielding 0.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive on the whole string. "layout/crm" without the
        // suffix and "Layout/crm_0" with a capital letter both miss and give 0.
        switch (tag) {
            // Each tag listed here has a case for the same layout id in getDataBinder, in the same
            // alphabetical order. A layout added to only one of the two switches is either
            // resolved from its tag but never bound, or bindable but never reached from a tag.
            case "layout/account_history_child_layout_0": return com.rentelor.empclient.activity.R.layout.account_history_child_layout;
            case "layout/agree_date_item_0": return com.rentelor.empclient.activity.R.layout.agree_date_item;
            case "layout/appoint_set_0": return com.rentelor.empclient.activity.R.layout.appoint_set;
            case "layout/card_sell_0": return com.rentelor.empclient.activity.R.layout.card_sell;
            case "layout/card_sell_add_project_item_0": return com.rentelor.empclient.activity.R.layout.card_sell_add_project_item;
            case "layout/card_sell_dialog_choose_sendinfo_0": return com.rentelor.empclient.activity.R.layout.card_sell_dialog_choose_sendinfo;
            case "layout/card_sell_dialog_qrcode_0": return com.rentelor.empclient.activity.R.layout.card_sell_dialog_qrcode;
            case "layout/card_sell_list_0": return com.rentelor.empclient.activity.R.layout.card_sell_list;
            case "layout/card_sell_list_detail_0": return com.rentelor.empclient.activity.R.layout.card_sell_list_detail;
            case "layout/card_sell_list_detail_item_0": return com.rentelor.empclient.activity.R.layout.card_sell_list_detail_item;
            case "layout/card_sell_list_detail_item_pay_0": return com.rentelor.empclient.activity.R.layout.card_sell_list_detail_item_pay;
            case "layout/card_sell_list_item_0": return com.rentelor.empclient.activity.R.layout.card_sell_list_item;
            case "layout/card_sell_modify_prj_detail_0": return com.rentelor.empclient.activity.R.layout.card_sell_modify_prj_detail;
            case "layout/card_sell_pay_0": return com.rentelor.empclient.activity.R.layout.card_sell_pay;
            case "layout/card_sell_pay_input_0": return com.rentelor.empclient.activity.R.layout.card_sell_pay_input;
            case "layout/card_sell_pay_seller_0": return com.rentelor.empclient.activity.R.layout.card_sell_pay_seller;
            case "layout/card_sell_pay_seller_item_0": return com.rentelor.empclient.activity.R.layout.card_sell_pay_seller_item;
            case "layout/card_sell_pay_seller_show_item_0": return com.rentelor.empclient.activity.R.layout.card_sell_pay_seller_show_item;
            case "layout/card_sell_select_prj_detail_item_0": return com.rentelor.empclient.activity.R.layout.card_sell_select_prj_detail_item;
            case "layout/client_log_item_0": return com.rentelor.empclient.activity.R.layout.client_log_item;
            case "layout/consumption_history_item_0": return com.rentelor.empclient.activity.R.layout.consumption_history_item;
            case "layout/consumption_list_item_layout_0": return com.rentelor.empclient.activity.R.layout.consumption_list_item_layout;
            case "layout/course_history_item_0": return com.rentelor.empclient.activity.R.layout.course_history_item;
            case "layout/crm_0": return com.rentelor.empclient.activity.R.layout.crm;
            case "layout/crm_comu_item_0": return com.rentelor.empclient.activity.R.layout.crm_comu_item;
            case "layout/crm_files_0": return com.rentelor.empclient.activity.R.layout.crm_files;
            case "layout/crm_files_info_0": return com.rentelor.empclient.activity.R.layout.crm_files_info;
            case "layout/crm_files_info_item_0": return com.rentelor.empclient.activity.R.layout.crm_files_info_item;
            case "layout/crm_frg_0": return com.rentelor.empclient.activity.R.layout.crm_frg;
            case "layout/crm_list_0": return com.rentelor.empclient.activity.R.layout.crm_list;
            case "layout/crm_list_item_1_0": return com.rentelor.empclient.activity.R.layout.crm_list_item_1;
            case "layout/crm_list_item_2_0": return com.rentelor.empclient.activity.R.layout.crm_list_item_2;
            case "layout/crm_order_item_0": return com.rentelor.empclient.activity.R.layout.crm_order_item;
            case "layout/crm_set_0": return com.rentelor.empclient.activity.R.layout.crm_set;
            case "layout/crm_visit_finish_0": return com.rentelor.empclient.activity.R.layout.crm_visit_finish;
            case "layout/crm_visit_item_0": return com.rentelor.empclient.activity.R.layout.crm_visit_item;
            case "layout/crm_visit_new_0": return com.rentelor.empclient.activity.R.layout.crm_visit_new;
            case "layout/dialog_choose_appoint_0": return com.rentelor.empclient.activity.R.layout.dialog_choose_appoint;
            case "layout/dialog_choose_workstags_0": return com.rentelor.empclient.activity.R.layout.dialog_choose_workstags;
            case "layout/dialog_delete_0": return com.rentelor.empclient.activity.R.layout.dialog_delete;
            case "layout/dialog_file_add_0": return com.rentelor.empclient.activity.R.layout.dialog_file_add;
            case "layout/dialog_job_title_0": return com.rentelor.empclient.activity.R.layout.dialog_job_title;
            case "layout/dialog_receipt_status_0": return com.rentelor.empclient.activity.R.layout.dialog_receipt_status;
            case "layout/dialog_share_0": return com.rentelor.empclient.activity.R.layout.dialog_share;
            // The 2 is part of the layout name and the _0 suffix follows it directly. This key and
            // "layout/dialog_share_0" differ by one character yet resolve to different ids.
            case "layout/dialog_share2_0": return com.rentelor.empclient.activity.R.layout.dialog_share2;
            case "layout/dialog_show_appoint_0": return com.rentelor.empclient.activity.R.layout.dialog_show_appoint;
            case "layout/dialog_tuikuan_0": return com.rentelor.empclient.activity.R.layout.dialog_tuikuan;
            case "layout/dialog_update_0": return com.rentelor.empclient.activity.R.layout.dialog_update;
            case "layout/dialog_update_huiyi_0": return com.rentelor.empclient.activity.R.layout.dialog_update_huiyi;
            case "layout/dialog_upload_choose_0": return com.rentelor.empclient.activity.R.layout.dialog_upload_choose;
            case "layout/dialog_waitpay_0": return com.rentelor.empclient.activity.R.layout.dialog_waitpay;
            case "layout/dialog_works_tags_0": return com.rentelor.empclient.activity.R.layout.dialog_works_tags;
            case "layout/dialog_yes_no_0": return com.rentelor.empclient.activity.R.layout.dialog_yes_no;
            case "layout/guest_comu_item_0": return com.rentelor.empclient.activity.R.layout.guest_comu_item;
            case "layout/guest_detail_item_0": return com.rentelor.empclient.activity.R.layout.guest_detail_item;
            case "layout/guest_item_0": return com.rentelor.empclient.activity.R.layout.guest_item;
            case "layout/guest_manage_0": return com.rentelor.empclient.activity.R.layout.guest_manage;
            case "layout/guest_manage_detail_0": return com.rentelor.empclient.activity.R.layout.guest_manage_detail;
            case "layout/guest_upload_0": return com.rentelor.empclient.activity.R.layout.guest_upload;
            case "layout/jobtitle_item_0": return com.rentelor.empclient.activity.R.layout.jobtitle_item;
            case "layout/my_store_0": return com.rentelor.empclient.activity.R.layout.my_store;
            case "layout/my_works_0": return com.rentelor.empclient.activity.R.layout.my_works;
            case "layout/my_works_detail_0": return com.rentelor.empclient.activity.R.layout.my_works_detail;
            case "layout/my_works_detail_item_tags_0": return com.rentelor.empclient.activity.R.layout.my_works_detail_item_tags;
            case "layout/my_works_item_0": return com.rentelor.empclient.activity.R.layout.my_works_item;
            case "layout/my_works_upload_0": return com.rentelor.empclient.activity.R.layout.my_works_upload;
            case "layout/my_works_upload_hair_0": return com.rentelor.empclient.activity.R.layout.my_works_upload_hair;
            case "layout/my_works_upload_hair_item_tags_0": return com.rentelor.empclient.activity.R.layout.my_works_upload_hair_item_tags;
            case "layout/my_works_upload_show_item_0": return com.rentelor.empclient.activity.R.layout.my_works_upload_show_item;
            case "layout/my_works_upload_show_item_tags_0": return com.rentelor.empclient.activity.R.layout.my_works_upload_show_item_tags;
            case "layout/only_recycler_0": return com.rentelor.empclient.activity.R.layout.only_recycler;
            case "layout/qrcode_pay_0": return com.rentelor.empclient.activity.R.layout.qrcode_pay;
            case "layout/qrcode_pay_custom_0": return com.rentelor.empclient.activity.R.layout.qrcode_pay_custom;
            case "layout/qrcode_pay_detail_0": return com.rentelor.empclient.activity.R.layout.qrcode_pay_detail;
            case "layout/qrcode_pay_shop_0": return com.rentelor.empclient.activity.R.layout.qrcode_pay_shop;
            case "layout/sales_history_item_0": return com.rentelor.empclient.activity.R.layout.sales_history_item;
            case "layout/time_item2_0": return com.rentelor.empclient.activity.R.layout.time_item2;
            case "layout/today_service_a_0": return com.rentelor.empclient.activity.R.layout.today_service_a;
            case "layout/today_service_b_0": return com.rentelor.empclient.activity.R.layout.today_service_b;
            case "layout/today_service_dialog_0": return com.rentelor.empclient.activity.R.layout.today_service_dialog;
            case "layout/today_service_dialog_item_0": return com.rentelor.empclient.activity.R.layout.today_service_dialog_item;
            case "layout/today_service_dialog_item_emp_0": return com.rentelor.empclient.activity.R.layout.today_service_dialog_item_emp;
            case "layout/today_service_item_0": return com.rentelor.empclient.activity.R.layout.today_service_item;
            case "layout/vipinfo_details_frg_0": return com.rentelor.empclient.activity.R.layout.vipinfo_details_frg;
        }
        // This is reached for any non-null tag outside the list, such as a layout with no data
        // binding. Passing the resulting 0 to getDataBinder matches no case there, so the chain
        // ends in null.
        return 0;
    }

    /**
     * The id is used directly as an index into InnerBrLookup.sKeys. With the eight keys listed
     * there, id 0 gives "_all", id 2 gives "bean" and id 7 gives "psend".
     */
    String convertBrIdToString(int id) {
        // The bounds check keeps the index inside the array: ids below 0, or at 8 and above,
        // return null instead of throwing ArrayIndexOutOfBoundsException. The upper limit is read
        // from the array length, so adding a key raises it automatically.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // An id is a position in sKeys. Inserting a key anywhere but the end shifts the name
        // returned for every id after it.
        return InnerBrLookup.sKeys[id];
    }

    /**
     * As a nested holder class, InnerBrLookup and its array are initialised only when the class is
     * first used, which here is the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * The keys are in ascending String order, with "_all" first because the underscore sorts
         * before lowercase letters.
         */
        static String[] sKeys = new String[]{"_all", "adapter", "bean", "card", "emp", "prj", "prjd", "psend"};
    }
}
