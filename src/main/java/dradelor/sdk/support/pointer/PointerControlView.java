/*
 * Drives an on-screen pointer bitmap from remote events and direction keys, and turns them into
 * synthetic taps, back-key presses, touch drags or mouse-wheel scrolls on the top activity. Remote
 * JSON arrives through parsePointerControlEvent, is decoded into an action code and routed by
 * processPointerControlEvent to moving the pointer, tap or double-tap detection, or drag handling.
 * Drag state lives in the scroll Point fields, and a (0,0) drag delta marks that no drag is in
 * progress. Every incoming event or key shows the pointer and restarts a 5 second timer that hides
 * it again.
 */
package dradelor.sdk.support.pointer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.sunrain.toolkit.utils.ScreenUtils;
import com.sunrain.toolkit.utils.ThreadUtils;
import com.sunrain.toolkit.utils.log.L;

import dradelor.sdk.support.component.IEsComponentView;
import dradelor.sdk.support.core.EsProxy;

import ext.screen.sdk_support_pointer.R;

import java.util.UUID;

import org.json.JSONObject;

/**
 * 虚拟鼠标指针控件
 */
public class PointerControlView extends View implements IEsComponentView {

    /**
     * Starting position as fractions of the view size; (0.5, 0.5) is the centre.
     */
    private final PointF mPointerInitPosition = new PointF(0.5f, 0.5f);
    private final Point mPointerScreenPosition = new Point();//指针当前屏幕位置,用于实际渲染
    /**
     * Last raw touch coordinate reported by the remote; (0,0) means no baseline, so the next move
     * only records a baseline.
     */
    private final Point mPointerDeltaPosition = new Point();//每次计算指针当前位置的中间坐标值，方便计算指针移动偏量x,y用
    private final Point mPointerScrollScreenPosition = new Point();
    /**
     * Also serves as the drag-in-progress flag: (0,0) makes the next drag move count as the start
     * of a drag.
     */
    private final Point mPointerScrollDeltaPosition = new Point();//(ACTION_DRAG) 滚动工具控制产生的滚动增量
    private final Point mLastScrollMousePosition = new Point();//上一次滚动事件时的鼠标位置
    private final PointerPoint mFirstScrollTouchPosition = new PointerPoint();//第一次接触屏幕的时候的虚拟鼠标位置
    private float mPointerMoveSpeed = 1F;//鼠标的移动速度
    /**
     * Insets as fractions of the view size; a right or bottom of 0 means the limit sits on that
     * view edge.
     */
    private final RectF mPointerLimit = new RectF();//鼠标限制移动区域
    private final Rect mPointerLimitRect = new Rect();//鼠标限制移动区域Rect,该值随着view的尺寸变化而变化

    private long mLastTouchDownTime = 0;//用于判断动作是否是单击
    private long mLastTouchTapTime = 0;//用于判断动作是否是双击
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Paint mPaint;
    private int mViewWidth;
    private int mViewHeight;

    /**
     * Kept across events so that an event without normX/normY reuses the last values.
     */
    private double normX;
    private double normY;

    private final Activity mActivity;
    private Bitmap mPointerBitmap;

    /**
     * Action codes outside MotionEvent's range, used for remote drags.
     */
    private final int ACTION_DRAG_MOVE = 20;
    private final int ACTION_DRAG_UP = 21;

    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private Runnable hideRunnable;

    public PointerControlView(Context context) {
        super(context);
        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);

        // Captured once; if it is null, remote events are ignored after showing the pointer, and
        // taps do nothing.
        mActivity = EsProxy.get().getTopActivity();
        //获取位图并缩放大小
        Bitmap src = BitmapFactory.decodeResource(getResources(), R.drawable.pic_pointer);
        // Source is scaled to 48x48 px and then recycled; only the scaled copy is drawn.
        mPointerBitmap = Bitmap.createScaledBitmap(src, 48, 48, true);
        src.recycle();

        mPaint = new Paint();
        Log.i("--==>", "PointerControlView init");
        Log.i("--==>", "底座版本号 is：" + EsProxy.get().getDradeLorVersionCode());
        // Field initializers run before this constructor body, so uuid is already set here
        // although it is declared further down.
        if (EsProxy.get().getDradeLorVersionCode() >= 2.951226) {
            //遥控指针控制
            EsProxy.get().addPointerControlEvent(uuid, this::parsePointerControlEvent);
        } else {
            EsProxy.get().setPointerControlEvent(this::parsePointerControlEvent);
        }
        // Must run before resetAutoHideTimer so the timer posts a real hide runnable.
        setupAutoHide();
        resetAutoHideTimer();

    }

    private String uuid = UUID.randomUUID().toString();

    /**
     * Re-registers the single-slot listener; on newer bases the uuid-keyed registration made in
     * the constructor is left as is.
     */
    public void setEventListener() {
        L.logIF("setEventListener执行");
        if (!(EsProxy.get().getDradeLorVersionCode() >= 2.951226)) {
            EsProxy.get().setPointerControlEvent(this::parsePointerControlEvent);
        }
    }

    private View findX5WebView(String indent, View view) {
        System.out.println("x5View xxx " + indent + view.getClass().getName());

        // Depth-first search that returns the first match. indent grows by one space per level of
        // the view tree, to indent the log.
        if (view instanceof IEsComponentView) {
            if (view.getClass().getSimpleName().equals("ESX5WebView")) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                View webView = findX5WebView(indent + " ", ((ViewGroup) view).getChildAt(j));
                if (webView != null) {
                    return webView;
                }
            }
        }
        return null;
    }


    /**
     * 宽高发生变化时重置鼠标初始位置
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initPointer();
    }

    //根据view的宽高初始化鼠标限制区域和初始位置
    private void initPointer() {
        // Example: limit left 0.1, right 0.1, width 1000 gives left 100 and right 900; a right of
        // 0 gives 1000. The pointer is reset to the init position on each call.
        int width = getWidth();
        int height = getHeight();
        // Leaves the previous limit rect and position in place until the view has a real size.
        if (width == 0 || height == 0) {
            L.logEF("width and height can not be 0");
            return;
        }
        mViewWidth = width;
        mViewHeight = height;
        //根据view的宽高计算鼠标限制区域的尺寸
        mPointerLimitRect.set(
                (int) (mPointerLimit.left * width),
                (int) (mPointerLimit.top * height),
                mPointerLimit.right == 0 ? width : ((int) (width - mPointerLimit.right * width)),
                mPointerLimit.bottom == 0 ? height : ((int) (height - mPointerLimit.bottom * height))
        );

        mPointerScreenPosition.set((int) (mPointerInitPosition.x * width), (int) (mPointerInitPosition.y * height));
    }

    public void setPointerColor(int color) {
        // SRC_IN keeps the bitmap's alpha and replaces its colour, tinting the pointer shape.
        mPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        postInvalidate();
    }

    public void setPointerInitPosition(double x, double y) {
        mPointerInitPosition.set((float) x, (float) y);
        initPointer();
    }

    private void constrainPointerLimit() {
        // Clamps each axis into the limit rect, e.g. x 1200 with right 900 becomes 900.
        mPointerScreenPosition.set(
                Math.max(mPointerLimitRect.left, Math.min(mPointerScreenPosition.x, mPointerLimitRect.right)),
                Math.max(mPointerLimitRect.top, Math.min(mPointerScreenPosition.y, mPointerLimitRect.bottom))
        );
    }

    public void setPointerOpacity(double opacity) {
        // Opacity is expected as 0..1; 0.5 gives alpha 127 after truncation.
        mPaint.setAlpha((int) (255 * opacity));
        postInvalidate();
    }

    public void setPointerLimit(RectF rect) {
        mPointerLimit.set(rect);
        initPointer();
    }

    public void parsePointerControlEvent(Object data) {
        // Showing the pointer happens before the activity check, so it reappears even if events
        // are then dropped.
        if (getVisibility() != View.VISIBLE) {
            // Any incoming event shows the pointer again.
            setVisibilityStatus(View.VISIBLE, false);
        }
        if (mActivity == null) {
            return;
        }

        try {
            if (L.DEBUG) {
                L.logD("processPointerControlEvent data: " + data);
            }
            // Non-JSON data is ignored and does not restart the hide timer.
            if (data instanceof JSONObject) {
                resetAutoHideTimer();
                JSONObject jsonObject = (JSONObject) data;
                // Missing action defaults to -1, which matches no case and only restarts the
                // timer; missing x or y default to 0.
                int action = jsonObject.optInt("action",-1);
                int x = jsonObject.optInt("x");
                int y = jsonObject.optInt("y");
                // A missing "intent" throws a JSONException, which is caught below, so the whole
                // event is dropped.
                String intent = jsonObject.getString("intent");
                //没有新的归一化坐标时沿用上一次的值
                if (jsonObject.has("normX") && jsonObject.has("normY")) {
                    normX = jsonObject.getDouble("normX");
                    normY = jsonObject.getDouble("normY");
                }
                // normX is halved before use: a received normX of 0.4 is applied as 0.2.
                processPointerControlEvent(action, x, y, intent, normX / 2, normY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getPointerScreenX() {
        return mPointerScreenPosition.x;
    }

    public int getPointerScreenY() {
        return mPointerScreenPosition.y;
    }

    /**
     * 遥控按键滑动
     */
    public void handlerDirectionAction(int keyCode, int pxUnit) {
        // Key moves skip the tap and drag logic and go straight to the position, then get clamped.
        if (getVisibility() != View.VISIBLE) {
            setVisibilityStatus(View.VISIBLE, false);
        }
        resetAutoHideTimer();
        int x = mPointerScreenPosition.x;
        int y = mPointerScreenPosition.y;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                //左
                x -= pxUnit;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                //右
                x += pxUnit;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                //上
                y -= pxUnit;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                //下
                y += pxUnit;
                break;
            // Center taps at the current position, synchronously on the calling thread, and the
            // position is left unchanged.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                //中间
                onPointerTap();
                break;
        }
        mPointerScreenPosition.set(x, y);
        constrainPointerLimit();//限制鼠标移动范围
        postInvalidate();
    }

    /**
     * 处理指针控制事件
     *
     * @param action 0,1,2为按下、抬起、移动，20,21为拖动移动和拖动结束
     * @param x      位置
     * @param y      位置
     * @param intent 拖动的处理方式
     * @param normX  大于0时按屏幕宽度换算x
     * @param normY  大于0时按屏幕高度换算y
     */
    private void processPointerControlEvent(int action, int x, int y, String intent, double normX, double normY) {
        Log.i("sunrain_xx", "action:" + action + ",x:" + x + ",y:" + y + ",intent:" + intent);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stores the press time and baseline coordinate, and drops a queued single tap
                // that has not run yet.
                mLastTouchDownTime = System.currentTimeMillis();
                //这里point.set操作而不是直接new pointer
                mPointerDeltaPosition.set(x, y);
                mHandler.removeCallbacks(singleTapRunnable);
                break;
            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                //非双击且按下时间较短时视为单击
                if ((currentTime - mLastTouchTapTime >= ViewConfiguration.getDoubleTapTimeout()
                        || !(distance(x, y, mPointerDeltaPosition.x, mPointerDeltaPosition.y) < ViewConfiguration.getTouchSlop()))
                        && currentTime - mLastTouchDownTime < ViewConfiguration.getTapTimeout()) {
                    mLastTouchTapTime = currentTime;
                    mHandler.postDelayed(singleTapRunnable, 0);
                } else if (currentTime - mLastTouchDownTime < ViewConfiguration.getTapTimeout()) {
                    onPointerDoubleTap();
                }
                // Clearing the baseline makes the next MOVE just re-seed it instead of jumping the
                // pointer.
                mPointerDeltaPosition.set(0, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                updatePointerPosition(x, y);
                break;
            case ACTION_DRAG_MOVE://拖动事件
                // normX here is already halved; with normX 0.2 and a 1920 px screen width, x
                // becomes 384. With normY 0.1 and a 1080 px height, y becomes 1080*3*0.1 = 324.
                // Zero or negative values keep the raw x/y.
                if (normX > 0) {
                    //根据比例和屏幕尺寸计算真实位移
                    x = (int) (ScreenUtils.getScreenWidth() * normX);
                }
                if (normY > 0) {
                    y = (int) (ScreenUtils.getScreenHeight() * 3 * normY);
                }
                performDragMove(x, y, intent);
                break;
            case ACTION_DRAG_UP://拖动事件结束
                if (normX > 0) {
                    //根据比例和屏幕尺寸计算真实位移
                    x = (int) (ScreenUtils.getScreenWidth() * normX);
                }
                if (normY > 0) {
                    y = (int) (ScreenUtils.getScreenHeight() * 3 * normY);
                }
                performDragUp(x, y, intent);
                break;
        }

    }

    /**
     * Down time comes from the drag start, so each event of one drag reports the same gesture
     * start time.
     */
    private MotionEvent generateTouchEvent(int action, int x, int y) {
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[1];
        pp[0] = new MotionEvent.PointerProperties();
        pp[0].id = 0;
        pp[0].toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[1];
        pc[0] = new MotionEvent.PointerCoords();
        pc[0].x = x;
        pc[0].y = y;
        pc[0].pressure = 1f;
        return MotionEvent.obtain(
                mFirstScrollTouchPosition.getTime(),//down事件的时间
                SystemClock.uptimeMillis(),//事件的时间
                action, 1,
                pp, pc,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHPAD, 0);
    }

    /**
     * 拖动移动
     */
    private void performDragMove(int x, int y, String intent) {
        // A (0,0) delta means no drag is in progress, so this event starts one.
        if (mPointerScrollDeltaPosition.equals(0, 0)) {
            //第一次触发拖动事件
            mPointerScrollScreenPosition.set(mPointerScreenPosition.x, mPointerScreenPosition.y);
            mPointerScrollDeltaPosition.set(x, y);
            // Start point and uptime feed both the down time of later events and the cancel check
            // on release.
            mFirstScrollTouchPosition.set(mPointerScreenPosition.x, mPointerScreenPosition.y);
            mFirstScrollTouchPosition.setTime(SystemClock.uptimeMillis());
            System.out.println("sunrain_xx update time");
            //开始拖动时发送ACTION_DOWN
            if (!performScrollWithTouch(MotionEvent.ACTION_DOWN, intent)) {
                mLastScrollMousePosition.set(mPointerScreenPosition.x, mPointerScreenPosition.y);
            }
        } else {
            //记录上次拖动时的位移信息
            int lastScrollPointX = mPointerScrollScreenPosition.x;
            int lastScrollPointY = mPointerScrollScreenPosition.y;
            //改变当前拖动位移，不乘以鼠标移动速度
            mPointerScrollScreenPosition.offset(
                    (x - mPointerScrollDeltaPosition.x),
                    (y - mPointerScrollDeltaPosition.y)
            );
            // Setting this to the position before the offset makes the mouse-scroll step equal
            // just this event's movement.
            mLastScrollMousePosition.set(lastScrollPointX, lastScrollPointY);
            if (!performScrollWithTouch(MotionEvent.ACTION_MOVE, intent)) {
                performScrollWithMouse(intent);
            }
            //记录本次拖动的位置
            mPointerScrollDeltaPosition.set(x, y);
        }
    }

    private void performDragUp(int x, int y, String intent) {
        //计算拖动结束的点离上一次拖动节点位移增量
        mPointerScrollScreenPosition.offset(
                (x - mPointerScrollDeltaPosition.x),
                (y - mPointerScrollDeltaPosition.y)
        );
        performScrollWithTouch(MotionEvent.ACTION_UP, intent);
        // Reset after dispatch so performScrollWithTouch still sees the drag state, and the next
        // drag move starts a new drag.
        mPointerScrollDeltaPosition.set(0, 0);
    }

    /**
     * 采用常规TOUCH 事件操作滚动
     */
    private boolean performScrollWithTouch(int action, String intent) {
        // Only the "es_pointer_touch_control" intent sends touch events; returning false lets a
        // drag move fall back to wheel scrolling, while down and up send nothing for other
        // intents.
        if (!intent.equals("es_pointer_touch_control")) {
            return false;
        }
        boolean hasMove = !mPointerScrollDeltaPosition.equals(0, 0);
        // Without a registered drag, a release within the touch slop vertically from the start is
        // sent as CANCEL rather than UP.
        if (action == MotionEvent.ACTION_UP && !hasMove) {
            if (Math.abs(mFirstScrollTouchPosition.y - mPointerScrollScreenPosition.y) <= ViewConfiguration.get(mActivity).getScaledTouchSlop()) {
                //直接手放的情况
                action = MotionEvent.ACTION_CANCEL;
                Log.d("sunrain_xx", "!!!!!!!!!! cancel");
            }
        }
        MotionEvent event = generateTouchEvent(action, mPointerScrollScreenPosition.x, mPointerScrollScreenPosition.y);
        Log.d("sunrain_xx", "" + event);
        // Dispatched later on the main looper; the event is recycled only after the activity has
        // handled it.
        mHandler.post(() -> {
            mActivity.dispatchTouchEvent(event);
            event.recycle();
        });
        return true;
    }

    private void performScrollWithMouse(String intent) {
        //以鼠标滚轮事件模拟滚动
        float moveDy = (mPointerScrollScreenPosition.y - mLastScrollMousePosition.y) / 100f;
        mHandler.post(() -> {
            simulateSmoothMouseScrollOnWebView(mPointerScrollScreenPosition.x, mPointerScrollScreenPosition.y, moveDy);
        });
    }

    private float distance(float x1, float y1, float x2, float y2) {
        float xd = x1 - x2;
        float yd = y1 - y2;
        return (float) Math.sqrt(xd * xd + yd * yd);
    }

    /**
     * 模拟鼠标移动事件
     *
     * @param x 鼠标位置
     * @param y 鼠标位置
     */
    private void updatePointerPosition(int x, int y) {
        // Axes whose baseline is 0 or negative produce no move, so only the baseline is updated.
        int dx = 0;
        int dy = 0;
        if (mPointerDeltaPosition.x > 0) {
            dx = x - mPointerDeltaPosition.x;
        }

        if (mPointerDeltaPosition.y > 0) {
            dy = y - mPointerDeltaPosition.y;
        }

        if (dx != 0 || dy != 0) {
            // Example: baseline (300,400), new (310,390), speed 2 gives offset (20,-20);
            // fractional products are truncated toward zero.
            mPointerScreenPosition.offset((int) (dx * mPointerMoveSpeed), (int) (dy * mPointerMoveSpeed));
            constrainPointerLimit();//添加边界限制
            postInvalidate();
        }
        mPointerDeltaPosition.set(x, y);
    }

    /**
     * Posts the tap once more to the main looper; removeCallbacks on DOWN only cancels this outer
     * runnable while it is still queued.
     */
    Runnable singleTapRunnable = () -> mHandler.post(this::onPointerTap);

    /**
     * 在指针位置模拟点击事件
     */
    private void onPointerTap() {
        if (mActivity == null) {
            return;
        }
        // DOWN and UP share a down time, with UP stamped 100 ms later, forming one short
        // touchscreen tap at the pointer position.
        long eventTime = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[1];
        pp[0] = new MotionEvent.PointerProperties();
        pp[0].id = 0;
        pp[0].toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[1];
        pc[0] = new MotionEvent.PointerCoords();
        pc[0].x = mPointerScreenPosition.x;
        pc[0].y = mPointerScreenPosition.y;
        pc[0].pressure = 1f;
        pc[0].size = 1f;
        MotionEvent down = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_DOWN,
                1, pp, pc, 0, 0, 1, 1, -1, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        // 创建 ACTION_UP 事件
        MotionEvent up = MotionEvent.obtain(eventTime, eventTime + 100,MotionEvent.ACTION_UP,
                        1, pp, pc, 0, 0, 1, 1, -1, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        // Dispatched directly, so the tap runs on whatever thread calls this method.
        mActivity.dispatchTouchEvent(down);
        mActivity.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * 双击操作,发送返回键
     */
    private void onPointerDoubleTap() {
        // Hands KEYCODE_BACK to KeyEventUtil.
        KeyEventUtil.sendKeyEvent(KeyEvent.KEYCODE_BACK);
    }

    /**
     * 绘制鼠标
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPointerBitmap == null) {
            return;
        }
        // The bitmap's top-left corner sits at the pointer position, so that corner is the tap
        // point.
        canvas.drawBitmap(mPointerBitmap, mPointerScreenPosition.x, mPointerScreenPosition.y, mPaint);
    }

    public void setPointerMoveSpeed(float speed) {
        mPointerMoveSpeed = speed;
    }

    /**
     * Returns early when nothing changes, so repeated events on a visible pointer skip this path
     * and its timer reset.
     */
    public void setVisibilityStatus(int visible, boolean fromComponent) {
        if (visible == getVisibility()) {
            return;
        }

        // The visibility change is posted to the UI thread because events can arrive on other
        // threads.
        ThreadUtils.runOnUiThread(()->{
            setVisibility(visible);
            invalidate();
        });
        resetAutoHideTimer();
    }

    private void setupAutoHide() {
        hideRunnable = () -> {
            // 隐藏指针
            setVisibilityStatus(View.INVISIBLE, false);

        };
    }

    // 重置定时器
    private void resetAutoHideTimer() {
        // 移除之前的定时任务
        timerHandler.removeCallbacks(hideRunnable);
        // 设定新的定时任务
        timerHandler.postDelayed(hideRunnable, 5000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.i("--==>", "PointerControlView onDetachedFromWindow");
        // 清理资源
        mHandler.removeCallbacksAndMessages(null);
        // Clears the single-slot listener and, on newer bases, also removes the uuid-keyed one.
        EsProxy.get().setPointerControlEvent(null);
        if (EsProxy.get().getDradeLorVersionCode() >= 2.951226) {
            EsProxy.get().removePointerControlEvent(uuid);
        }
        if (mPointerBitmap != null) {
            // Nulling the bitmap makes later onDraw calls draw nothing.
            mPointerBitmap.recycle();
            mPointerBitmap = null;
        }
    }

    /**
     * Lazily created on the first wheel scroll and reused; only x, y and VSCROLL change per call.
     */
    private MotionEvent.PointerProperties[] cachedPointerProperties;
    private MotionEvent.PointerCoords[] cachedPointerCoords;
    private MotionEvent.PointerCoords cachedPointerCoord;
    private MotionEvent.PointerProperties cachedPointerProperty;

    public void simulateSmoothMouseScrollOnWebView(float x, float y, float vScroll) {
        long downTime = SystemClock.uptimeMillis();

        // 创建出动作的预定义索引的点指针
        if (cachedPointerProperties == null) {
            cachedPointerProperties = new MotionEvent.PointerProperties[1];
            cachedPointerProperty = new MotionEvent.PointerProperties();
            cachedPointerProperty.id = 0;
            cachedPointerProperty.toolType = MotionEvent.TOOL_TYPE_MOUSE;
            cachedPointerProperties[0] = cachedPointerProperty;
        }

        // 创建出动作的预定义索引的指针坐标
        if (cachedPointerCoords == null) {
            cachedPointerCoords = new MotionEvent.PointerCoords[1];
            cachedPointerCoord = new MotionEvent.PointerCoords();
            cachedPointerCoords[0] = cachedPointerCoord;
        }
        // 根据实际需求动态更新值
        cachedPointerCoord.x = x;
        cachedPointerCoord.y = y;
        // Positive vScroll values come from downward drag steps.
        cachedPointerCoord.setAxisValue(MotionEvent.AXIS_VSCROLL, vScroll);

        // The vertical amount travels on AXIS_VSCROLL.
        MotionEvent scroll = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_SCROLL, 1, cachedPointerProperties, cachedPointerCoords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);

        // Sent as a generic motion event from a mouse source, where views read the scroll axis
        // rather than touch input.
        mActivity.dispatchGenericMotionEvent(scroll);
        scroll.recycle();
    }
}
