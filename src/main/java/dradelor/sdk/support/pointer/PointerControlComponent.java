/*
 * Exposes a pointer view to the EsProxy component system. createView builds a PointerControlView,
 * and the annotated attribute methods set its color, speed, start position, visibility, opacity
 * and movement limit. dispatchFunction maps named calls from the script side onto those same
 * methods or onto the view directly. Position, opacity and limit values are clamped into 0..1
 * before they reach the view. The component keeps no fields, so all pointer state lives in the
 * view.
 */
package dradelor.sdk.support.pointer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sunrain.toolkit.utils.log.L;

import dradelor.sdk.support.EsPromise;
import dradelor.sdk.support.args.EsArray;
import dradelor.sdk.support.args.EsMap;
import dradelor.sdk.support.component.EsComponentAttribute;
import dradelor.sdk.support.component.IEsComponent;
import dradelor.sdk.support.core.EsProxy;

public class PointerControlComponent implements IEsComponent<PointerControlView> {

    public static final String FUNC_SET_EVENT_LISTENER = "setEventListener";

    public static final String FUNC_SET_POINTER_MOVE_SPEED = "setPointerMoveSpeed";
    public static final String FUNC_HANDLER_DIRECTION_ACTION = "handlerDirectionAction";
    public static final String FUNC_GET_POINTER_SCREEN_POSITION = "getPointerScreenPosition";

    public static final String FUNC_SET_POINTER_LIMIT = "setPointerLimit";
    public static final String FUNC_SET_POINTER_VISIBLE = "setPointerVisible";
    public static final String FUNC_SET_POINTER_OPACITY = "setPointerOpacity";
    public static final String FUNC_SET_POINTER_POSITION = "setPointerPosition";

    // 自定义一些功能
    public static final String FUNC_SET_POINTER_COLOR = "setPointerColor";
    public static final String FUNC_SET_POINTER_SIZE = "setPointerSize";
    public static final String FUNC_SET_POINTER_SHAPE = "setPointerShape";
    public static final String FUNC_SET_POINTER_IMAGE = "setPointerImage";

    public static final String FUNC_AUTO_SCROLL = "autoScroll";

    public PointerControlComponent() {

    }

    @Override
    public PointerControlView createView(Context context, EsMap props) {
        L.logIF("执行PointerControlComponent 的 createView");

        return new PointerControlView(context);
    }

    @EsComponentAttribute
    public void color(PointerControlView pointerControlView, String color) {
        try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known color name and throws
            // IllegalArgumentException otherwise; the catch then leaves the pointer color as it
            // was.
            int colorInt = Color.parseColor(color);
            pointerControlView.setPointerColor(colorInt);
        } catch (Exception e) {
            // 如果非default或16进制，请使用此方式，需要开发者自行捕获异常，避免闪退
            e.printStackTrace();
        }
    }

    @EsComponentAttribute
    public void speed(PointerControlView pointerControlView, float speed) {
        pointerControlView.setPointerMoveSpeed(speed);
    }

    @EsComponentAttribute
    public void position(PointerControlView pointerControlView, EsArray dataArray) {
        // Expects at least two numbers, x then y; each is clamped into 0..1, so [1.4, -0.2]
        // becomes (1, 0).
        double x = dataArray.getDouble(0);
        double y = dataArray.getDouble(1);

        x = clamp((float) x, 0, 1);
        y = clamp((float) y, 0, 1);

        pointerControlView.setPointerInitPosition(x, y);
    }

    private float clamp(float x, float xMin, float xMax) {
        // Pins x into [xMin, xMax]: with 0..1, 0.35 stays 0.35, 1.2 becomes 1 and -0.5 becomes 0.
        return Math.max(xMin, Math.min(xMax, x));
    }

    @EsComponentAttribute
    public void visible(PointerControlView pointerControlView, boolean visible) {
        Log.i("--==", "=========setPointerVisible===========>>>>" + visible);
        // False maps to INVISIBLE rather than GONE, so the view keeps its layout space while
        // hidden.
        pointerControlView.setVisibilityStatus(visible ? View.VISIBLE : View.INVISIBLE, true);
    }

    @EsComponentAttribute
    public void opacity(PointerControlView pointerControlView, float opacity) {
        opacity = clamp(opacity, 0, 1);

        pointerControlView.setPointerOpacity(opacity);
    }

    @EsComponentAttribute
    public void limit(PointerControlView pointerControlView, EsArray dataArray) {
        // Reads four numbers in left, top, right, bottom order; each edge is clamped on its own,
        // and the values are not reordered.
        double left = dataArray.getDouble(0);
        double top = dataArray.getDouble(1);
        double right = dataArray.getDouble(2);
        double bottom = dataArray.getDouble(3);

        RectF limitRF = new RectF(
                clamp((float) left, 0f, 1f),
                clamp((float) top, 0f, 1f),
                clamp((float) right, 0f, 1f),
                clamp((float) bottom, 0f, 1f));

        pointerControlView.setPointerLimit(limitRF);
    }

    // 当js端调用了方法后会回调到这里
    @Override
    public void dispatchFunction(PointerControlView pointerControlView, String function, EsArray dataArray, EsPromise promise) {
        L.logIF("PointerControlComponent dispatchFunction " + function + "     ---->  dataArray " + dataArray);

        // Only the screen position case resolves the promise; every other case, and any function
        // name with no case, returns without touching it.
        switch (function) {
            case FUNC_SET_EVENT_LISTENER:
                pointerControlView.setEventListener();
                break;
            case FUNC_SET_POINTER_COLOR:
                // Reusing the attribute handlers gives script calls the same color parsing and
                // 0..1 clamping as declared attributes.
                String color = dataArray.getString(0);
                color(pointerControlView, color);
                break;
            case FUNC_SET_POINTER_POSITION:
                position(pointerControlView, dataArray);
                break;
            case FUNC_SET_POINTER_VISIBLE:
                boolean visible = dataArray.getBoolean(0);

                visible(pointerControlView, visible);
                break;
            case FUNC_SET_POINTER_OPACITY:
                float opacity = (float) dataArray.getDouble(0);

                opacity(pointerControlView, opacity);

                break;
            case FUNC_SET_POINTER_LIMIT:
                limit(pointerControlView, dataArray);
                break;
            case FUNC_SET_POINTER_MOVE_SPEED: // 调节速度
                float speed = (float) dataArray.getDouble(0);

                speed(pointerControlView, speed);
                break;
            case FUNC_HANDLER_DIRECTION_ACTION:
                Log.i("--==", "=========handlerDirectionAction===========>>>>" + dataArray.getInt(0));

                pointerControlView.handlerDirectionAction(dataArray.getInt(0), dataArray.getInt(1));

                break;
            case FUNC_GET_POINTER_SCREEN_POSITION:
                // Packs the view's pointer coordinates under integer x and y keys and hands the
                // map to the promise as the call's result.
                EsMap esMap = new EsMap();
                esMap.pushInt("x", pointerControlView.getPointerScreenX());
                esMap.pushInt("y", pointerControlView.getPointerScreenY());

                Log.i("--==>", "=========getPointerScreenPosition===========>>>>" + esMap);

                promise.resolve(esMap);
                break;
            case FUNC_AUTO_SCROLL: // 直接演示上下滑动事件
                // The swipe goes to whichever activity is on top, not to the pointer view; a null
                // top activity makes simulateScroll return at once.
                Activity topActivity = EsProxy.get().getTopActivity();

                int direction = dataArray.getInt(0); // 20: 向上滑动，其他: 向下滑动
                String distance = dataArray.getString(1); // 滑动距离 = 屏幕高度 / 该值

                simulateScroll(topActivity, direction, distance);

                break;
        }
    }

    /**
     * Builds one DOWN, eighty MOVE and one UP event at the horizontal center of the screen and
     * sends them through dispatchTouchEvent, so the activity's views handle them as a finger drag.
     */
    public void simulateScroll(Activity activity, int direction /* up=20, 其他为down */, String distance) {
        if (activity == null) return;

        // Default divisor: an unparsable, null, zero or negative distance leaves the swipe at a
        // third of the screen height.
        float rate = 3;

        try {
            rate = Float.parseFloat(distance);
            if (rate <= 0) rate = 3;
        } catch (Exception e) {
        }

        // 获取当前页面的 DecorView
        View decorView = activity.getWindow().getDecorView();

        // Every event shares downTime so that the events form one gesture; the event time then
        // grows by 15 ms per move.
        long time = SystemClock.uptimeMillis();
        long downTime = time;
        // 按下事件 (ACTION_DOWN)
        MotionEvent eventDown = MotionEvent.obtain(
                downTime,
                time, // eventTime
                MotionEvent.ACTION_DOWN,
                activity.getResources().getDisplayMetrics().widthPixels / 2f,
                activity.getResources().getDisplayMetrics().heightPixels * 0.7f, // 在屏幕下方 70% 处按下
                0
        );
        decorView.dispatchTouchEvent(eventDown);

        int timeIntervalMS = 15;
        int count = 80;

        // 循环发送移动事件 (ACTION_MOVE)
        // 模拟手指从屏幕 70% 处移动 屏幕高度 / rate 的距离
        float endY;

        // With heightPixels 1920 and rate 3, the start is 1344 and the travel is 640, so an upward
        // swipe ends at 704 and any other direction ends at 1984.
        if (direction == 20) {
            endY = activity.getResources().getDisplayMetrics().heightPixels * 0.7f - (activity.getResources().getDisplayMetrics().heightPixels / rate); // 向上滑动
        } else {
            endY = activity.getResources().getDisplayMetrics().heightPixels * 0.7f + (activity.getResources().getDisplayMetrics().heightPixels / rate); // 向下滑动
        }
        // This is the whole signed travel (-640 in the example above), not a per-step increment.
        float stepY = endY - activity.getResources().getDisplayMetrics().heightPixels * 0.7f;
        // The ease-out curve moves y most in the early steps: at step 40 the fraction 0.5 becomes
        // 0.875, giving y = 1344 - 560 = 784, and step 80 lands exactly on endY.
        for (int i = 1; i <= count; i++) {
            // 计算当前步长的进度
            float fraction = i / (float) count;

            // 使用简单的立方函数模拟匀减速 (ease-out effect)
            // f(x) = 1 - (1 - x)^3
            float decelerated_fraction = (float) (1 - Math.pow(1 - fraction, 3));

            // 根据减速后的进度计算新的 Y 坐标
            float stepY_decelerated = (activity.getResources().getDisplayMetrics().heightPixels * 0.7f + (stepY * decelerated_fraction));

            // The compound assignment yields the updated time, so the first move comes 15 ms after
            // DOWN and the 80th at 1200 ms; UP follows at 1215 ms.
            MotionEvent event = MotionEvent.obtain(
                    downTime,
                    time += timeIntervalMS,
                    MotionEvent.ACTION_MOVE,
                    activity.getResources().getDisplayMetrics().widthPixels / 2f,
                    stepY_decelerated,
                    0
            );
            decorView.dispatchTouchEvent(event);

            event.recycle(); // 回收事件对象
        }

        // 抬起事件 (ACTION_UP)
        MotionEvent eventUp = MotionEvent.obtain(
                downTime,
                time + timeIntervalMS,
                MotionEvent.ACTION_UP,
                activity.getResources().getDisplayMetrics().widthPixels / 2f,
                endY,
                0
        );
        // UP is placed at endY, which the last move already reached, so the gesture ends without
        // extra motion.
        decorView.dispatchTouchEvent(eventUp);

        // 回收事件对象
        eventDown.recycle();
        eventUp.recycle();
    }

    @Override
    public void destroy(PointerControlView pointerControlView) {

    }
}
