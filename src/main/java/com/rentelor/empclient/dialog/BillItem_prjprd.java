/*
 * Holds the views of one bill item row and labels it either for a product or for a service
 * project. The constructor binds the fields from the given row view first, because the type branch
 * writes to the title and mark views right after. Type 1 selects product labels (number, name,
 * seller, quantity) and shows the product mark; any other value, 0 included, selects project
 * labels (number, name, service staff, times) and shows the project mark.
 */
package com.rentelor.empclient.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentelor.empclient.activity.R;

public class BillItem_prjprd {
	@Bind(R.id.servers_project_layout)
	public LinearLayout serversProjectLayout;//账单项目对话框布局
	@Bind(R.id.project_no_tv)
	public TextView projectNoTv;//项目编号
	@Bind(R.id.project_name_tv)
	public TextView projectNameTv;//项目名称或卡名字
	@Bind(R.id.servers_number_tv)
	public TextView serversNumberTv;//服务次数或卡储值金额
	@Bind(R.id.servers_number_tv_1)
	public TextView serversNumberTv1;//服务次数或卡储值金额
	@Bind(R.id.tv_discount)
	public TextView tv_discount;//折扣百分率
	@Bind(R.id.project_unit_price_tv)
	public TextView projectUnitPriceTv;//项目单价或金额
	@Bind(R.id.service_people_tv)
	public TextView servicePeopleTv;//销售人员或服务人员
	@Bind(R.id.edit_btn)
	public ImageButton editBtn;//编辑按钮
	@Bind(R.id.pay_way_tv)
	public TextView payWayTv;//付款方式或卡付款方式
	
	@Bind(R.id.ll_count)
	public  LinearLayout ll_count; //第一次入口次数还是金额
	@Bind(R.id.ll_discount)
	public  LinearLayout ll_discount;//折扣
	@Bind(R.id.tv_title_id)
	public TextView tv_title_id;
	@Bind(R.id.tv_title_name)
	public TextView tv_title_name;
	@Bind(R.id.tv_title_seller)
	public TextView tv_title_seller;
	@Bind(R.id.tv_title_num)
	public TextView tv_title_num;
	@Bind(R.id.tv_mark_prj)
	public  TextView tv_mark_prj;
	@Bind(R.id.tv_mark_prd)
	public  TextView tv_mark_prd;

	public BillItem_prjprd(int type,View view) {
		ButterKnife.bind(this, view);
		// After either branch exactly one of tv_mark_prj and tv_mark_prd is visible; GONE also
		// removes the hidden one from the layout so it takes no space.
		if(type == 1){
			tv_title_id.setText("产品编号");
			tv_title_name.setText("产品名称");
			tv_title_seller.setText("销售人员");
			tv_title_num.setText("数量");
			tv_mark_prj.setVisibility(View.GONE);
			tv_mark_prd.setVisibility(View.VISIBLE);
		}else{
			tv_title_id.setText("项目编号");
			tv_title_name.setText("项目名称");
			tv_title_seller.setText("服务人员");
			tv_title_num.setText("次数");
			tv_mark_prj.setVisibility(View.VISIBLE);
			tv_mark_prd.setVisibility(View.GONE);
		}

		
	}
}
