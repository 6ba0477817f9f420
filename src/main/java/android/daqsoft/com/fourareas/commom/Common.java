/*
 * Static helpers shared across screens: starting activities, one reused toast, a countdown loading
 * dialog and an address picker popup. The dialog, its Handler and Runnable, and the seconds left
 * all live in static fields, so only one countdown exists at a time. showDialog creates or
 * restarts it, and the Runnable ticks once per second and finishes the calling activity when time
 * runs out. hideDialog stops the tick and dismisses the dialog. showPopupWindow stores the chosen
 * Address and reports it through poppupWindowInterface.
 */
package android.daqsoft.com.fourareas.commom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.daqsoft.com.fourareas.R;
import android.daqsoft.com.fourareas.adapter.AddressAdapter;
import android.daqsoft.com.fourareas.entity.Address;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Common {

    /**
     * One Toast is reused for every message, so a new text replaces the one on screen instead of
     * queuing.
     */
    public static Toast toast;
    /**
     * Seconds left in the loading countdown; each showDialog call resets it to its time argument,
     * or to 25 when that is 0.
     */
    static int second = 25;
    static NoBGDialog nobg_dialog = null;
    static Handler handler = null;
    static Runnable runnable = null;
    static int mLoadingResId = 0;
    private static Intent intent;
    private static PopupWindow popupWindow = null;
    private static Address address = null;


    //打开Webview
    public static void goToOtherWeb(Activity activity, Class clss, Bundle bundle) {
        intent = new Intent(activity, clss);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 打开类
     */
    public static void goToOtherClass(Activity activity, Class clss) {
        intent = new Intent(activity, clss);
        activity.startActivity(intent);
    }

    /**
     * 打开类
     */
    public static void goToOtherClass(Activity activity, Class clss, Bundle bundle) {
        intent = new Intent(activity, clss);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 打开类
     */
    public static void goToOtherClass(Activity activity, Intent intent, int issucces) {
        activity.startActivityForResult(intent, issucces);
    }


    /**
     * 验证是否为空从服务器返回的值
     *
     * @param value
     * @return true->不为空 false->为空
     */
    public static boolean isnotNull(Object value) {
        // value must be non-null, since equals is called on it; the empty string and the text
        // "null" count as empty, and any other object counts as not empty.
        if (!value.equals("") && !value.equals("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示Toast提示信息
     */
    public static void ShowToast(Context activity, String ErrorText) {
        // Only the first call creates the Toast, with LENGTH_LONG; later calls only change its
        // text, so duration and Context stay those of the first call.
        if (toast == null) {
            toast = Toast.makeText(activity, ErrorText, Toast
                    .LENGTH_LONG);
        } else {
            toast.setText(ErrorText);
        }
        toast.show();
    }

    /**
     * 显示跳转loading页 并且显示读秒
     *
     * @param context
     * @param text
     * @param errorText
     * @param time
     * @param iv_back
     */
    public static void showDialog(final Activity context, final String text, final String errorText, int time, ImageView iv_back) {
        //返回键监听
        if (iv_back != null) {
            // The back image finishes the calling activity directly, even while a countdown is
            // running.
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.finish();
                }
            });
        }
        if (context.isFinishing()) {
            return;
        }
        try {
            // A time of 0 selects the default: second starts at 25, the text shows 24 down to 1,
            // and the 25th tick, about 25 s later, ends the countdown.
            second = (time == 0) ? 25 : time;
            // Any pending tick from an earlier call is removed first, so two ticks never run on
            // the same counter.
            if (handler != null && runnable != null) {
                handler.removeCallbacks(runnable);
            }
            // If a dialog is already showing it is reused: only the counter is reset and the
            // earlier runnable is rescheduled, so its text, errorText and activity stay those of
            // the earlier call.
            if (nobg_dialog != null && !context.isFinishing() && nobg_dialog.isShowing()) {
                handler.postDelayed(runnable, 1000);
                return;
            }
            nobg_dialog = new NoBGDialog(context, R.style.nobg_dialog);
            Window window = nobg_dialog.getWindow();
            window.setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置
            window.setContentView(R.layout.countdown_dialog);
            nobg_dialog.setCanceledOnTouchOutside(false); //此句用于设置Dialog外不可点击
            nobg_dialog.setCancelable(true); //此句用于允许back按钮关闭Dialog
            // isFinishing is checked again just before show, because showing a dialog for a
            // finishing activity can throw a window error.
            if (context.isFinishing()) {
                return;
            }
            nobg_dialog.show();
            final ImageView imageview = (ImageView) window.findViewById(R.id.iv_countdown_dialog);
            imageview.setBackgroundResource(R.drawable.loading);
            final AnimationDrawable animationDrawable = (AnimationDrawable) imageview.getBackground();
            // The frame animation starts from a pre-draw listener, once the view is attached and
            // about to draw. The listener is never removed, but AnimationDrawable ignores start
            // while it is already running.
            imageview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    animationDrawable.start();
                    return true;
                }
            });
            final TextView tvdescription = (TextView) window.findViewById(R.id.tv_countdown_dialog);
            tvdescription.setText(text);
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick decrements first: with second = 3 the text shows 2, then 1, and
                    // the third tick reaches 0 and ends the countdown.
                    second--;
                    if (second > 0) {
                        // Once second reaches 0 no further tick is posted, so the countdown stops
                        // by itself.
                        handler.postDelayed(this, 1000);
                        tvdescription.setText(text + "   " + second);
                    } else {
                        // On timeout the dialog is dismissed and its activity finished only if
                        // that activity is still alive; the error toast shows whenever errorText
                        // is non-empty.
                        if (!context.isFinishing()) {
                            if (nobg_dialog.isShowing()) {
                                mLoadingResId = 0;
                                nobg_dialog.dismiss();
                                context.finish();
                            }
                        }
                        if (isnotNull(errorText)) {
                            ShowToast(context, errorText);
                        }
                    }
                }
            };
            handler.postDelayed(runnable, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏正在登录的dialog
     */
    @JavascriptInterface
    public static void hideDialog() {
        // Annotated so a WebView bridge can call it. Removing the pending tick before dismissing
        // stops the countdown from later finishing the activity; nothing happens when no dialog is
        // showing.
        if (nobg_dialog != null && nobg_dialog.isShowing()) {
            mLoadingResId = 0;
            handler.removeCallbacks(runnable);
            try {
                nobg_dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 显示选择地址弹出框
     *
     * @param activity  上下文环境
     * @param dataList  选择list数据适配器
     * @param chooseSit 选择框显示在当前Activity上面的位置
     */
    public static void showPopupWindow(final Activity activity, final List<Address> dataList, View chooseSit, final poppupWindowInterface iterface) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent, so the root layout params in the XML are ignored; the
        // PopupWindow below sets full width and content height.
        View contextView = inflater.inflate(R.layout.dialog_choose_address, null);
        ListView lv_choose_address = (ListView) contextView.findViewById(R.id.lv_choose_address);
        lv_choose_address.setAdapter(new AddressAdapter(activity, dataList));
        lv_choose_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("点击Item", dataList.get(position).toString());
                // The chosen item is stored in the static address field and the popup is closed
                // before the callback runs.
                address = dataList.get(position);
                popupWindow.dismiss();
                iterface.returnData(address);  //回调选择的数据
            }
        });
        // Being focusable, together with the background drawable set below, lets back or a tap
        // outside dismiss the popup.
        popupWindow = new PopupWindow(contextView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.white));
        // Shown just below chooseSit, aligned to its left edge.
        popupWindow.showAsDropDown(chooseSit);
    }


    //接口回调
    public interface poppupWindowInterface {
        /**
         * Called once for each tapped list item, with the Address at that position.
         */
        void returnData(Address address);
    }

}
