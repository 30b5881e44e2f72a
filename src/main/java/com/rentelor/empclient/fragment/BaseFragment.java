/*
 * Provides a base Fragment that runs a fixed setup sequence: on first onCreateView, the subclass's
 * inflaterView builds the content, then initData, initView (ButterKnife binding) and
 * bindDataToView run. Later calls reuse the cached view and call refreshDataAndView. In lazy mode,
 * onCreateView only inflates, and the setup runs in onVisible, driven by setUserVisibleHint, until
 * initEnd is set. The class also wires title-bar menus to overridable click hooks and shows an
 * empty or error view through a PullToRefreshView. It tracks RxJava subscriptions in a
 * CompositeSubscription that is dropped when the fragment becomes invisible or is destroyed.
 */
package com.rentelor.empclient.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.stats.agent.PageTracker;
import com.quaviro.pulltorefresh.PullToRefreshView;
import com.rentelor.empclient.MainApp;
import com.rentelor.empclient.activity.BaseActivity;
import com.rentelor.empclient.activity.R;
import com.rentelor.empclient.types.NetworkType;
import com.rentelor.empclient.util.ListUtils;
import com.rentelor.empclient.util.RequestManager;
import com.rentelor.empclient.util.UiUtils;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
	@Bind(com.quaviro.R.id.title)
	protected TextView titleView;
	@Bind(R.id.right_button)
	protected ImageButton rightButtonMenu;
	@Bind(R.id.left_button)
	protected ImageButton leftButtonMenu;
	@Bind(R.id.right_text)
	protected TextView rightTextMenu;
	@Bind(R.id.left_text)
	protected TextView leftTextMenu;
	/**
	 * Set in onCreate; showToast, showDialog and hideDialog depend on it, so they must not run
	 * before onCreate.
	 */
	private BaseActivity activity;

	protected View contentView;

	private PullToRefreshView pullToRefreshView;

	private CompositeSubscription mCompositeSubscription;

	protected boolean isVisible;/* 该Fragment是否可见 */

	/**
	 * Created with the default constructor, so it uses the Looper of the thread that constructs
	 * the fragment; every message is handed to handleMessageCallBack before default handling.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			handleMessageCallBack(msg);
			super.handleMessage(msg);
		}
	};

	/**
	 * Set to the class name by initData and used in onInvisible to cancel the requests tagged with
	 * it.
	 */
	public String httpTag;

	/**
	 * isPrepared and mHasLoadedOnce are read only by lazyLoad's guard; subclasses set them.
	 */
	public boolean isPrepared = false;
	public volatile boolean mHasLoadedOnce = false;
	
	/**
	 * Subclasses must set this before onCreateView runs, because it selects which of the two setup
	 * paths is taken.
	 */
	public boolean isLazyMode = false;
	/**
	 * Becomes true only once initView has run in lazy mode, so the lazy setup is not repeated.
	 */
	public boolean initEnd = false;
	
	private View emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity must be a BaseActivity, otherwise this cast throws
		// ClassCastException.
		activity = (BaseActivity) this.getActivity();
		activity.isHaveFragment = true;
	}

	public void initData() {
		httpTag = getClass().getName();
	};

	/**
	 * Requires contentView to be non-null; both callers ensure this.
	 */
	public void initView() {
		ButterKnife.bind(this, contentView);
	}

	public void bindDataToView() {

	};

	public void handleMessageCallBack(Message msg) {

	}

	protected void refreshDataAndView() {
	};


	public CompositeSubscription getCompositeSubscription() {
		if (this.mCompositeSubscription == null) {
			this.mCompositeSubscription = new CompositeSubscription();
		}

		return this.mCompositeSubscription;
	}

    /**
     * Recreates the container if registerObserve has discarded it, and returns the same subscriber
     * so the call can wrap a subscribe argument inline.
     */
    public <T> Subscriber<? super T> addSubscription(Subscriber<? super T> sb) {
        try {
            if (this.mCompositeSubscription == null) {
                this.mCompositeSubscription = new CompositeSubscription();
            }
            this.mCompositeSubscription.add(sb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * An unsubscribed CompositeSubscription immediately unsubscribes anything added later, so the
     * field is nulled to let the next add or get create a fresh one.
     */
    public void registerObserve() {
        if (mCompositeSubscription != null) {
            this.mCompositeSubscription.unsubscribe();
        }
        this.mCompositeSubscription = null;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(!isLazyMode){
			// contentView survives view destruction, so the full setup runs only on the first
			// creation; later creations call refreshDataAndView instead.
			if (contentView == null) {
				initData();
				contentView = inflaterView(inflater, container, savedInstanceState);
				initView();
				bindDataToView();
			} else {
				refreshDataAndView();
			}
			clearOrInitRes();
			// The cached view may still be attached to the previous container, and Android refuses
			// to add a view that already has a parent.
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
		}else{
			// Lazy mode only inflates here. If the fragment was already visible before the view
			// existed, onVisible ran without a view and left initEnd false, so it is called again
			// to finish initView and bindDataToView.
			if (contentView == null) {
				contentView = inflaterView(inflater, container, savedInstanceState);
				if (isVisible && !initEnd) {
					onVisible();
				}
			}
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
		}
		return contentView;
	}

	public void clearOrInitRes() {

	};

	@Override
	public void onPause() {
		super.onPause();
		// Page tracking is skipped in debug mode; onResume reports the matching page start under
		// the same class name.
		if(!MainApp.debugMode)
			PageTracker.onPageEnd(this.getClass().getName()); // 页面统计
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!MainApp.debugMode)
			PageTracker.onPageStart(this.getClass().getName()); // 页面统计
	}
	
	
	/**
	 * Must return the inflated view without attaching it, since onCreateView returns it to the
	 * framework to attach.
	 */
	protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) ;

	public View getContentView() {
		return contentView;
	}

	public BaseActivity getBaseActivity() {
		return activity;
	}

	@Override
	public void onDestroyView() {
		// The cached contentView and its bindings are reused by the next onCreateView, so the
		// fields are unbound only when no view was ever created.
		if (contentView == null) {
			ButterKnife.unbind(this);
		}
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		// Unsubscribes every tracked RxJava subscription before the fragment is destroyed.
		registerObserve();
		super.onDestroy();
	}

	/**
	 * Does nothing when the layout has no title view, since the optional binding leaves titleView
	 * null.
	 */
	public void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * * 右边的菜单按钮
	 */
	public void clickRightButtonMenu() {

	}

	/**
	 * * 右边的文字菜单
	 */
	public void clickRightTextMenu() {

	}

	/**
	 * * 左边的文字菜单
	 */
	public void clickLeftTextMenu() {

	}

	/**
	 * * 左边的菜单按钮
	 */
	public void clickLeftButtonMenu() {

	}

	/**
	 * A drawableId of 0 keeps the existing background; the fragment becomes the click listener so
	 * taps reach onClick.
	 */
	public void setLeftTextTitle(String title, int drawableId) {
		if (leftTextMenu != null) {
			leftTextMenu.setVisibility(View.VISIBLE);
			leftTextMenu.setText(title);
			leftTextMenu.setClickable(true);
			leftTextMenu.setOnClickListener(this);

			if (drawableId != 0) {
				leftTextMenu.setBackgroundResource(drawableId);
			}
		}
	}

	/**
	 * The icon is always set, while the background changes only for a non-zero id.
	 */
	public void setLeftButtonIcon(int drawbleId, int bkgDrawbleId) {
		if (leftButtonMenu != null) {
			leftButtonMenu.setVisibility(View.VISIBLE);
			leftButtonMenu.setClickable(true);
			leftButtonMenu.setOnClickListener(this);

			if (bkgDrawbleId != 0) {
				leftButtonMenu.setBackgroundResource(bkgDrawbleId);
			}
			leftButtonMenu.setImageResource(drawbleId);
		}
	}

	public void setRightTextTitle(String title, int drawableId) {
		if (rightTextMenu != null) {
			rightTextMenu.setVisibility(View.VISIBLE);
			rightTextMenu.setText(title);
			rightTextMenu.setClickable(true);
			rightTextMenu.setOnClickListener(this);

			if (drawableId != 0) {
				rightTextMenu.setBackgroundResource(drawableId);
			}
		}
	}

	public void setRightButtonIcon(int drawbleId, int bkgDrawbleId) {
		if (rightButtonMenu != null) {
			rightButtonMenu.setVisibility(View.VISIBLE);
			rightButtonMenu.setClickable(true);
			rightButtonMenu.setOnClickListener(this);

			if (bkgDrawbleId != 0) {
				rightButtonMenu.setBackgroundResource(bkgDrawbleId);
			}
			rightButtonMenu.setImageResource(drawbleId);
		}
	}

	/**
	 * Only the four menu ids are dispatched; subclasses that override onClick lose this routing
	 * unless they call super.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_button:
			clickLeftButtonMenu();

			break;
		case R.id.right_text:
			clickRightTextMenu();

			break;
		case R.id.left_text:
			clickLeftTextMenu();

			break;
		case R.id.right_button:
			clickRightButtonMenu();

			break;
		default:
			break;
		}
	}

	/**
	 * Returns false only when ListUtils reports NETWORKTYPE_INVALID. The toast and refresh
	 * completion are posted to the handler, and with isCancel an empty message with what 9 also
	 * reaches handleMessageCallBack.
	 */
	public boolean haveNet(boolean isCancel) {
		if (ListUtils.getNetworkType(getContext()) == NetworkType.NETWORKTYPE_INVALID) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToast("没有网络连接,请检查网络!");
					if (pullToRefreshView != null) {
						pullToRefreshView.onRefreshComplete();
					}
				}
			});

			if (isCancel) {
				handler.sendEmptyMessage(9);
			}
			return false;
		} else {
			return true;
		}
	}

	public View getEmptyView() {
		return emptyView;
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	public PullToRefreshView getPullToRefreshView() {
		return pullToRefreshView;
	}

	public void setPullToRefreshView(PullToRefreshView pullToRefreshView) {
		this.pullToRefreshView = pullToRefreshView;
	}

	/**
	 * setEmptyView must have been called with a view containing error_msg and sub_hint_msg. Empty
	 * text hides its line instead of showing a blank one.
	 */
	public void setEmptyMessageText(String msgText, String subHintText,
			View.OnClickListener onClickListener) {
		getEmptyView().setVisibility(View.VISIBLE);
		TextView errorMsgText = (TextView) getEmptyView().findViewById(
				R.id.error_msg);
		TextView subErrorMsgText = (TextView) getEmptyView().findViewById(
				R.id.sub_hint_msg);
		if (ListUtils.isEmpty(msgText)) {
			errorMsgText.setText("");
			errorMsgText.setVisibility(View.GONE);
		} else {
			errorMsgText.setText(msgText);
			errorMsgText.setVisibility(View.VISIBLE);
		}
		if (ListUtils.isEmpty(subHintText)) {
			subErrorMsgText.setText("");
			subErrorMsgText.setVisibility(View.GONE);
		} else {
			subErrorMsgText.setText(subHintText);
			subErrorMsgText.setVisibility(View.VISIBLE);
		}

		getEmptyView().setOnClickListener(onClickListener);
	}

	/**
	 * Unlike setEmptyMessageText, this also sets the error_icon background and leaves the empty
	 * view's click listener unchanged.
	 */
	public void setEmptyMessage(String msg, String subHintMsg,
			int errorIconDrawableId) {
		getEmptyView().setVisibility(View.VISIBLE);
		ImageView errorIcon = (ImageView) getEmptyView().findViewById(
				R.id.error_icon);
		TextView errorMsgText = (TextView) getEmptyView().findViewById(
				R.id.error_msg);
		TextView subErrorMsgText = (TextView) getEmptyView().findViewById(
				R.id.sub_hint_msg);
		if (ListUtils.isEmpty(msg)) {
			errorMsgText.setText("");
			errorMsgText.setVisibility(View.GONE);
		} else {
			errorMsgText.setText(msg);
			errorMsgText.setVisibility(View.VISIBLE);
		}
		if (ListUtils.isEmpty(subHintMsg)) {
			subErrorMsgText.setText("");
			subErrorMsgText.setVisibility(View.GONE);
		} else {
			subErrorMsgText.setText(subHintMsg);
			subErrorMsgText.setVisibility(View.VISIBLE);
		}
		errorIcon.setBackgroundResource(errorIconDrawableId);

	}
	
	public void setDefaultErrorMsg(){
		// Uses string resources through the application context, so it works even when the
		// fragment is detached.
		setEmptyMessageText(MainApp.appContext.getString(R.string.faild_load_data), MainApp.appContext.getString(R.string.load_again), null);
	}
	public void setServiceErrorMsg(){
		setEmptyMessageText(MainApp.appContext.getString(R.string.server_error), MainApp.appContext.getString(R.string.load_again), null);
	}
	/**隐藏异常提示线信息*/
	public void hideErrorMeg() {
		// Guarded so it is safe to call before any empty view has been set.
		if (emptyView != null) {
			getEmptyView().setVisibility(View.GONE);
		}
	}
	/**
	 * 隐藏空白提示信息(各类空白view，包括网络异常和数据异常)
	 * */
	public void hideEmptyView() {
		// hideErrorMeg hides the view, and hideErrorView then ends any running refresh.
		hideErrorMeg();
		hideErrorView();
	}

	/**
	 * 显示默认的网络错误视图
	 * */
	public void showDefaultNetErrorView() {
		// Each show method fills the empty view first; finishRefresh then gives it to the pull
		// view and ends the refresh.
		setDefaultErrorMsg();
		finishRefresh();
	}

	/**
	 * 显示默认的服务器错误视图
	 * */
	public void showDefaultServersErrorView() {
		setServiceErrorMsg();
		finishRefresh();
	}

	/**
	 * 显示默认的数据错误视图
	 * */
	public void showDataErrorErrorView() {
		setDataErrorMsg();
		finishRefresh();
	}
	
	private void setDataErrorMsg() {
		setEmptyMessageText(MainApp.appContext.getString(R.string.data_error), MainApp.appContext.getString(R.string.load_again), null);
	}

	/**
	 * 显示空的信息视图
	 * */
	public void showNoneDataView() {
		// Passing an empty subtitle hides the second line.
		setEmptyMessageText("没有更多数据了!", "", null);
		finishRefresh();
	}

	/**
	 * 显示空数据提示信息
	 * */
	public void showCustomEmptyView(String message) {
		setEmptyMessageText(message, "", null);
		finishRefresh();
	}

	/**
	 * 显示空数据提示信息
	 * */
	public void showCustomEmptyView(String message, String subMessage,
			View.OnClickListener onClickListener) {
		setEmptyMessageText(message, subMessage, onClickListener);
		finishRefresh();
	}

	/**
	 * 结束刷新控件刷新状态(并显示空信息视图)
	 */
	public void finishRefresh() {
		// Does nothing without a PullToRefreshView; the empty view's own visibility is set by the
		// setEmpty methods.
		if (pullToRefreshView != null) {
			pullToRefreshView.setEmptyView(getEmptyView());
			pullToRefreshView.onRefreshComplete();
		}
	}

	/**
	 * 隐藏错误视图
	 */
	public void hideErrorView() {
		if (pullToRefreshView != null) {
			pullToRefreshView.setEmptyView(getEmptyView());
			pullToRefreshView.onRefreshComplete();
		}
	}
	
	
	 /**
	  * A ViewPager can call this before onCreateView, so onVisible may run while contentView is
	  * still null.
	  */
	 @Override
	 public void setUserVisibleHint(boolean isVisibleToUser) {
	  super.setUserVisibleHint(isVisibleToUser);
	  if (getUserVisibleHint()) {
	   isVisible = true;
	   onVisible();
	  } else {
	   isVisible = false;
	   onInvisible();
	  }
	 }
	 // 相当于onResume()
	  
	 protected void onVisible() {
		 // Recreates the subscription container that onInvisible discarded.
		 getCompositeSubscription();
		 if(!isLazyMode){
			 lazyLoad();
		 }else{
			 // For example, if the fragment becomes visible before inflation, initData and
			 // refreshDataAndView run now, and initEnd stays false. Once onCreateView inflates,
			 // onVisible runs again: initData runs a second time, then initView and
			 // bindDataToView, and initEnd becomes true.
			 if(!initEnd){
				 /*懒加载 初次初始化处理*/
				 initData();
				 if (contentView != null) {
					initView();
					bindDataToView();
					initEnd = true;
				}else{
					refreshDataAndView();
				}
				clearOrInitRes();
			 }
			 
		 }
	  
	 }
	  
	 // 相当于onPause()
	 protected void onInvisible() {
		 // Ends any refresh, cancels the requests tagged with httpTag and drops all subscriptions
		 // while the fragment is hidden.
		 if(pullToRefreshView != null){
			 pullToRefreshView.onRefreshComplete();
		 }
		 
		 RequestManager.cancelRequest(httpTag, false, this);
		 registerObserve();
	 }
	  
	 protected void lazyLoad() {
	  // Base version only checks the flags; subclasses override it to load data once the fragment
	  // is prepared, visible and not yet loaded.
	  if (!isPrepared || !isVisible || mHasLoadedOnce) {
	    return;
	  }
	 }


	public boolean isPrepared() {
		return isPrepared;
	}

	public void setIsPrepared(boolean isPrepared) {
		this.isPrepared = isPrepared;
	}

	public boolean ismHasLoadedOnce() {
		return mHasLoadedOnce;
	}

	public void setmHasLoadedOnce(boolean mHasLoadedOnce) {
		this.mHasLoadedOnce = mHasLoadedOnce;
	}

	public String getHttpTag() {
		return httpTag;
	}

	public void setHttpTag(String httpTag) {
		this.httpTag = httpTag;
	}

	public void showToast(String message) {
		UiUtils.showShortToast(getBaseActivity(), message);
	}

	public void showDialog() {
		getBaseActivity().showDialog();
	}

	public void hideDialog() {
		getBaseActivity().hideDialog();
	}
}
