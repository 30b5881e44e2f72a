/*
 * Collects a customer's name, mobile, card number and card type, lets the user attach treatment
 * projects, and hands a CardBilling as JSON to the payment screen. The card type (request 26) and
 * the projects (request 27) come back from CardSellSelectTypeActivity, and each project row can be
 * edited or deleted through CardSellModifyPriDetailActivity (request 28). Three lists run in
 * parallel by index with the children of llProjects: prdViews, prjList and prdInfoList. Every add
 * or remove must touch all of them at the same position. A "clearCardSell" preference of 1 makes
 * onResume wipe the whole form, and onCreate sets it back to 0.
 */
package com.rentelor.empclient.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.a.e.a_2;
import com.google.gson.reflect.TypeToken;
import com.rentelor.empclient.activity.databinding.CardSellAddProjectItemBinding;
import com.rentelor.empclient.activity.databinding.CardSellBinding;
import com.rentelor.empclient.bean.Card;
import com.rentelor.empclient.bean.CardBilling;
import com.rentelor.empclient.bean.Project;
import com.rentelor.empclient.bean.ProjectDetail;
import com.rentelor.empclient.util.GsonUtils;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.NumberUtils;
import com.rentelor.empclient.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 开卡
 */
public class CardSellActivity extends BaseActivity {

    private CardSellBinding binding;

    /**
     * One row binding per project, at the same index as its row in llProjects, its detail in
     * prdInfoList and its Project in prjList.
     */
    private List<CardSellAddProjectItemBinding> prdViews;
    /**
     * Project entries from request 27, kept index-aligned with prdInfoList and sent to the edit
     * screen as "prj".
     */
    private List<Project> prjList;
    /**
     * One ProjectDetail per row; clickPay sums their buy amounts and puts the list itself into the
     * billing.
     */
    private List<ProjectDetail> prdInfoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (CardSellBinding) DataBindingUtil.setContentView(this, R.layout.card_sell);
        setTitle("售卡", true);
        setRightTextTitle("售卡明细", 0);

        // onResume runs after onCreate, so resetting the flag here stops a leftover 1 from wiping
        // the form that was just built.
        PreferenceStore.getInstance().putInt2("clearCardSell", 0);

        // Empties llProjects so its child positions start in step with the empty lists created
        // next.
        binding.llProjects.removeAllViews();
        prdViews = new ArrayList<>();

        prjList = new ArrayList<>();
        prdInfoList = new ArrayList<>();
    }

    @Override
    public void clickRightTextMenu() {
        startActivity(new Intent(this, CardSellListActivity.class));
    }

    /**
     * Opens the picker in mode 0 to choose a card type; the result arrives in onActivityResult as
     * request 26.
     */
    public void chooseType(View view) {
        Intent it = new Intent(this, CardSellSelectTypeActivity.class);
        it.putExtra("type", 0);
        startActivityForResult(it, 26);
    }

    /**
     * Opens the same picker in mode 1 to choose projects; the result arrives as request 27.
     */
    public void addPrj(View view) {
        Intent it = new Intent(this, CardSellSelectTypeActivity.class);
        it.putExtra("type", 1);
        startActivityForResult(it, 27);
    }

    /**
     * Inflates one row, binds prdInfo to it, and appends the binding, the row view and the detail
     * to the ends of prdViews, llProjects and prdInfoList. The caller must add the matching
     * Project to prjList so that the indexes stay aligned.
     */
    private void addPrdLayout(final ProjectDetail prdInfo) {
        CardSellAddProjectItemBinding bd = (CardSellAddProjectItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_sell_add_project_item, null, false);
        bd.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up by unique key when the row is clicked, not captured
                // when it is built, because deleting an earlier row shifts it. For example, the
                // row at 2 is at 1 once row 0 is removed. If the key is not found, a toast is
                // shown and the edit screen is not opened.
                int index = getPrdInfoIndex(prdInfo);
                if (index == -1) {
                    showToast("该数据异常，请返回重试");
                } else {
                    Intent it = new Intent(context, CardSellModifyPriDetailActivity.class);
                    // The edit screen gets this position together with JSON of the detail and the
                    // Project at that index; its answer is handled as request 28.
                    it.putExtra("index", index);
                    it.putExtra("prjDetail", GsonUtils.toJson2(prdInfoList.get(index)));
                    it.putExtra("prj", GsonUtils.toJson2(prjList.get(index)));
                    startActivityForResult(it, 28);
                }
            }
        });
        bd.setPrjd(prdInfo);
        prdViews.add(bd);
        binding.llProjects.addView(bd.getRoot());
        prdInfoList.add(prdInfo);
    }

    /**
     * Checks the customer fields in order and shows only the first failing message. When all of
     * them pass, it reveals the project section llPrj and hides tvNext.
     */
    public void clickNext(View view) {
        if (TextUtils.isEmpty(binding.etName.getText())) {
            showToast("请输入顾客姓名");
        } else if (TextUtils.isEmpty(binding.etMobile.getText())) {
            showToast("请输入顾客手机号");
        } else if (!ListUtils.isMobile(binding.etMobile.getText().toString())) {
            showToast("请输入正确的手机号码");
        } else if (TextUtils.isEmpty(binding.etCardno.getText())) {
            showToast("请输入会员卡号");
        } else if (TextUtils.isEmpty(binding.tvCardtype.getText())) {
            showToast("请选择会员卡类型");
        } else {
            binding.llPrj.setVisibility(View.VISIBLE);
            binding.tvNext.setVisibility(View.GONE);
        }
    }

    public void clickPay(View view) {
        // Minimum, top-up and gift amounts are all read from the on-screen text through
        // parseDoubleSafe.
        double min = NumberUtils.parseDoubleSafe(binding.tvMinamt.getText().toString());
        double saveamt = NumberUtils.parseDoubleSafe(binding.etSaveamt.getText().toString());
        double sendsamt = NumberUtils.parseDoubleSafe(binding.tvSendamt.getText().toString());
        //合计项目金额
        double totalamt = 0;
        // The project total is the sum of each row's buy amount; with no rows it stays 0.
        if (!ListUtils.isEmptyList(prdInfoList)) {
            for (ProjectDetail prdInfo : prdInfoList) {
                totalamt += NumberUtils.parseDoubleSafe(prdInfo.getBuyAmt());
            }
        }

        // The sale is allowed once top-up plus project total reaches the minimum. For example, min
        // 1000, top-up 600 and projects 300 give 900 < 1000, so only the toast is shown.
        if (saveamt + totalamt < min) {
            showToast("充值金额【" + saveamt + "】，疗程充值【" + totalamt + "】，未达到最低额度【" + min + "】，不能出售此卡");
        } else {
            // Customer and card fields are copied from the text views that were filled by
            // clickNext input and the request-26 result.
            CardBilling cb = new CardBilling();
            cb.setUserName(binding.etName.getText().toString());
            cb.setUserMobile(binding.etMobile.getText().toString());
            cb.setCardNo(binding.etCardno.getText().toString());
            cb.setCardType(binding.tvCardtype.getText().toString());
            cb.setCardTypeName(binding.tvCardtypename.getText().toString());
            cb.setSendAccount(binding.tvSendaccount.getText().toString());
            cb.setSendAmt(sendsamt);
            //充值金额
            cb.setBalance(saveamt);
            //疗程金额
            cb.setSaveAmt(totalamt);
            //最低限额
            cb.setLowestLimit(min);
            //总计金额
            cb.setTotalAmt(totalamt + saveamt);

            cb.setProjects(prdInfoList);

            Intent it = new Intent(this, CardSellPayActivity.class);
            // The pay screen receives the whole billing as a JSON string under "cardData", the
            // same key that CardSellListDetailActivity reads.
            it.putExtra("cardData", GsonUtils.toJson2(cb));
            startActivity(it);
        }
    }

    /**
     * Leaves at once when name, mobile and card number are all empty; chosen projects or a card
     * type alone do not stop it. Otherwise it shows the prompt asking whether to abandon this
     * edit.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(binding.etName.getText())
                && TextUtils.isEmpty(binding.etMobile.getText())
                && TextUtils.isEmpty(binding.etCardno.getText())) {
            super.onBackPressed();
        } else {
            final com.flyco.dialog.d.b_2 dialog = new com.flyco.dialog.d.b_2(CardSellActivity.this);
            dialog.b("您确定要放弃本次编辑吗？").a(1).showAnim(new com.flyco.a.b.a_2())
                    .dismissAnim(new a_2()).show();
            dialog.a(new com.flyco.dialog.b.a_2() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new com.flyco.dialog.b.a_2() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    // The second callback finishes the activity 500 ms after it runs, through
                    // handler; the first callback keeps the screen open.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            });
        }
    }

    /**
     * 获取项目在列表中的位置，找不到时返回 -1
     */
    private int getPrdInfoIndex(ProjectDetail prdInfo) {
        // A linear scan comparing getUnique values that stops at the first match, so duplicate
        // keys resolve to the earliest row.
        int index = -1;
        for (int i = 0; i < prdInfoList.size(); i++) {
            if (prdInfo.getUnique().equals(prdInfoList.get(i).getUnique())) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other result leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 26:
                    String cardstr = data.getStringExtra("cardstr");
                    // An empty card string is ignored silently; a string that parses to null shows
                    // a toast instead.
                    if (!ListUtils.isEmpty(cardstr)) {
                        Card card = GsonUtils.fromJsonType(cardstr, new TypeToken<Card>() {
                        }.getType());
                        if (card != null) {
                            // These fields are the ones clickPay later reads for the minimum, gift
                            // account, gift amount, type and type name.
                            binding.tvMinamt.setText(card.getLowestLimitShow());
                            binding.tvSendaccount.setText(card.getSendAccount());
                            binding.tvSendamt.setText(card.getSendAmtShow());
                            binding.tvCardtype.setText(card.getType());
                            binding.tvCardtypename.setText(card.getTypeName());

                            // Swaps the "choose" hint for the type name and reveals the card
                            // detail block.
                            binding.tvCardtypename.setVisibility(View.VISIBLE);
                            binding.tvShowchoose.setVisibility(View.GONE);
                            binding.llCard.setVisibility(View.VISIBLE);
                        } else {
                            showToast("卡信息异常");
                        }
                    }
                    break;
                case 27:
                    String tempprjlist = data.getStringExtra("tempprjlist");
                    String templist = data.getStringExtra("templist");
                    // Both strings must be non-empty. The two lists are paired by index, and the
                    // loop runs over templist2, so tempprjlist2 needs at least as many entries.
                    if (!ListUtils.isEmpty(tempprjlist) && !ListUtils.isEmpty(templist)) {
                        List<Project> tempprjlist2 = GsonUtils.fromJsonType(tempprjlist, new TypeToken<List<Project>>() {
                        }.getType());
                        List<ProjectDetail> templist2 = GsonUtils.fromJsonType(templist, new TypeToken<List<ProjectDetail>>() {
                        }.getType());
                        for (int i = 0; i < templist2.size(); i++) {
                            // The Project is added before addPrdLayout appends the matching
                            // detail, which keeps both lists at the same index.
                            prjList.add(tempprjlist2.get(i));
                            addPrdLayout(templist2.get(i));
                        }
                    }
                    break;
                case 28:
                    // mtyp 0 deletes the row and 1 replaces it; any other value, or a missing
                    // index, changes nothing.
                    int mtyp = data.getIntExtra("mtyp", -1);
                    if (mtyp == 0) {
                        int deleteIndex = data.getIntExtra("deleteIndex", -1);
                        if (deleteIndex > -1) {
                            // Removes the same position from the layout and from all three lists.
                            // For example, deleting index 1 of three rows moves the former index 2
                            // to 1 in each.
                            binding.llProjects.removeViewAt(deleteIndex);
                            prdInfoList.remove(deleteIndex);
                            prjList.remove(deleteIndex);
                            prdViews.remove(deleteIndex);
                        }
                    }
                    if (mtyp == 1) {
                        int modifyIndex = data.getIntExtra("modifyIndex", -1);
                        if (modifyIndex > -1) {
                            String modifyProject = data.getStringExtra("modifyProject");
                            if (!ListUtils.isEmpty(modifyProject)) {
                                ProjectDetail newProjectDetail = GsonUtils.fromJsonType(modifyProject, new TypeToken<ProjectDetail>() {
                                }.getType());
                                if (newProjectDetail != null) {
                                    // Replaces only the detail and rebinds the existing row view;
                                    // prjList keeps its old entry at that index.
                                    prdInfoList.remove(modifyIndex);
                                    prdInfoList.add(modifyIndex, newProjectDetail);
                                    prdViews.get(modifyIndex).setPrjd(newProjectDetail);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * When the clear flag is 1, it is reset to 0 first. Then the project rows and lists are
     * emptied, the sections get their starting visibility back, and every input and card text is
     * cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PreferenceStore.getInstance().getInt("clearCardSell") == 1) {
            PreferenceStore.getInstance().putInt2("clearCardSell", 0);
            binding.llProjects.removeAllViews();
            prdViews = new ArrayList<>();
            prjList = new ArrayList<>();
            prdInfoList = new ArrayList<>();
            binding.llPrj.setVisibility(View.GONE);
            binding.tvNext.setVisibility(View.VISIBLE);
            binding.tvCardtypename.setVisibility(View.GONE);
            binding.tvShowchoose.setVisibility(View.VISIBLE);
            binding.llCard.setVisibility(View.GONE);

            binding.etName.setText("");
            binding.etMobile.setText("");
            binding.etCardno.setText("");
            binding.tvCardtype.setText("");
            binding.tvCardtypename.setText("");
            binding.tvSendaccount.setText("");
            binding.tvMinamt.setText("");
            binding.tvSendamt.setText("");
            binding.etSaveamt.setText("");
        }
    }
}
