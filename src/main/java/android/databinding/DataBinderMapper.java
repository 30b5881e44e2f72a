package android.databinding;

import android.view.View;

/**
 * Maps a layout resource id to its generated binding class. Each case calls that class's bind on a
 * view that is already inflated, passing the given component through unchanged.
 */
class c_2 {

    static final int a = 17;

    public c_2() {
    }

    /**
     * The multi-root case returns null for every layout id. A layout that inflates more than one
     * top-level view into a container therefore gets no binding from e.
     */
    ViewDataBinding a(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Case labels must be compile-time constants. Every R.layout id used here has to be final, and
     * two layouts that resolve to the same id would not compile. The order of the cases has no
     * effect on which binding is chosen.
     */
    public ViewDataBinding a(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            // The switch checks only the id. The view passed in must come from inflating this same
            // layout, because nothing here compares the view against the id.
            case com.rentelor.empclient.activity.R.layout.account_history_child_layout: return com.rentelor.empclient.activity.databinding.AccountHistoryChildLayoutBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.agree_date_item: return com.rentelor.empclient.activity.databinding.AgreeDateItemBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.appoint_set: return com.rentelor.empclient.activity.databinding.AppointSetBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell: return com.rentelor.empclient.activity.databinding.CardSellBinding.bind(view, component);
            case com.rentelor.empclient.activity.R.layout.card_sell_add_project_item: return com.rentelor.empclient.activity.databinding.CardSellAddProjectItemBinding.bind(view, component);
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
}
