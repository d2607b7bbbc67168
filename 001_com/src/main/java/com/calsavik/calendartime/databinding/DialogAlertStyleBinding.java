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
 * 警告样式弹窗布局的视图绑定类。
 * <p>
 * 该类是 {@code dialog_alert_style.xml} 布局的绑定实现，提供类型安全的视图访问方式。
 * </p>
 * <p>
 * 使用方法：
 * <ul>
 *   <li>膨胀布局：{@link #inflate(LayoutInflater)}</li>
 *   <li>绑定已有视图：{@link #bind(View)}</li>
 * </ul>
 * </p>
 */
public final class DialogAlertStyleBinding implements ViewBinding {
  /** 弹窗根视图，即 FrameLayout 容器，也是 {@link ViewBinding#getRoot()} 返回的视图 */
  @NonNull
  public final FrameLayout rootView;

  /**
   * 取消按钮。
   * <p>对应布局中的 {@code btnCancle}。</p>
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * 确认按钮。
   * <p>对应布局中的 {@code btnConfirm}。</p>
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * 弹窗消息内容文本。
   * <p>对应布局中的 {@code dialogMsg}。</p>
   */
  @NonNull
  public final TextView dialogMsg;

  /**
   * 弹窗标题文本。
   * <p>对应布局中的 {@code dialogTitle}。</p>
   */
  @NonNull
  public final TextView dialogTitle;

  /**
   * 关闭按钮图标。
   * <p>对应布局中的 {@code iv_close}。</p>
   */
  @NonNull
  public final ImageView ivClose;

  /**
   * 构造方法，由 {@link #bind} 方法调用。
   *
   * @param rootView 根视图
   * @param btnCancel 取消按钮
   * @param btnConfirm 确认按钮
   * @param dialogMsg 消息文本
   * @param dialogTitle 标题文本
   * @param ivClose 关闭图标
   */
  public DialogAlertStyleBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView dialogMsg, @NonNull TextView dialogTitle,
      @NonNull ImageView ivClose) {
    // Every reference is stored as given; bind() has already checked that each of these views
    // exists.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
    this.ivClose = ivClose;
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
   * <p>该方法会加载 {@code dialog_alert_style.xml} 布局文件，并返回对应的绑定实例。</p>
   *
   * @param inflater 用于膨胀布局的 LayoutInflater
   * @return 绑定实例，包含所有视图的类型安全引用
   */
  @NonNull
  public static DialogAlertStyleBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static DialogAlertStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done manually below, so it happens
    // at most once.
    View root = inflater.inflate(R.layout.dialog_alert_style, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws at this point.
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
  public static DialogAlertStyleBinding bind(@NonNull View rootView) {
    // 任一视图缺失时跳出，id 即为缺失视图的 ID
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view. That ID goes
    // into the exception message.
    missingId: {
      // The layout ID is spelled btnCancle and maps to the field btnCancel. Renaming the ID in the
      // XML alone would make this lookup fail.
      id = R.id.btnCancle;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialogMsg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new DialogAlertStyleBinding((FrameLayout) rootView, btnCancel, btnConfirm, dialogMsg,
          dialogTitle, ivClose);
    }
    // The resource name, not the raw integer, is reported so the missing view can be identified
    // from the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
