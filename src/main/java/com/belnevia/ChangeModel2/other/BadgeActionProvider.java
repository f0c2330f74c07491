/*
 * Supplies a custom toolbar action view with an icon and a red dot badge, and forwards its clicks
 * to a registered listener together with a caller-chosen code.
 */
package com.belnevia.ChangeModel2.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ActionProvider;

import com.belnevia.ChangeModel2.R;

public class BadgeActionProvider extends ActionProvider {
    private ImageView mIvIcon;
    private View mRed;

    public BadgeActionProvider(Context context) {
        super(context);
    }

    //小红点
    @Override
    public View onCreateActionView() {
        //绑定布局
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                getContext().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material),
                getContext().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material));

        View view = LayoutInflater.from(getContext()).inflate(R.layout.badge_view,null,false);
        // Width and height are both the default action bar height, giving a square view.
        view.setLayoutParams(params);

        // mIvIcon and mRed are only assigned here, so setIcon, show and hide need the action view
        // to have been created first.
        mIvIcon = view.findViewById(R.id.iv_icon);
        mRed =  view.findViewById(R.id.red);
        //直接添加点击事件
        view.setOnClickListener(onViewClickListener);
        return view;
    }

    private int clickWhat;
    //添加点击事件的接口对象
    public void setOnClickListener(int what,OnClickListener onClickListener) {
        // The listener and its code can be set before or after the view exists, since the click
        // handler reads them at click time.
        clickWhat = what;
        this.onClickListener = onClickListener;
    }
    public interface OnClickListener {            //添加一个接口事件
        void onClick(int what);
    }
    private OnClickListener onClickListener;    //发出一个事件

    //按视图的点击事件
    private View.OnClickListener onViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks made before any listener is set are ignored.
            if(onClickListener!=null){
                onClickListener.onClick(clickWhat);
            }
        }
    };

    public void setIcon(int resId) {
        mIvIcon.setImageResource(resId);
    }

    public void show() {
        mRed.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mRed.setVisibility(View.GONE);
    }
}
