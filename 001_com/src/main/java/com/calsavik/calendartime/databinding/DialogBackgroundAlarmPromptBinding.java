package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * 后台闹钟提示弹窗的视图绑定类。
 * <p>
 * 该类是 {@code dialog_background_alarm_prompt.xml} 布局的绑定实现，提供类型安全的视图访问方式。
 * </p>
 * <p>
 * 使用方法：
 * <ul>
 *   <li>膨胀布局：{@link #inflate(LayoutInflater)}</li>
 *   <li>绑定已有视图：{@link #bind(View)}</li>
 * </ul>
 * </p>
 */
public final class DialogBackgroundAlarmPromptBinding implements ViewBinding {
  /** 弹窗根视图，即 FrameLayout 容器，也是 {@link ViewBinding#getRoot()} 返回的视图 */
  @NonNull
  public final FrameLayout rootView;

  /**
   * 图片视图。
   * <p>对应布局中的 {@code ivImg}。</p>
   */
  @NonNull
  public final ImageView ivImg;

  /**
   * 关闭弹窗按钮。
   * <p>对应布局中的 {@code mCloseBtn}。</p>
   */
  @NonNull
  public final ImageView closeBtn;

  /**
   * 弹窗描述文本视图。
   * <p>对应布局中的 {@code mDesc}。</p>
   */
  @NonNull
  public final TextView desc;

  /**
   * 弹窗标题文本视图。
   * <p>对应布局中的 {@code mTitle}。</p>
   */
  @NonNull
  public final TextView title;

  /**
   * 取消按钮。
   * <p>对应布局中的 {@code tv_bg_alarm_cancel}。</p>
   */
  @NonNull
  public final TextView tvBgAlarmCancel;

  /**
   * 提示按钮。
   * <p>对应布局中的 {@code tv_bg_alarm_prompt}。</p>
   */
  @NonNull
  public final TextView tvBgAlarmPrompt;

  /**
   * 构造方法，由 {@link #bind} 方法调用。
   *
   * @param rootView 根视图
   * @param ivImg 图片视图
   * @param closeBtn 关闭按钮
   * @param desc 描述文本
   * @param title 标题文本
   * @param tvBgAlarmCancel 取消按钮
   * @param tvBgAlarmPrompt 提示按钮
   */
  public DialogBackgroundAlarmPromptBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImg, @NonNull ImageView closeBtn, @NonNull TextView desc,
      @NonNull TextView title, @NonNull TextView tvBgAlarmCancel,
      @NonNull TextView tvBgAlarmPrompt) {
    // Stores the root and the six child views that bind() has already found.
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.closeBtn = closeBtn;
    this.desc = desc;
    this.title = title;
    this.tvBgAlarmCancel = tvBgAlarmCancel;
    this.tvBgAlarmPrompt = tvBgAlarmPrompt;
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
   * <p>该方法会加载 {@code dialog_background_alarm_prompt.xml} 布局文件，
   * 并返回对应的绑定实例。</p>
   *
   * @param inflater 用于膨胀布局的 LayoutInflater
   * @return 绑定实例，包含所有视图的类型安全引用
   */
  @NonNull
  public static DialogBackgroundAlarmPromptBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogBackgroundAlarmPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching is left to the explicit addView so it is
    // never done twice.
    View root = inflater.inflate(R.layout.dialog_background_alarm_prompt, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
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
  public static DialogBackgroundAlarmPromptBinding bind(@NonNull View rootView) {
    // 任一视图缺失时跳出，id 即为缺失视图的 ID
    int id;
    // id is set before every lookup, so on a break it names the first child that could not be
    // found.
    missingId: {
      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The layout IDs mCloseBtn, mDesc and mTitle are bound to the fields closeBtn, desc and
      // title. The XML IDs, not the field names, must stay as they are.
      id = R.id.mCloseBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.mDesc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bg_alarm_cancel;
      TextView tvBgAlarmCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBgAlarmCancel == null) {
        break missingId;
      }

      id = R.id.tv_bg_alarm_prompt;
      TextView tvBgAlarmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvBgAlarmPrompt == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws even when all the children are present.
      return new DialogBackgroundAlarmPromptBinding((FrameLayout) rootView, ivImg, closeBtn, desc,
          title, tvBgAlarmCancel, tvBgAlarmPrompt);
    }
    // The missing view is reported by its resource name rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
