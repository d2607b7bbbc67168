package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

/**
 * 全天提醒自定义时间选择弹窗的视图绑定类。
 * <p>
 * 该类是 {@code dialog_all_day_reminder_custom.xml} 布局的绑定实现，提供类型安全的视图访问方式。
 * </p>
 * <p>
 * 布局包含：四个滚轮选择器（上下午、日、小时、分钟）、提前一天/一周选项和底部操作栏。
 * </p>
 * <p>
 * 使用方法：
 * <ul>
 *   <li>膨胀布局：{@link #inflate(LayoutInflater)}</li>
 *   <li>绑定已有视图：{@link #bind(View)}</li>
 * </ul>
 * </p>
 */
public final class DialogAllDayReminderCustomBinding implements ViewBinding {
  /** 弹窗根视图，即 FrameLayout 容器，也是 {@link ViewBinding#getRoot()} 返回的视图 */
  @NonNull
  public final FrameLayout rootView;

  /**
   * 提前一天选项按钮。
   * <p>对应布局中的 {@code advanceDay}。</p>
   */
  @NonNull
  public final TextView advanceDay;

  /**
   * 提前一周选项按钮。
   * <p>对应布局中的 {@code advanceWeek}。</p>
   */
  @NonNull
  public final TextView advanceWeek;

  /**
   * 底部操作栏绑定实例。
   * <p>对应布局中的 {@code bottom_opt}。</p>
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  /**
   * 时间选择区域容器。
   * <p>对应布局中的 {@code setTimeLayout}。</p>
   */
  @NonNull
  public final LinearLayout setTimeLayout;

  /**
   * 上下午滚轮选择器（AM/PM）。
   */
  @NonNull
  public final WheelView wheelViewAmPm;

  /**
   * 日期滚轮选择器（日）。
   */
  @NonNull
  public final WheelView wheelViewDay;

  /**
   * 小时滚轮选择器。
   */
  @NonNull
  public final WheelView wheelViewHour;

  /**
   * 分钟滚轮选择器。
   */
  @NonNull
  public final WheelView wheelViewMinus;

  /**
   * 提醒文本。
   * <p>对应布局中的 {@code tv_remind}。</p>
   */
  @NonNull
  public final TextView tvRemind;

  /**
   * 构造方法，由 {@link #bind} 方法调用。
   *
   * @param rootView 根视图
   * @param advanceDay 提前一天按钮
   * @param advanceWeek 提前一周按钮
   * @param bottomOpt 底部操作栏绑定
   * @param setTimeLayout 时间选择区域容器
   * @param tvRemind 提醒文本
   * @param wheelViewAmPm 上下午滚轮
   * @param wheelViewDay 日期滚轮
   * @param wheelViewHour 小时滚轮
   * @param wheelViewMinus 分钟滚轮
   */
  public DialogAllDayReminderCustomBinding(@NonNull FrameLayout rootView,
      @NonNull TextView advanceDay, @NonNull TextView advanceWeek,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull LinearLayout setTimeLayout,
      @NonNull TextView tvRemind, @NonNull WheelView wheelViewAmPm,
      @NonNull WheelView wheelViewDay, @NonNull WheelView wheelViewHour,
      @NonNull WheelView wheelViewMinus) {
    // Stores the root, eight direct views, and the nested binding for bottom_opt; bind() has
    // checked each of them.
    this.rootView = rootView;
    this.advanceDay = advanceDay;
    this.advanceWeek = advanceWeek;
    this.bottomOpt = bottomOpt;
    this.setTimeLayout = setTimeLayout;
    this.tvRemind = tvRemind;
    this.wheelViewAmPm = wheelViewAmPm;
    this.wheelViewDay = wheelViewDay;
    this.wheelViewHour = wheelViewHour;
    this.wheelViewMinus = wheelViewMinus;
  }

  /**
   * {@inheritDoc}
   * <p>返回对应的根视图（FrameLayout 容器）。</p>
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * 从布局文件膨胀并绑定视图。
   * <p>该方法会加载 {@code dialog_all_day_reminder_custom.xml} 布局文件，
   * 并返回对应的绑定实例。</p>
   *
   * @param inflater 用于膨胀布局的 LayoutInflater
   * @return 绑定实例，包含所有视图的类型安全引用
   */
  @NonNull
  public static DialogAllDayReminderCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * 从布局文件膨胀并绑定视图，可选择是否附加到父容器。
   *
   * @param inflater 用于膨胀布局的 LayoutInflater
   * @param parent 父容器，可为 null
   * @param attachToParent 是否将视图添加到父容器
   * @return 绑定实例
   */
  @NonNull
  public static DialogAllDayReminderCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root proper LayoutParams. The
    // single addView below is the only attach.
    View root = inflater.inflate(R.layout.dialog_all_day_reminder_custom, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * 绑定已有的根视图。
   * <p>该方法不会膨胀布局，而是直接将传入的视图包装为绑定实例。</p>
   *
   * @param rootView 要绑定的根视图
   * @return 绑定实例
   */
  @NonNull
  public static DialogAllDayReminderCustomBinding bind(@NonNull View rootView) {
    // 任一视图缺失时跳出，id 即为缺失视图的 ID
    int id;
    // id is updated before each lookup, so a break reports the first missing view in this order.
    missingId: {
      id = R.id.advanceDay;
      TextView advanceDay = ViewBindings.findChildViewById(rootView, id);
      if (advanceDay == null) {
        break missingId;
      }

      id = R.id.advanceWeek;
      TextView advanceWeek = ViewBindings.findChildViewById(rootView, id);
      if (advanceWeek == null) {
        break missingId;
      }

      // bottom_opt is an included layout, so its view is found here and then wrapped in its own
      // binding.
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The nested bind() runs before the remaining lookups. If a view inside the included layout
      // is missing, that bind() throws, and the error comes from it rather than from this method's
      // handler.
      DialogBottomCancelAndConfirmBinding bindingBottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.setTimeLayout;
      LinearLayout setTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // The wheel IDs use snake_case and map to camelCase fields, for example wheel_view_minus
      // maps to wheelViewMinus.
      id = R.id.wheel_view_am_pm;
      WheelView wheelViewAmPm = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewAmPm == null) {
        break missingId;
      }

      id = R.id.wheel_view_day;
      WheelView wheelViewDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewDay == null) {
        break missingId;
      }

      id = R.id.wheel_view_hour;
      WheelView wheelViewHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewHour == null) {
        break missingId;
      }

      id = R.id.wheel_view_minus;
      WheelView wheelViewMinus = ViewBindings.findChildViewById(rootView, id);
      if (wheelViewMinus == null) {
        break missingId;
      }

      // The argument order here must match the constructor, where tvRemind comes before the wheel
      // views.
      return new DialogAllDayReminderCustomBinding((FrameLayout) rootView, advanceDay, advanceWeek,
          bindingBottomOpt, setTimeLayout, tvRemind, wheelViewAmPm,
          wheelViewDay, wheelViewHour, wheelViewMinus);
    }
    // This reports the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
