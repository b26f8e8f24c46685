/*
 * Stacks three inflated state views inside one FrameLayout and switches between them: an
 * empty-data view, a connection-failure view and a loading view. The constructor reads an optional
 * empty-state image and tip from XML, inflates and adds all three views, hides them, then builds
 * the loading spin. Each show method calls hideAll first, so only the chosen state's layout is
 * left visible, and the spinner stops whenever another state replaces loading.
 */
package com.evtalio.onecollection.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.evtalio.onecollection.R;
import com.evtalio.onecollection.databinding.ConnectFailViewBinding;
import com.evtalio.onecollection.databinding.LoadingViewBinding;
import com.evtalio.onecollection.databinding.NoDataViewBinding;

/**
 * 在加载数据时候分成请求中自定义动画，请求出错，以及数据为空的情况封装成自定义view
 */

public class StateLayout extends FrameLayout {

    private NoDataViewBinding noDataBinding;
    private ConnectFailViewBinding connectFailBinding;
    private LoadingViewBinding loadingBinding;
    private RotateAnimation loadingAnimation;

    private Drawable emptyDrawable;
    private String emptyTip;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position in R.styleable.StateLayout: index 0 is the empty-state
        // drawable and index 1 the empty-state tip. Either one is null when the XML does not set
        // it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        emptyDrawable = typedArray.getDrawable(0);
        emptyTip = typedArray.getString(1);
        typedArray.recycle();
        initViews();
    }

    private void initViews() {
        noDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.no_data_view, null, false);
        // A missing drawable or an empty tip keeps whatever no_data_view defines, so XML only
        // overrides the layout when it supplies a value.
        if (this.emptyDrawable != null) {
            noDataBinding.noDataPic.setImageDrawable(this.emptyDrawable);
        }
        if (!TextUtils.isEmpty(this.emptyTip)) {
            noDataBinding.noDataTip.setText(this.emptyTip);
        }
        addView(noDataBinding.getRoot());

        connectFailBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.connect_fail_view, null, false);
        addView(connectFailBinding.getRoot());

        loadingBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.loading_view, null, false);
        addView(loadingBinding.getRoot());

        // Everything starts hidden, and a caller must pick a state with one of the show methods.
        hideAll();
        initAnimation();
    }

    private void initAnimation() {
        // Rotates from 0 to 720 degrees about the view's own centre (0.5 of its width and height)
        // over 3000 ms and repeats forever, which gives two full turns every three seconds.
        loadingAnimation = new RotateAnimation(
                0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setDuration(3000);
    }

    public void hideAll() {
        noDataBinding.noDataLayout.setVisibility(GONE);
        connectFailBinding.root.setVisibility(GONE);
        loadingBinding.rootLayout.setVisibility(GONE);
        // Clearing the animation here stops the spinner whenever another state is shown, because
        // every show method calls hideAll first.
        loadingBinding.gabOrderingIcon.clearAnimation();
    }

    public void showEmptyWithIcon(int resId) {
        hideAll();
        noDataBinding.noDataLayout.setVisibility(VISIBLE);
        // The icon stays in place after later showEmpty calls. An unknown resId makes getDrawable
        // throw Resources.NotFoundException.
        noDataBinding.noDataPic.setImageDrawable(getResources().getDrawable(resId));
    }

    public void showLoading() {
        hideAll();
        loadingBinding.rootLayout.setVisibility(VISIBLE);
        loadingBinding.gabOrderingIcon.startAnimation(loadingAnimation);

    }

    public void showEmpty() {
        hideAll();
        noDataBinding.noDataLayout.setVisibility(VISIBLE);
    }

    public void showConnectFail() {
        hideAll();
        connectFailBinding.root.setVisibility(VISIBLE);
    }

    public void setEmptySubTip(String tip) {
        noDataBinding.subTip.setText(tip);
    }

    public void setEmptyTip(String tip) {
        // Unlike the XML path, this sets the text even when tip is null or empty.
        this.emptyTip = tip;
        noDataBinding.noDataTip.setText(this.emptyTip);
    }

    public void setLoadingTip(String tip) {
        // A null or empty tip is ignored and the previous loading text is kept.
        if(!TextUtils.isEmpty(tip)){
            loadingBinding.loadingTip.setText(tip);
        }
    }
}
